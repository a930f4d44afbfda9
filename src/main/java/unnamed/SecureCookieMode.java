/*
 * Three modes for the secure cookie setting: inherit it, force it on, or force it off.
 */
package unnamed;

public enum SecureCookieMode {
    Inherit,
    SecureOn,
    SecureOff;

    SecureCookieMode() {
    }
}
