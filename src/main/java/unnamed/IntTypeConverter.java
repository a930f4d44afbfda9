/*
 * JSON transformer for a nullable Int. On decoding, any primitive whose text parses as an int,
 * quoted or not, becomes a numeric primitive, and everything else becomes JsonNull. Serialization
 * is left untransformed.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.IntCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonPrimitive;
import kotlinx.serialization.json.JsonTransformingSerializer;

public final class IntTypeConverter extends JsonTransformingSerializer {
    public static final IntTypeConverter INSTANCE;

    @Override
    public final JsonPrimitive transformDeserialize(JsonElement element) {
        element.getClass();
        boolean isPrimitive = element instanceof JsonPrimitive;
        Integer number = null;
        JsonPrimitive primitive;
        if (isPrimitive) {
            primitive = (JsonPrimitive) element;
        } else {
            primitive = null;
        }
        if (primitive != null) {
            // getContent gives the raw text, so both 42 and "42" parse to 42, while "4.2", "abc",
            // true or 3000000000 give null.
            String content = primitive.getContent();
            if (content != null) {
                number = StringsKt.toIntOrNull(content);
            }
        }
        if (number != null) {
            JsonPrimitive converted = JsonElementKt.JsonPrimitive(number);
            if (converted != null) {
                return converted;
            }
        }
        return JsonNull.INSTANCE;
    }

    public IntTypeConverter(KSerializer serializer) {
        super(serializer);
    }

    static {
        IntCompanionObject.INSTANCE.getClass();
        // The Int serializer is made nullable because transformDeserialize can produce JsonNull,
        // which a non-null Int serializer would reject.
        INSTANCE = new IntTypeConverter(BuiltinSerializersKt.getNullable(BuiltinSerializersKt.serializer(IntCompanionObject.INSTANCE)));
    }
}
