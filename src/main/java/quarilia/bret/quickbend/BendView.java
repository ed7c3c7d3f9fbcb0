package quarilia.bret.quickbend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

// BendView is used inside the Bend Header
public class BendView extends RelativeLayout {
    public BendView(Context context) {
        super(context);
        init(context);
    }

    public BendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    // The view (bend visual itself)
    public ImageView bendImageView;

    // The inflated container view
    public View rootView;

    // The laid out images size (before zoom)
    double imageRatio = 0;
    double imageWidth = 0;
    double imageHeight = 0;

    // A single boolean so we can reuse BendView anywhere
    boolean largeImage = false;
    boolean bendHasBeenCreated = false;

    // Inflates the view from the XML layout
    public void init(Context context) {
        // The inflation runs only once, even if init is called again.
        if (rootView == null) {
            rootView = inflate(context, R.layout.bend_view, this);
        }

        bendImageView = (ImageView) rootView.findViewById(R.id.bendImageView);

        // Lays out the images upon ready
        final ViewTreeObserver vto = bendImageView.getViewTreeObserver();
        // The listener fires on every layout pass, but layoutViews sizes the image only the first
        // time.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layoutViews();
            }
        });

        // Prints the touched point scaled back to the original image size
        rootView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Before the first layout imageRatio is 0, so these become infinite. The touch is
                // never consumed.
                double xActual = event.getX() / imageRatio;
                double yActual = event.getY() / imageRatio;

                System.out.println("new Point((int) (imageRatio * " + (int) xActual + "), " +
                        "(int) (imageRatio * " + (int) yActual + "))");

                return false;
            }
        });
    }

    // Lays out the images (bend and background)
    private void layoutViews() {
        // These values are hard coded to the size of our images
        double largeImageHeight = 656;
        double largeImageWidth = 320;

        // Sets the size of our initial image, once the view has a width to scale it to
        if(!bendHasBeenCreated && getWidth() > 0) {
            // The ratio is always based on the narrow 320 width, so a large image is twice as wide
            // on screen at the same scale.
            imageRatio = 0.60 * (getWidth() - getPaddingRight()) / largeImageWidth;
            if(largeImage) {
                // The large image is twice as wide
                largeImageWidth = 640;
            }


            imageWidth = imageRatio * largeImageWidth;
            imageHeight = imageRatio * largeImageHeight;

            if(largeImage) {
                rootView.getLayoutParams().height = (int) imageHeight;
                rootView.getLayoutParams().width = (int) imageWidth;
            }

            bendImageView.getLayoutParams().height = (int) imageHeight;
            bendImageView.getLayoutParams().width = (int) imageWidth;

            bendImageView.setPadding(0, 0, getPaddingRight(), getPaddingBottom());

            // delegate must be set before the first layout, or this call throws.
            if(!bendHasBeenCreated) {
                delegate.viewHasBeenCreated();
                bendHasBeenCreated = true;
            }
        }
    }

    // Only call when the view needs growing
    public void setLargeImage(boolean isLarge) {
        // This has effect only before the first layout; after that layoutViews changes nothing.
        largeImage = isLarge;

        layoutViews();
    }

    // Notified once the view has been laid out
    BendViewDelegate delegate;

    // The delegate of this
    public void setupDelegate(BendViewDelegate newDelegate) {
        delegate = newDelegate;
    }
}
