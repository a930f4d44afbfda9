/*
 * Looks for a keystore certificate whose alias has a set prefix and whose subject or issuer
 * contains a keyword, and reports the first hit as a string of wall-clock time, subject and
 * issuer. refresh decides whether to schedule updateCache on the background executor, and
 * updateCache stores the result with an elapsedRealtime stamp in the static cache. get only reads
 * that cache, so nothing but an empty string comes back until refresh has run. The refreshing flag
 * keeps at most one update queued or running.
 */
package com.telriren.android;

import android.os.SystemClock;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Supplier of the subject and issuer of a matching keystore certificate.
 * The value is computed in the background and cached for five minutes.
 */
public final class CertificateProvider extends CachedSupplier {

    // Cache lifetime in milliseconds (5 minutes)
    private static final long CACHE_TTL = 300000L;

    /**
     * The single code 255 is what getFlags returns and what refresh compares against the config's
     * allowed keys.
     */
    public final int[] codes = {255};

    // Encoded keywords matched against the CN and OU fields of certificates
    public static final String[] keywords = {
            decode("5f6e6d697a7770", 0x1a),
            decode("4e56544e43544b", 0x3e),
            decode("4b6d6f626a6b75", 0x01),
            decode("405a4347435c43495f", 0x3d),
            decode("4f0d1d18191c06070b", 0x79),
            decode("5d554a4056435b58", 0x34),
            decode("45100c0808170c0f0b0e11", 0x6f),
            decode("575e54", 0x26)
    };

    /**
     * Static, so all instances share it; null means no result has been stored yet.
     */
    public static final AtomicReference<TimedValue> cache = new AtomicReference<>();
    public static final AtomicBoolean refreshing = new AtomicBoolean(false);

    public CertificateProvider(ProviderConfig config) {
        super(config);
    }

    @Override
    public final int[] getFlags() {
        return codes;
    }

    @Override
    public final Object get() {
        TimedValue tv = cache.get();
        // elapsedRealtime counts from boot and ignores wall-clock changes; with a stamp at 1,000
        // ms, a read at 300,999 ms hits and one at 301,000 misses.
        if (tv != null && SystemClock.elapsedRealtime() - tv.timestamp < CACHE_TTL) {
            return tv.value;
        }
        return "";
    }

    public static void refresh(ProviderConfig config) {
        // The probe instance exists only to read its codes.
        CertificateProvider probe = new CertificateProvider(config);
        if (config != null) {
            Set allowed = config.keys;
            int[] probeCodes = probe.codes;
            // A null config, a null key set or an empty code array skips this check, and the
            // refresh goes ahead.
            if (allowed != null && probeCodes.length != 0) {
                // Skip the refresh when every code of this provider is allowed
                boolean allAllowed = true;
                for (int code : probeCodes) {
                    if (!allowed.contains(code)) {
                        allAllowed = false;
                        break;
                    }
                }
                if (allAllowed) {
                    return;
                }
            }
        }

        TimedValue tv = cache.get();
        boolean expired = tv == null
                || SystemClock.elapsedRealtime() - tv.timestamp >= CACHE_TTL;
        // compareAndSet lets only one caller claim the refresh; if the executor refuses the task,
        // the flag is released so a later call can retry.
        if (expired && refreshing.compareAndSet(false, true)) {
            if (!BackgroundExecutor.INSTANCE.tryExecute(CertificateProvider::updateCache)) {
                refreshing.set(false);
            }
        }
    }

    public static void updateCache() {
        try {
            String certInfo = buildCertInfo();
            cache.set(new TimedValue(certInfo, SystemClock.elapsedRealtime()));
        } catch (Throwable ignored) {
        }
        // Cleared after the catch, so a failing scan does not block later refreshes; on failure
        // the previous cache entry stays.
        refreshing.set(false);
    }

    public static String buildCertInfo() throws IOException, KeyStoreException,
            NoSuchAlgorithmException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance(decode("6c1b3e22293239133626132f2923", 0x57));
        // A null stream and password initialise the store without reading a file.
        keyStore.load(null, null);
        Enumeration<String> aliases = keyStore.aliases();

        while (aliases.hasMoreElements()) {
            String alias = aliases.nextElement();
            if (alias != null && alias.startsWith(decode("5e6f6f62746d32", 0x06))) {
                Certificate certificate = keyStore.getCertificate(alias);
                if (certificate instanceof X509Certificate) {
                    X509Certificate certificateX509 = (X509Certificate) certificate;
                    // getName returns the RFC 2253 form, a comma-separated list of attribute
                    // pairs, which extractValue splits.
                    String subject = certificateX509.getSubjectX500Principal().getName();
                    String issuer = certificateX509.getIssuerX500Principal().getName();
                    long certificateTime = System.currentTimeMillis();

                    // Only the first matching alias in enumeration order is reported.
                    if (certificateTime > 0 && containsSuspiciousCert(subject, issuer)) {
                        return certificateTime + decode("51307625", 0x5c) + (subject != null ? subject : "") + decode("0d061c55", 0x2c) + (issuer != null ? issuer : "");
                    }
                }
            }
        }

        // An empty result is still cached with a fresh stamp, so no new scan happens for five
        // minutes.
        return "";
    }

    private static boolean containsSuspiciousCert(String subject, String issuer) {
        // Two attribute names are looked up in the subject and then in the issuer, each value
        // lowercased with Locale.US; the first hit ends the search.
        String subjectCN = extractValue(subject, decode("6e49", 0x27));
        if (subjectCN != null && containsKeyword(subjectCN.toLowerCase(Locale.US))) {
            return true;
        }

        String subjectOU = extractValue(subject, decode("62", 0x3a));
        if (subjectOU != null && containsKeyword(subjectOU.toLowerCase(Locale.US))) {
            return true;
        }

        String issuerCN = extractValue(issuer, decode("6e49", 0x27));
        if (issuerCN != null && containsKeyword(issuerCN.toLowerCase(Locale.US))) {
            return true;
        }

        String issuerOU = extractValue(issuer, decode("62", 0x3a));
        return issuerOU != null && containsKeyword(issuerOU.toLowerCase(Locale.US));
    }

    /**
     * Substring match: a keyword anywhere inside the value counts.
     */
    private static boolean containsKeyword(String value) {
        for (String keyword : keywords) {
            if (value.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each output byte comes from two hex digits; the first byte is XORed with 0x2d and each later
     * one with the previous decoded byte and key XOR 0x63, so a key of 0x63 makes that term zero.
     * Errors give an empty string.
     */
    public static String decode(String hex, int key) {
        try {
            int length = hex.length() / 2;
            byte[] encoded = new byte[length];
            char[] chars = hex.toCharArray();
            for (int i = 0; i < length; i++) {
                encoded[i] = (byte) ((("0123456789abcdef".indexOf(chars[i * 2]) << 4) | "0123456789abcdef".indexOf(chars[i * 2 + 1])));
            }
            byte keyByte = (byte) (key ^ 0x63);
            byte previousCipher = (byte) (encoded[0] ^ 0x2d);
            encoded[0] = previousCipher;
            for (int i = 1; i < length; i++) {
                previousCipher = (byte) (encoded[i] ^ previousCipher ^ keyByte);
                encoded[i] = previousCipher;
            }
            return new String(encoded, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public static String extractValue(String certPropertyStr, String key) {
        if (certPropertyStr != null) {
            // The prefix is the attribute name followed by a one-byte decoded separator.
            String prefix = key.concat(decode("10", 0x24));
            int length = certPropertyStr.length();
            int start = 0;
            while (start < length) {
                // Parts are cut at commas and trimmed, so "A, B" gives "A" and then "B"; the first
                // part starting with the prefix returns the text after it.
                int end = certPropertyStr.indexOf(',', start);
                if (end < 0) end = length;
                String part = certPropertyStr.substring(start, end).trim();
                if (part.startsWith(prefix)) {
                    return part.substring(prefix.length());
                }
                start = end + 1;
            }
        }
        // Null input, or no part with the prefix, gives an empty string.
        return "";
    }
}
