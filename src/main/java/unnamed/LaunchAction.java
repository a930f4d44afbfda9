/*
 * Launches an activity-result request through a ResultRegistry, using the request code registered
 * for key. Both values of mode run the same steps: look up the code, record the key as pending,
 * dispatch, and remove the pending mark again if dispatch throws. An unregistered key reaches
 * ErrorReporter.fail instead.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class LaunchAction extends LauncherBase {
    /**
     * Selects a switch branch. Branch 0 and the default branch contain identical code.
     */
    public final int mode;
    public final ResultRegistry registry;
    public final String key;
    public final ResultContract contract;

    public LaunchAction(ResultRegistry activityResultRegistry, String str, ResultContract contract, int i) {
        super();
        this.mode = i;
        this.registry = activityResultRegistry;
        this.key = str;
        this.contract = contract;
    }

    @Override
    public final void launch(Object input, ActivityOptionsBase options) {
        int mode = this.mode;
        ResultContract contract = this.contract;
        String key = this.key;
        ResultRegistry registry = this.registry;
        switch (mode) {
            case 0:
                // keyToRequestCode maps each registered key to its request code. With no entry for
                // key, nothing is dispatched.
                LinkedHashMap keyToRequestCode = registry.keyToRequestCode;
                ArrayList pendingKeys = registry.pendingKeys;
                Object requestCodeObj = keyToRequestCode.get(key);
                if (requestCodeObj != null) {
                    int requestCode = ((Number) requestCodeObj).intValue();
                    // The key is added before dispatch, so it is already listed during the
                    // dispatch call. If dispatch throws, the key is removed and the exception
                    // rethrown, leaving pendingKeys as it was.
                    pendingKeys.add(key);
                    try {
                        registry.dispatch(requestCode, contract, input, options);
                        return;
                    } catch (Exception exc) {
                        pendingKeys.remove(key);
                        throw exc;
                    }
                }
                // ErrorReporter.fail receives the contract and input so that both appear in its
                // message.
                ErrorReporter.fail(
                        "Attempting to launch an unregistered ActivityResultLauncher with contract ",
                        contract, " and input ", input,
                        ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                return;
            default:
                // Same steps as the mode 0 branch.
                ArrayList pendingKeysDefault = registry.pendingKeys;
                Object requestCodeObjDefault = registry.keyToRequestCode.get(key);
                if (requestCodeObjDefault != null) {
                    int requestCodeDefault = ((Number) requestCodeObjDefault).intValue();
                    pendingKeysDefault.add(key);
                    try {
                        registry.dispatch(requestCodeDefault, contract, input, options);
                        return;
                    } catch (Exception exc) {
                        pendingKeysDefault.remove(key);
                        throw exc;
                    }
                }
                ErrorReporter.fail(
                        "Attempting to launch an unregistered ActivityResultLauncher with contract ",
                        contract, " and input ", input,
                        ". You must ensure the ActivityResultLauncher is registered before calling launch().");
        }
    }

    /**
     * Delegates removal of key to the registry. Later launches then depend on whether
     * keyToRequestCode still holds the key.
     */
    public void unregister() {
        this.registry.unregisterKey(this.key);
    }
}
