package unnamed;

/**
 * Fixes the error type to the platform's TYPE_NO_CREDENTIAL constant name; only the message
 * varies.
 */
public final class oc6 extends ci3 {
    public oc6(CharSequence charSequence) {
        super(charSequence, "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL");
    }
}
