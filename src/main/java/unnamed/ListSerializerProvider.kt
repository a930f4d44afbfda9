package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * Makes the list serializer of a system notification's element, chosen by kind: 3 its images,
 * 4 its buttons (the lazy child serializers of ImCustomMessageSystemNotificationData).
 */
class ListSerializerProvider(private val kind: Int) : () -> KSerializer<*> {
    override fun invoke(): KSerializer<*> = when (kind) {
        3 -> ListSerializer(ImSystemNotificationImage.serializer())
        4 -> ListSerializer(ImSystemNotificationButton.serializer())
        else -> throw IllegalArgumentException("kind $kind")
    }
}
