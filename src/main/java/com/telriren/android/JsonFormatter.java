package com.telriren.android;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONObject;

/**
 * The JSON form of a reply object both ways: out through JsonConverter, and back into a new
 * instance of the given class, field by field under the same names.
 */
public abstract class JsonFormatter {
    public static Object format(Object value) {
        return JsonConverter.toJsonValue(value);
    }

    public static Object parse(String json, Class<?> type) throws Exception {
        JSONObject object = new JSONObject(json);
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object result = constructor.newInstance();
        for (Class<?> current = type; current != null && current != Object.class; current = current.getSuperclass()) {
            for (Field field : current.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || !object.has(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                Object value = object.opt(field.getName());
                Class<?> fieldType = field.getType();
                if (value == JSONObject.NULL) {
                    continue;
                } else if (fieldType == String.class) {
                    field.set(result, String.valueOf(value));
                } else if (fieldType == int.class || fieldType == Integer.class) {
                    field.set(result, object.optInt(field.getName()));
                } else if (fieldType == long.class || fieldType == Long.class) {
                    field.set(result, object.optLong(field.getName()));
                } else if (fieldType == boolean.class || fieldType == Boolean.class) {
                    field.set(result, object.optBoolean(field.getName()));
                } else if (fieldType == double.class || fieldType == Double.class) {
                    field.set(result, object.optDouble(field.getName()));
                } else if (value instanceof JSONObject && !fieldType.isInterface()) {
                    field.set(result, parse(value.toString(), fieldType));
                } else if (fieldType.isInstance(value)) {
                    field.set(result, value);
                }
            }
        }
        return result;
    }
}
