/*
 * Converts a JSONObject into an Android Bundle key by key, recursing so that nested objects become
 * nested Bundles. Every other value is matched by its exact runtime class in TYPE_HANDLERS, and
 * the setter's type code picks the Bundle put call. JSON nulls are dropped, and arrays may hold
 * only strings.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonBundleConverter {
    /**
     * Lookup uses the exact class, not a subtype. A value whose class is missing here, such as a
     * Float, falls into the unsupported-type branch.
     */
    public static final HashMap TYPE_HANDLERS = new HashMap();

    static {
        TYPE_HANDLERS.put(Boolean.class, new BundleValueSetter(0));
        TYPE_HANDLERS.put(Integer.class, new BundleValueSetter(1));
        TYPE_HANDLERS.put(Long.class, new BundleValueSetter(2));
        TYPE_HANDLERS.put(Double.class, new BundleValueSetter(3));
        TYPE_HANDLERS.put(String.class, new BundleValueSetter(4));
        TYPE_HANDLERS.put(String[].class, new BundleValueSetter(5));
        TYPE_HANDLERS.put(JSONArray.class, new BundleValueSetter(6));
    }

    public static final Bundle toBundle(JSONObject jSONObject) throws JSONException {
        Bundle bundle = new Bundle();
        Iterator<String> keys = jSONObject.keys();
        outer:
        while (keys.hasNext()) {
            String next = keys.next();
            Object obj = jSONObject.get(next);
            // A JSONObject.NULL value is skipped, so that key is absent from the Bundle rather
            // than stored as null.
            if (obj != JSONObject.NULL) {
                if (obj instanceof JSONObject) {
                    // Recursion depth follows the JSON nesting, with one Bundle per nested object.
                    bundle.putBundle(next, toBundle((JSONObject) obj));
                } else {
                    BundleValueSetter setter = (BundleValueSetter) TYPE_HANDLERS.get(obj.getClass());
                    if (setter != null) {
                        next.getClass();
                        next.getClass();
                        // Type codes follow the registration order in the static block. For
                        // example, 42 parsed as an Integer maps to code 1 and is stored with
                        // putInt, while 3000000000 parsed as a Long maps to code 2 and uses
                        // putLong.
                        switch (setter.type) {
                            case 0:
                                bundle.putBoolean(next, ((Boolean) obj).booleanValue());
                                break;
                            case 1:
                                bundle.putInt(next, ((Integer) obj).intValue());
                                break;
                            case 2:
                                bundle.putLong(next, ((Long) obj).longValue());
                                break;
                            case 3:
                                bundle.putDouble(next, ((Double) obj).doubleValue());
                                break;
                            case 4:
                                bundle.putString(next, (String) obj);
                                break;
                            case 5:
                                // String[] has a registered handler, but such a value is rejected
                                // with IllegalArgumentException.
                                throw new IllegalArgumentException("Unexpected type from JSON");
                            default:
                                JSONArray jSONArray = (JSONArray) obj;
                                ArrayList arrayList = new ArrayList();
                                // An empty array still stores an empty string list under its key.
                                if (jSONArray.length() != 0) {
                                    int length = jSONArray.length();
                                    for (int i = 0; i < length; i++) {
                                        Object obj2 = jSONArray.get(i);
                                        // Only String elements are accepted; any other element,
                                        // including a nested array, is reported through
                                        // SwitchHandler together with its class.
                                        if (obj2 instanceof String) {
                                            arrayList.add(obj2);
                                        } else {
                                            SwitchHandler.throwIllegalArgumentWithValue(obj2.getClass(), "Unexpected type in an array: ");
                                            continue outer;
                                        }
                                    }
                                }
                                bundle.putStringArrayList(next, arrayList);
                                break;
                        }
                    } else {
                        SwitchHandler.throwIllegalArgumentWithValue(obj.getClass(), "Unsupported type: ");
                        return null;
                    }
                }
            }
        }
        return bundle;
    }
}
