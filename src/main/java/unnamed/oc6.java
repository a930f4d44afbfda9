/*
 * A GetCredentialException fixed to the platform's no-credential type string, carrying only the
 * caller's message.
 */
package unnamed;

public final class oc6 extends androidx.credentials.exceptions.GetCredentialException {
    public oc6(CharSequence charSequence) {
        super("android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL", charSequence);
    }
}
