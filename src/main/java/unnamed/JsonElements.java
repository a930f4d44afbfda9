/*
 * Turns plain Java values into kotlinx.serialization JsonElement trees. fromMap builds a
 * JsonObject from a map with string keys. wrap converts one value recursively: strings, booleans
 * and numbers become primitives, maps become objects, iterables and object arrays become arrays,
 * and anything else becomes its toString text. When wrap returns null for a value, the value is
 * left out of its parent instead of being stored.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

import kotlin.text.StringsKt;
import kotlinx.serialization.json.JsonArrayBuilder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;

public final class JsonElements {
   public static final JsonElements INSTANCE = new JsonElements();

   /**
    * Each key is cast to String, so a non-String key throws ClassCastException. Values go through
    * wrap with emitNull false, so null and JsonNull values are dropped. For example, {a=1, b=null,
    * c=NaN} gives an object holding only a:1.
    */
   public static JsonObject fromMap(JsonElements receiver, Map params) {
      JsonObjectBuilder builder = new JsonObjectBuilder(0);
      Iterator iterator = params.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry next = (Map.Entry)iterator.next();
         String key = (String)next.getKey();
         JsonElement element = wrap(next.getValue(), false);
         if (element != null) {
            // put takes the element first and the key second.
            builder.put(element, key);
         }
      }

      return builder.build();
   }

   /**
    * With emitNull true, a null value becomes JsonNull and a JsonNull is kept. With false, both
    * return null so that callers skip them. The flag is passed down into every nested map,
    * iterable and array.
    */
   public static JsonElement wrap(Object value, boolean emitNull) {
      if (value == null) {
         return emitNull ? JsonNull.INSTANCE : null;
      } else if (value instanceof JsonElement) {
         return emitNull || !(value instanceof JsonNull) ? (JsonElement)value : null;
      } else if (value instanceof String) {
         return JsonElementKt.JsonPrimitive((String)value);
      } else if (value instanceof Boolean) {
         return JsonElementKt.JsonPrimitive((Boolean)value);
      } else if (value instanceof Byte || value instanceof Short || value instanceof Integer || value instanceof Long) {
         // Integral boxed types are widened to long, so a Short 5 and a Long 5 give the same
         // primitive.
         return JsonElementKt.JsonPrimitive(((Number)value).longValue());
      } else if (value instanceof Float) {
         float number = ((Number)value).floatValue();
         // Infinite and NaN values are dropped.
         return Math.abs(number) <= Float.MAX_VALUE ? JsonElementKt.JsonPrimitive((double)number) : null;
      } else if (value instanceof Double) {
         double number = ((Number)value).doubleValue();
         // Uses the same finite check as the Float branch. NaN fails the comparison and infinities
         // exceed MAX_VALUE, so both give null.
         return Math.abs(number) <= Double.MAX_VALUE ? JsonElementKt.JsonPrimitive(number) : null;
      } else if (value instanceof Number) {
         // Any other Number type, such as BigDecimal, is passed as it is rather than widened.
         return JsonElementKt.JsonPrimitive((Number)value);
      } else if (value instanceof Map) {
         JsonObjectBuilder builder = new JsonObjectBuilder(0);

         for (Object item : ((Map)value).entrySet()) {
            Map.Entry entry = (Map.Entry)item;
            Object nestedKey = entry.getKey();
            Object nestedValue = entry.getValue();
            // Null keys and blank keys are skipped; other keys go in by
            // toString.
            if (nestedKey != null) {
               String key = nestedKey.toString();
               if (key != null && !StringsKt.isBlank(key)) {
                  JsonElement nestedElement = wrap(nestedValue, emitNull);
                  if (nestedElement != null) {
                     builder.put(nestedElement, key);
                  }
               }
            }
         }

         return builder.build();
      } else if (value instanceof Iterable) {
         JsonArrayBuilder builder = new JsonArrayBuilder();

         for (Object item : (Iterable)value) {
            JsonElement childElement = wrap(item, emitNull);
            if (childElement != null) {
               builder.add(childElement);
            }
         }

         return builder.build();
      } else if (value instanceof Object[]) {
         JsonArrayBuilder builder = new JsonArrayBuilder();
         Object[] items = (Object[])value;
         int length = items.length;

         for (int index = 0; index < length; ++index) {
            JsonElement childElement = wrap(items[index], emitNull);
            if (childElement != null) {
               builder.add(childElement);
            }
         }

         return builder.build();
      } else {
         return JsonElementKt.JsonPrimitive(value.toString());
      }
   }
}
