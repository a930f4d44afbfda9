/*
 * Serves several roles chosen by kind: named constants, a tenant holder that serializes to JSON,
 * and a helper that joins items and parses settings responses. The named constants use kinds 0 to
 * 3, and toString returns their name. The String-only constructor sets kind 5 and the TenantTag
 * constructor kind 4. The static helpers fill request headers and query parameters from
 * SettingsRequestInfo, and parseSettingsResponse turns an HTTP result into a JSONObject or null.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsHelper implements UpdateListener, JsonSerializable {
    public final String name;
    /**
     * 0 to 3 for the constants, 4 from the TenantTag constructor, 5 from the String-only one;
     * toString depends on it.
     */
    public final int kind;

    public static final SettingsHelper VERTICAL = new SettingsHelper("VERTICAL", 0);
    public static final SettingsHelper HORIZONTAL = new SettingsHelper("HORIZONTAL", 0);
    public static final SettingsHelper SHA1 = new SettingsHelper("SHA1", 1);
    public static final SettingsHelper SHA224 = new SettingsHelper("SHA224", 1);
    public static final SettingsHelper SHA256 = new SettingsHelper("SHA256", 1);
    public static final SettingsHelper SHA384 = new SettingsHelper("SHA384", 1);
    public static final SettingsHelper SHA512 = new SettingsHelper("SHA512", 1);
    public static final SettingsHelper ASSUME_AES_GCM = new SettingsHelper("ASSUME_AES_GCM", 2);
    public static final SettingsHelper ASSUME_XCHACHA20POLY1305 = new SettingsHelper("ASSUME_XCHACHA20POLY1305", 2);
    public static final SettingsHelper ASSUME_CHACHA20POLY1305 = new SettingsHelper("ASSUME_CHACHA20POLY1305", 2);
    public static final SettingsHelper ASSUME_AES_CTR_HMAC = new SettingsHelper("ASSUME_AES_CTR_HMAC", 2);
    public static final SettingsHelper ASSUME_AES_EAX = new SettingsHelper("ASSUME_AES_EAX", 2);
    public static final SettingsHelper ASSUME_AES_GCM_SIV = new SettingsHelper("ASSUME_AES_GCM_SIV", 2);
    public static final SettingsHelper TINK = new SettingsHelper("TINK", 3);
    public static final SettingsHelper CRUNCHY = new SettingsHelper("CRUNCHY", 3);
    public static final SettingsHelper NO_PREFIX = new SettingsHelper("NO_PREFIX", 3);

    public SettingsHelper(String str) {
        this.kind = 5;
        // Throws NullPointerException for a null name.
        str.getClass();
        this.name = str;
    }

    public SettingsHelper(String str, TenantTag tenantTag) {
        this.kind = 4;
        this.name = str;
    }

    public SettingsHelper(String str, int i) {
        this.kind = i;
        this.name = str;
    }

    /**
     * Headers whose source field is null are skipped, except the device model, which is passed on
     * as it is; the client type, client version and Accept headers are fixed values.
     */
    public static void addCrashlyticsHeaders(ValueType httpRequest, SettingsRequestInfo settingsData) {
        String str = settingsData.googleAppId;
        if (str != null) {
            httpRequest.putHeader("X-CRASHLYTICS-GOOGLE-APP-ID", str);
        }
        httpRequest.putHeader("X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        httpRequest.putHeader("X-CRASHLYTICS-API-CLIENT-VERSION", "20.1.0");
        httpRequest.putHeader("Accept", "application/json");
        httpRequest.putHeader("X-CRASHLYTICS-DEVICE-MODEL", settingsData.deviceModel);
        String str2 = settingsData.osBuildVersion;
        if (str2 != null) {
            httpRequest.putHeader("X-CRASHLYTICS-OS-BUILD-VERSION", str2);
        }
        String str3 = settingsData.osDisplayVersion;
        if (str3 != null) {
            httpRequest.putHeader("X-CRASHLYTICS-OS-DISPLAY-VERSION", str3);
        }
        String str4 = settingsData.installationIds.current().installationId;
        if (str4 != null) {
            httpRequest.putHeader("X-CRASHLYTICS-INSTALLATION-ID", str4);
        }
    }

    /**
     * source is written in decimal, e.g. 4 as "4"; instance is added only when non-empty, while
     * the two version fields are put as they are, null included.
     */
    public static HashMap<String, String> createAppInfoParams(SettingsRequestInfo settingsData) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("build_version", settingsData.buildVersion);
        hashMap.put("display_version", settingsData.displayVersion);
        hashMap.put("source", Integer.toString(settingsData.source));
        String str = settingsData.instanceId;
        if (!TextUtils.isEmpty(str)) {
            hashMap.put("instance", str);
        }
        return hashMap;
    }

    public static CharSequence toCharSequence(Object obj) {
        // A null item throws NullPointerException; any other value that is not a CharSequence
        // becomes its toString().
        Objects.requireNonNull(obj);
        if (obj instanceof CharSequence) {
            return (CharSequence) obj;
        }
        return obj.toString();
    }

    // Joins the items using the name as separator; appending goes through Appendable, which declares IOException.
    public void appendJoined(StringBuilder sb, Iterator<?> it) {
        // An empty iterator appends nothing; items a, b, c with name ", " give "a, b, c".
        try {
            if (it.hasNext()) {
                ((Appendable) sb).append(toCharSequence(it.next()));
                while (it.hasNext()) {
                    ((Appendable) sb).append(this.name);
                    ((Appendable) sb).append(toCharSequence(it.next()));
                }
            }
        } catch (IOException e) {
            Assertions.rethrow(e);
        }
    }

    public JSONObject parseSettingsResponse(HttpResult response) {
        JSONObject jSONObject;
        ConfigOptions configOptions = ConfigOptions.DEFAULT;
        String str = this.name;
        int i = response.code;
        configOptions.logDebug("Settings response code was: " + i);
        // Only status 200 to 203 is accepted; any other code logs an error that includes the name
        // and returns null without reading the body.
        if (i != 200 && i != 201 && i != 202 && i != 203) {
            configOptions.logError("Settings request failed; (status: " + i + ") from " + str, null);
            return null;
        }
        String str2 = response.body;
        // A body that fails to parse logs two warnings, the second with the raw body, and returns
        // null.
        try {
            jSONObject = new JSONObject(str2);
        } catch (Exception e) {
            configOptions.logWarning("Failed to parse settings JSON from ".concat(str), e);
            configOptions.logWarning("Settings response " + str2, null);
            jSONObject = null;
        }
        return jSONObject;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void onUpdate(UpdateEvent event) {
    }

    @Override
    public String toString() {
        // Kinds 0 to 3 print the name; kinds 4 and 5 fall back to Object's toString.
        int i = this.kind;
        String str = this.name;
        switch (i) {
            case 0:
            case 1:
            case 2:
                return str;
            case 3:
                return str;
            default:
                return super.toString();
        }
    }

    @Override
    public String toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        String str = this.name;
        // tenantId is left out when the name is null or empty; clientType and recaptchaVersion are
        // non-empty literals and so are added on every call.
        if (!TextUtils.isEmpty(str)) {
            jSONObject.put("tenantId", str);
        }
        if (!TextUtils.isEmpty("CLIENT_TYPE_ANDROID")) {
            jSONObject.put("clientType", "CLIENT_TYPE_ANDROID");
        }
        if (!TextUtils.isEmpty("RECAPTCHA_ENTERPRISE")) {
            jSONObject.put("recaptchaVersion", "RECAPTCHA_ENTERPRISE");
        }
        return jSONObject.toString();
    }
}
