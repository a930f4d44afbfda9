/*
 * Declares conversion of key material between KeyData and MediaUtils in both directions; each
 * direction can throw GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface KeyConverter {
    KeyData parseKey(MediaUtils bytes) throws GeneralSecurityException;

    MediaUtils serializeKey(KeyData keyData) throws GeneralSecurityException;
}
