/*
 * Caches a summary of a signing certificate (signature time, subject and issuer names) in private
 * shared preferences under a key derived from a LoaderConfig, and reads it back as a provider
 * value. saveFromCertificates extracts the names from the first certificate and passes them to
 * saveIfNewer, which builds time, separator, subject, separator, issuer and writes it unless the
 * stored time is newer. get reads the same key without taking LOCK.
 */
package com.telriren.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

public final class SignatureInfoCache extends BaseProvider implements KeyNameProvider {
    /**
     * Serializes the read, compare and write in saveIfNewer so two concurrent saves cannot both
     * pass the time check and leave the older one stored.
     */
    public static final Object LOCK = new Object();
    public static void saveFromCertificates(Context context,
                                            LoaderConfig loaderConfig,
                                            long signatureTime,
                                            Certificate[] certificates) {
        // Only the first certificate is used; a null or empty array, or a non-X509 certificate,
        // stores nothing.
        if (certificates == null || certificates.length == 0) return;
        Certificate certificate = certificates[0];
        if (certificate instanceof X509Certificate) {
            X509Certificate cert = (X509Certificate) certificate;
            try {
                String subject = cert.getSubjectX500Principal().getName();
                String issuer = cert.getIssuerX500Principal().getName();
                // Any failure while reading the principals is swallowed and nothing is stored.
                saveIfNewer(context, loaderConfig, signatureTime, subject, issuer);
            } catch (Throwable ignored) {
                // ignore
            }
        }
    }
    // Stores the entry only if no newer timestamp is already cached under the key.
    public static void saveIfNewer(Context context,
                                   LoaderConfig loaderConfig,
                                   long signatureTime,
                                   String subject,
                                   String issuer) {
        String cacheKey = keyFor(loaderConfig);
        String newVal;
        // A non-positive time or an empty name gives an empty value, which the check below
        // rejects, so nothing is written.
        if (signatureTime <= 0L || TextUtils.isEmpty(subject) || TextUtils.isEmpty(issuer)) {
            newVal = "";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(signatureTime).append(decode("54793f6c", 62)).append(subject)
                    .append(decode("08362c65", 55)).append(issuer);
            newVal = sb.toString();
        }
        // A null context or an empty key from keyFor also ends the save silently.
        if (context == null || TextUtils.isEmpty(cacheKey) || TextUtils.isEmpty(newVal)) return;
        try {
            synchronized (LOCK) {
                String storeName = PreferenceStore.storeName;
                SharedPreferences sp = context.getSharedPreferences(decode("4e2e17093e2c363224", 109), Context.MODE_PRIVATE);
                String existing = sp.getString(cacheKey, "");
                long cachedTime = -1L;
                if (!TextUtils.isEmpty(existing)) {
                    // The time is taken as the text before the first '|', which must not be at
                    // index 0.
                    int sep = existing.indexOf('|');
                    if (sep > 0) {
                        try {
                            cachedTime = Long.parseLong(existing.substring(0, sep));
                        } catch (NumberFormatException ignored) {
                            // cachedTime stays -1 when there is no entry, no usable '|' or an
                            // unparsable prefix, so any positive signatureTime replaces such
                            // entries.
                            cachedTime = -1L;
                        }
                    }
                }
                // Example: stored "500|..." with signatureTime 700 is overwritten, with 400 it is
                // kept; an equal time rewrites the entry.
                if (cachedTime <= signatureTime) {
                    PreferenceStore.write(context, decode("4e2e17093e2c363224", 109), cacheKey, newVal);
                }
            }
        } catch (Throwable ignored) {
            // ignore
        }
    }
    /**
     * Joins prefix, a decoded separator and suffix, hashes the result with DigestUtils and adds a
     * decoded tag in front; a null config or empty digest gives "", which every caller treats as
     * no key.
     */
    public static String keyFor(LoaderConfig config) {
        if (config == null) return "";
        StringBuilder sb = new StringBuilder();
        sb.append(config.prefix).append(decode("05", 49)).append(config.suffix);
        String digest = DigestUtils.hash(sb.toString());
        return TextUtils.isEmpty(digest) ? "" : (decode("5c2f767e232c2e3966", 119) + digest);
    }

    public SignatureInfoCache(Context context, LoaderConfig loaderConfig) {
        super(context, loaderConfig);
    }

    @Override
    public final String keyName() {
        return decode("443a353720", 110);
    }

    @Override
    public final Object get() {
        String name = keyFor(loaderConfig);
        // Missing context or key, and any exception while reading, all yield an empty string.
        if (context == null || TextUtils.isEmpty(name)) return "";
        try {
            String storeName = PreferenceStore.storeName;
            SharedPreferences sp = context.getSharedPreferences(decode("4e2e17093e2c363224", 109), Context.MODE_PRIVATE);
            return sp.getString(name, "");
        } catch (Throwable ignored) {
            return "";
        }
    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from the seed.
    public static String decode(final String hex, final int seed) {
        try {
            // An odd-length hex string drops its last character; a non-hex character makes indexOf
            // return -1, producing a wrong byte rather than an error.
            final int max = hex.length() / 2;
            final char[] charArray = hex.toCharArray();
            final byte[] array = new byte[max];
            for (int i = 0; i < max; ++i) {
                array[i] = (byte) ("0123456789abcdef".indexOf(charArray[2 * i]) << 4 | "0123456789abcdef".indexOf(charArray[2 * i + 1]));
            }
            final byte b = (byte) (seed ^ 0x48);
            // The first byte is XORed with 0x28 only; every later byte becomes the running value
            // XOR the input byte XOR (seed ^ 0x48). An empty hex string fails here and returns "".
            byte b3, b2 = b3 = (byte) (array[0] ^ 0x28);
            array[0] = b3;
            for (int j = 1; j < max; ++j) {
                array[j] = (b2 ^= (byte) (array[j] ^ b));
            }
            return new String(array, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
