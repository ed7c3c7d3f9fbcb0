/*
 * Shows the app's preferences, inflated from the preferences XML in onCreate; a host can attach a
 * delegate through the public field.
 */
package quarilia.bret.quickbend;

import android.os.Bundle;
import android.preference.PreferenceFragment;

public class FragmentSettings extends PreferenceFragment {

    public FragmentSettingsDelegate delegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }


}
