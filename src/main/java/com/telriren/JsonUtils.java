/*
 * Converts arbitrary Java objects into values that org.json accepts. toJsonValue picks a
 * conversion by runtime type. JSON values are copied through their text form, numbers, booleans
 * and strings pass through unchanged, and characters and enum constants become strings. Maps
 * become objects, collections and arrays become arrays, and any other object goes to toJsonObject,
 * which reads the instance fields of its class and its superclasses. The two methods call each
 * other, so nested objects are converted depth-first, and a failure on one entry drops only that
 * entry.
 */
package com.telriren;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JsonUtils {

    /**
     * A null input gives an empty object rather than JSONObject.NULL, so this method always
     * returns an object.
     */
    public static JSONObject toJsonObject(Object obj) {
        if (obj == null) {
            return new JSONObject();
        }

        if (obj instanceof JSONObject) {
            JSONObject o = (JSONObject) obj;
            // Reparsing the text form gives an independent copy. If the reparse throws, an empty
            // object is returned instead.
            try {
                return new JSONObject(o.toString());
            } catch (Throwable ignore) {
                return new JSONObject();
            }
        }

        JSONObject result = new JSONObject();

        Class<?> clazz = obj.getClass();

        // loop class and super class
        List<Field> fields = new ArrayList<>();
        do {
            if (clazz == null || Object.class == clazz) {
                break;
            }
            Field[] declaredFields = clazz.getDeclaredFields();
            for (Field declaredField : declaredFields) {
                int modifiers = declaredField.getModifiers();
                // Static and transient fields are skipped, and so are compiler-generated synthetic
                // fields, such as an inner class's reference to its outer instance.
                if (Modifier.isStatic(modifiers)) {
                    continue;
                }
                if (Modifier.isTransient(modifiers)) {
                    continue;
                }
                if (declaredField.isSynthetic()) {
                    continue;
                }
                fields.add(declaredField);
            }
        } while ((clazz = clazz.getSuperclass()) != null);

        for (Field field : fields) {
            try {
                // setAccessible lets private fields be read. A field that cannot be read, or whose
                // value put rejects, is silently left out of the result.
                field.setAccessible(true);
                result.put(field.getName(), JsonUtils.toJsonValue(field.get(obj)));
            } catch (Throwable ignore) {
            }
        }

        return result;
    }

    /**
     * A null value becomes JSONObject.NULL, so a null field still appears as a key instead of
     * being dropped by put.
     */
    public static Object toJsonValue(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }

        if (value instanceof JSONObject) {
            JSONObject o = (JSONObject) value;
            try {
                return new JSONObject(o.toString());
            } catch (Throwable ignore) {
                return new JSONObject();
            }
        }

        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            try {
                return new JSONArray(array.toString());
            } catch (Throwable ignore) {
                return new JSONArray();
            }
        }

        if (value instanceof Number || value instanceof Boolean) {
            return value;
        }

        if (value instanceof String) {
            return value;
        }

        // A Character becomes a one-character string, so 'x' gives "x".
        if (value instanceof Character) {
            return String.valueOf(value);
        }

        // Enums are written by name(), so an overridden toString has no effect.
        if (value instanceof Enum) {
            Enum<?> enumValue = (Enum<?>) value;
            return enumValue.name();
        }

        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            JSONObject e = new JSONObject();
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                try {
                    // Keys go through String.valueOf, so a null key becomes "null". Keys with
                    // equal text overwrite each other, and the last one in iteration order wins.
                    e.put(String.valueOf(entry.getKey()), toJsonValue(entry.getValue()));
                } catch (Throwable ignore) {
                }
            }
            return e;
        }

        if (value instanceof Collection) {
            Collection<?> collection = (Collection<?>) value;
            JSONArray array = new JSONArray();
            for (Object o : collection) {
                array.put(toJsonValue(o));
            }
            return array;
        }

        // Array.get boxes primitive elements, so an int[] {1, 2} becomes the JSON array [1,2].
        if (value.getClass().isArray()) {
            JSONArray array = new JSONArray();
            int length = Array.getLength(value);
            for (int i = 0; i < length; i++) {
                array.put(toJsonValue(Array.get(value, i)));
            }
            return array;
        }

        return toJsonObject(value);
    }

}
