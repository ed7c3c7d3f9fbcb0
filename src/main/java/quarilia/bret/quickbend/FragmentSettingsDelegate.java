/*
 * Callback type held by FragmentSettings.delegate, with the single method updateActivity.
 */
package quarilia.bret.quickbend;

public interface FragmentSettingsDelegate {
    void updateActivity();
}
