package com.telriren.android;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Converts arbitrary objects to org.json values by reflection. A field or entry that fails is
 * dropped rather than thrown.
 */
public abstract class JsonConverter {
    public static JSONObject toJsonObject(Object obj) {
        if (obj instanceof JSONObject) {
            try {
                // JSONObject input is copied through its text form, so the result never shares
                // state with the caller's object.
                return new JSONObject(((JSONObject) obj).toString());
            } catch (Throwable th) {
                return new JSONObject();
            }
        } else {
            // A null obj reaches getClass and throws NullPointerException; toJsonValue handles
            // null before calling this.
            JSONObject result = new JSONObject();
            List<Field> fields = new ArrayList<>();
            // Collect instance fields of the whole class hierarchy below Object.
            for (Class<?> current = obj.getClass(); current != null && current != Object.class; current = current.getSuperclass()) {
                Field[] declared = current.getDeclaredFields();
                int length = declared.length;
                for (int i = 0; i < length; i++) {
                    Field candidate = declared[i];
                    int modifiers = candidate.getModifiers();
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !candidate.isSynthetic()) {
                        fields.add(candidate);
                    }
                }
            }
            // Subclass fields come first, so when a superclass field has the same name, its later
            // put overwrites the subclass value.
            int size = fields.size();
            for (int i2 = 0; i2 < size; i2++) {
                Field field = fields.get(i2);
                try {
                    field.setAccessible(true);
                    result.put(field.getName(), toJsonValue(field.get(obj)));
                } catch (Throwable e) {
                }
            }
            return result;
        }
    }

    public static Object toJsonValue(Object obj) {
        if (obj == null) {
            // Null becomes JSONObject.NULL so the key is kept rather than removed.
            return JSONObject.NULL;
        }
        if (obj instanceof JSONObject) {
            try {
                return new JSONObject(((JSONObject) obj).toString());
            } catch (Throwable e) {
                return new JSONObject();
            }
        } else if (obj instanceof JSONArray) {
            try {
                return new JSONArray(((JSONArray) obj).toString());
            } catch (Throwable e2) {
                return new JSONArray();
            }
        } else if ((obj instanceof Number) || (obj instanceof Boolean)) {
            return obj;
        } else {
            if (obj instanceof String) {
                return obj;
            }
            if (obj instanceof Character) {
                return obj.toString();
            }
            if (obj instanceof Enum) {
                return ((Enum) obj).name();
            }
            if (obj instanceof Map) {
                JSONObject mapResult = new JSONObject();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) obj).entrySet()) {
                    try {
                        // Keys pass through String.valueOf, so a null key becomes "null" and keys
                        // with the same text overwrite each other.
                        mapResult.put(String.valueOf(entry.getKey()), toJsonValue(entry.getValue()));
                    } catch (Throwable th) {
                    }
                }
                return mapResult;
            } else if (obj instanceof Collection) {
                JSONArray collectionResult = new JSONArray();
                for (Object item : (Collection) obj) {
                    collectionResult.put(toJsonValue(item));
                }
                return collectionResult;
            } else if (!obj.getClass().isArray()) {
                // Nested objects are converted by recursion, with no record of objects already
                // visited.
                return toJsonObject(obj);
            } else {
                // Primitive and object arrays both go through reflect.Array, so int[] elements are
                // boxed before conversion.
                JSONArray arrayResult = new JSONArray();
                int arrayLength = Array.getLength(obj);
                for (int i = 0; i < arrayLength; i++) {
                    arrayResult.put(toJsonValue(Array.get(obj, i)));
                }
                return arrayResult;
            }
        }
    }
}
