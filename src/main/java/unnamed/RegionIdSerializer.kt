package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

/** kotlinx.serialization's serializer of a plain Long (a region id), under the name the serializers here use. */
@JvmField
val RegionIdSerializer: KSerializer<Long> = Long.serializer()
