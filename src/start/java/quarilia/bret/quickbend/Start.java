/*
 * Launches MainActivity under Robolectric with native graphics and lets the main looper run what
 * it has queued. It then measures, lays out and draws the decor view at the display's full pixel
 * size into an ARGB bitmap. The bitmap is written to a PNG file, and the activity title and the
 * file's path are printed.
 */
package quarilia.bret.quickbend;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (mvn -Pstart test): Robolectric is the app's host here. It launches MainActivity as a
 * device would, saves a picture of the whole window to target/start.png and prints the title.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class)
                .create().start().resume().visible().get();
        // Runs the tasks posted during launch, so the first screen is in place before it is
        // measured and drawn.
        shadowOf(Looper.getMainLooper()).idle();

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        View window = activity.getWindow().getDecorView();
        // EXACTLY specs fix the decor view to the display's width and height, so the drawn window
        // fills the bitmap created below at the same size.
        window.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));

        // A relative path, so the file lands under the working directory of the run.
        // try-with-resources closes the stream even when compress throws, and PNG output is
        // lossless, so the quality of 100 does not change it.
        File picture = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Title: " + activity.getTitle());
        System.out.println("Picture: " + picture.getAbsolutePath());
    }
}
