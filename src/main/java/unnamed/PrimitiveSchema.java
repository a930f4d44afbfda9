/*
 * Tree decoder over a single JSON primitive. The constructor pushes the tag "primitive";
 * currentObject returns the held element, and currentElement returns it only for that tag.
 * decodeElementIndex always reports index 0.
 */
package unnamed;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class PrimitiveSchema extends AbstractTreeDecoder {
    public final JsonElement primitiveType;

    public PrimitiveSchema(Json json, JsonElement jsonElement, String str) {
        super(json, str);
        primitiveType = jsonElement;
        tagStack.add("primitive");
    }

    @Override
    public final int decodeElementIndex(SerialDescriptor serialDescriptor) {
        return 0;
    }

    @Override
    public final JsonElement currentObject() {
        JsonElement jsonElement = primitiveType;
        return jsonElement;
    }

    @Override
    public final JsonElement currentElement(String str) {
        String str2 = "primitive";
        // The tag is compared by reference; it matches the pushed tag because equal string
        // literals are interned. Any other tag reaches Logger2.fail, and null is returned if fail
        // returns.
        if (str == str2) {
            JsonElement jsonElement = primitiveType;
            return jsonElement;
        }
        Logger2.fail("This input can only handle primitives with 'primitive' tag");
        return null;
    }
}
