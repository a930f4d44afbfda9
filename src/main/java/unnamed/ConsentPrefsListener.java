/*
 * Preference listener that reacts only to a few consent-related keys. When one of them changes, it
 * logs the change and asks the manager's debouncer to run with 500 instead of acting at once.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Objects;

public final class ConsentPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final ConsentManager manager;

    public ConsentPrefsListener(ConsentManager consentManager) {
        this.manager = consentManager;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        ConsentManager consentManager = this.manager;
        consentManager.getClass();
        // Changes to any other key are ignored. A null key matches none of these tests, because
        // Objects.equals is null-safe.
        if (Objects.equals(key, "") || Objects.equals(key, "") || Objects.equals(key, "IABTCF_EnableAdvertiserConsentMode")) {
            ConsentRecord consentRecord = ((ConsentHolder) consentManager.service).record;
            // The record and the debouncer both go through their initialization checks before they
            // are used.
            ConsentHolder.checkInitialized(consentRecord);
            consentRecord.verbose.log("IABTCF_TCString change picked up in listener.");
            ConsentDebouncer consentDebouncer = consentManager.debouncer;
            SaveableUtils.requireInitialized(consentDebouncer);
            consentDebouncer.schedule(500L);
        }
    }
}
