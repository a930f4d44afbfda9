package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instrument log report (crash, ANR, shield, thread check or analysis) as AppUtils2 makes it
 * and reads it back from its file; toString is the JSON the file holds.
 */
public class CrashReport {
    public String fileName;
    public ReportType2 type;
    public long timestamp;
    public String appVersion;
    public String reason;
    public String callstack;
    public JSONArray featureNames;

    /** A report is sent only when its type is known and it carries what its type writes. */
    public boolean isValid() {
        if (type == null || timestamp == 0) {
            return false;
        }
        switch (type) {
            case Analysis:
                return featureNames != null;
            case AnrReport:
            case CrashReport:
            case CrashShield:
            case ThreadCheck:
                return callstack != null;
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("timestamp", timestamp);
            if (appVersion != null) json.put("app_version", appVersion);
            if (reason != null) json.put("reason", reason);
            if (callstack != null) json.put("callstack", callstack);
            if (featureNames != null) json.put("feature_names", featureNames);
            if (type != null) json.put("type", type.name());
        } catch (JSONException e) {
            return "{}";
        }
        return json.toString();
    }
}
