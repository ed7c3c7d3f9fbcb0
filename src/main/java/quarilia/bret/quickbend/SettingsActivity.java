package quarilia.bret.quickbend;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows FragmentSettings; MainActivity re-reads the settings when it starts again.
 */
public class SettingsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.settings));
        // Replacing into the window's content root needs no layout of its own and keeps one
        // settings fragment there.
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new FragmentSettings()).commit();
    }
}
