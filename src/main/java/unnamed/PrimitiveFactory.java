/*
 * Builds a Primitive from a w58 key template and may throw GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface PrimitiveFactory {
    Primitive getPrimitive(w58 keyTemplate) throws GeneralSecurityException;
}
