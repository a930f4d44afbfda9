/*
 * Returns a device identifier read from a MediaDrm property, preferring a value kept in an
 * encrypted JSON entry in shared preferences. get() first returns null for a few brand, model and
 * manufacturer matches, then looks for the stored entry and returns its first field when both of
 * its fields are set. Otherwise it opens a MediaDrm session for a fixed scheme UUID, hex-formats a
 * byte-array property, reads a string property, and hands both to PrefsHelper.store as JSON. Every
 * later failure returns the stored value, which may be null.
 */
package com.telriren.android;

import android.content.Context;
import android.media.MediaDrm;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.telriren.android.shell.common.HelperJNI;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

public final class DrmIdentifierProvider extends CachedSupplier {

    /**
     * Public array that getTypeCodes hands out directly, so every caller shares this one instance
     * holding the single code 146.
     */
    public final int[] typeCodes = new int[]{
            146
    };

    public DrmIdentifierProvider(Context context, LoaderContext loaderContext, ProviderConfig providerConfig) {
        super(context, loaderContext, providerConfig);
    }

    /**
     * Each hex pair becomes a byte, then the XOR runs as a chain. The first byte is XORed with
     * 0x69, and each later byte with the already decoded previous byte and key ^ 0x53 (key 7 gives
     * 0x54), so decoding must go left to right. Empty input throws on decoded[0] and yields "".
     */
    public static String decode(String encoded, int key) {
        try {
            int len = encoded.length() / 2;
            byte[] decoded = new byte[len];
            char[] encodedArray = encoded.toCharArray();
            for (int i = 0; i < len; i++) {
                int hiIndex = "0123456789abcdef".indexOf(encodedArray[i * 2]);
                decoded[i] = (byte) ((hiIndex << 4) | ("0123456789abcdef".indexOf(encodedArray[i * 2 + 1])));
            }
            int xorVal = key ^ 0x53;
            decoded[0] = (byte) (decoded[0] ^ 0x69);
            for (int i = 1; i < len; i++) {
                decoded[i] = (byte) (decoded[i - 1] ^ decoded[i] ^ xorVal);
            }
            return new String(decoded, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final Object get() {
        Context context = this.context;
        String brand = Build.BRAND;
        String model = Build.MODEL;

        // Certain devices are skipped entirely
        boolean isBlockedModel = decode("1a46584a524f5d", 7).equals(brand) && (decode("3a136d617c0e0c79", 94).equals(model) || decode("3a4f313d2052502e", 2).equals(model));
        // Manufacturer match ignores case and applies only when SDK_INT is exactly 30.
        boolean isBlockedManufacturer = decode("3a3527382d36313924", 120).equalsIgnoreCase(Build.MANUFACTURER) && Build.VERSION.SDK_INT == 30;

        // Returning here also skips the stored value, so these devices get null even when an entry
        // exists.
        if (isBlockedModel || isBlockedManufacturer) {
            return null;
        }
        String cachedDrmInfo = null;
        String baseKey = decode("0d60694440717e7f", 37);
        // A failed decode gives an empty base key, which skips the lookup and leaves cachedDrmInfo
        // null.
        if (!TextUtils.isEmpty(baseKey)) {
            String cipherKey = CipherUtil.getKey();
            StringBuilder keyBuilder = KeyNameBuilder.keyPrefix(baseKey).append(PrefsHelper.text(92));

            String deviceValue = DeviceValueSource.getValue();
            String hashedId = HashHelper.digest(deviceValue);
            if (!TextUtils.isEmpty(hashedId)) {
                // Needs a digest of at least 32 characters, or substring throws.
                hashedId = hashedId.substring(0, 32);
            }

            String storedPreference = context.getSharedPreferences(PreferenceStore.FILE_NAME, 0).getString(keyBuilder.append(hashedId).toString(), null);
            if (storedPreference != null && !storedPreference.equals(null)) {
                // Flags 11 are URL_SAFE (8) | NO_WRAP (2) | NO_PADDING (1), the unpadded URL-safe
                // form.
                byte[] decryptedBytes = Base64.decode(storedPreference.getBytes(StandardCharsets.UTF_8), 11);
                byte[] decryptedPref = CipherUtil.decrypt(decryptedBytes, cipherKey, CipherUtil.getIv());
                // A failed decrypt leaves cachedDrmInfo null, so the MediaDrm read runs.
                if (decryptedPref != null) {
                    cachedDrmInfo = new String(decryptedPref, StandardCharsets.UTF_8);
                }
            }
        }

        // Value from the stored entry; returned whenever a fresh identifier cannot be read
        String fallback = null;
        if (!TextUtils.isEmpty(cachedDrmInfo)) {
            try {
                // Malformed JSON is swallowed before fallback is set, leaving it null.
                JSONObject cachedJson = new JSONObject(cachedDrmInfo);
                fallback = cachedJson.optString(decode("0d2a3834212d0706", 120));
                String cachedProvider = cachedJson.optString(decode("1a617161706c6a7a425e64647e", 36));
                // Runs before the check below, so the JNI call 76 gets the stored second field
                // even when the entry is then not returned.
                HelperJNI.₲₵₵₵¢₵₲¢¢₵(76, new Object[]{cachedProvider == null ? "" : cachedProvider});

                // An entry with only the first field still falls through, but keeps that field as
                // fallback.
                if (!TextUtils.isEmpty(fallback) && !TextUtils.isEmpty(cachedProvider)) {
                    return fallback;
                }
            } catch (Throwable ignored) {
            }
        }

        // When this check fails, only the stored fallback is returned.
        if (DeviceChecks.isAtLeast(18)) {
            UUID drmUuid = new UUID(-1301668207276963122L, -6645017420763422227L);
            MediaDrm mediaDrm = null;
            String drmId = null;

            try {
                // Returning before construction means there is no session to release.
                if (!MediaDrm.isCryptoSchemeSupported(drmUuid)) {
                    return fallback;
                }

                mediaDrm = new MediaDrm(drmUuid);

                byte[] provideBytes = mediaDrm.getPropertyByteArray(decode("0d74666a7f73454e726d71655958", 38));
                // An empty array leaves drmId null, which the check after the try turns into
                // release and fallback.
                if (provideBytes.length != 0) {
                    StringBuilder idBuilder = new StringBuilder();
                    for (byte b : provideBytes) {
                        // Locale.US keeps the formatted digits independent of the device locale.
                        idBuilder.append(String.format(Locale.US, KeyCodec.getFormat(), b));
                    }
                    drmId = idBuilder.toString();
                }
            } catch (Throwable ignored) {
                // The constructor or the property read can throw, and a session is released only
                // if one was created.
                if (mediaDrm != null) {
                    if (DeviceChecks.isAtLeast(28)) {
                        mediaDrm.release();
                        return fallback;
                    }
                    mediaDrm.release();
                }
                return fallback;
            }

            // mediaDrm is non-null here because drmId can only be set after construction.
            if (TextUtils.isEmpty(drmId)) {
                if (DeviceChecks.isAtLeast(28)) {
                    mediaDrm.release();
                    return fallback;
                }
                mediaDrm.release();
                return fallback;
            }

            String deviceId = "";
            try {
                try {
                    // A failed string read keeps deviceId as "" and continues.
                    deviceId = mediaDrm.getPropertyString(decode("1a0d1d0d1c0006162e32080812", 72));
                } catch (Throwable ignored) {
                }

                HelperJNI.₲₵₵₵¢₵₲¢¢₵(76, new Object[]{deviceId != null ? deviceId : ""});

                JSONObject cacheJson = new JSONObject();
                cacheJson.put(decode("0d786a66737f5554", 42), drmId);
                cacheJson.put(decode("1a6e7e6e7f6365754d516b6b71", 43), deviceId);

                // A JSON or storage failure discards the fresh drmId and returns the older
                // fallback instead.
                PrefsHelper.store(context, decode("0d474e6367565958", 2), cacheJson.toString());
            } catch (Throwable ignored) {
                if (DeviceChecks.isAtLeast(28)) {
                    mediaDrm.release();
                    return fallback;
                }
                mediaDrm.release();
                return fallback;
            }

            if (DeviceChecks.isAtLeast(28)) {
                mediaDrm.release();
            } else {
                mediaDrm.release();
            }
            // The fresh identifier is returned only after the store succeeds.
            return drmId;
        }

        return fallback;
    }

    @Override
    public final int[] getTypeCodes() {
        return this.typeCodes;
    }
}
