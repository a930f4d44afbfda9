package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

/** kotlinx.serialization's serializer of a plain Boolean, under the name the serializers here use. */
@JvmField
val BooleanValueSerializer: KSerializer<Boolean> = Boolean.serializer()
