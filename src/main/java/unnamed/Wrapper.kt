package unnamed

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/** A JSON object carried under the key "value". */
@Serializable(with = WrapperSerializer::class)
data class Wrapper(val json: JsonObject = JsonObject(emptyMap())) {
    /** The serializer's constructor: bit 0 of [seen] marks "value" as read. */
    constructor(seen: Int, json: JsonObject?) : this(if (seen and 1 != 0) json!! else JsonObject(emptyMap()))
}
