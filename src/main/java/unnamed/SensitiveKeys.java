/*
 * Declares DEFAULT_LEVEL as 0. When the class is initialized, it passes two arrays of lowercase
 * key names to CollectionUtils.fromArray, one of six names and one of eight.
 */
package unnamed;

public final class SensitiveKeys {

    public static final int DEFAULT_LEVEL = 0;

    static {
        CollectionUtils.fromArray(new String[]{
                "accountuuid",
                "blackbox",
                "hblackbox",
                "key",
                "nonce",
                "referrerurl"
        });
        CollectionUtils.fromArray(new String[]{
                "authorization",
                "cookie",
                "credential",
                "obfuscated",
                "password",
                "secret",
                "signature",
                "token"
        });
    }
}
