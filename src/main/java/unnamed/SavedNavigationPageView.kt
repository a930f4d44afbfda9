package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Only route and entrySource are required; every other field may be null.
 */
@Serializable
internal data class SavedNavigationPageView(
    @Polymorphic val route: MediaKind,
    val sourcePageId: String?,
    val entrySource: EntrySource,
    val entryUrl: String?,
    val pageId: String?,
    val visitId: String?,
) {
    /** Decoded form (SavedNavigationPageViewSerializer's): bits 1 to 32 of [seen] tell which fields were read; all six are required. */
    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    constructor(seen: Int, route: MediaKind?, sourcePageId: String?, entrySource: EntrySource?, entryUrl: String?, pageId: String?, visitId: String?) : this(
        if (seen and 63 == 63) route!! else throw MissingFieldException(
            FIELD_NAMES.filterIndexed { i, _ -> seen and (1 shl i) == 0 },
            "com.lorvodor.core.navigation.SavedNavigationPageView",
        ),
        sourcePageId, entrySource!!, entryUrl, pageId, visitId,
    )

    companion object {
        private val FIELD_NAMES = listOf("route", "sourcePageId", "entrySource", "entryUrl", "pageId", "visitId")

        /**
         * The child serializers that SavedNavigationPageViewSerializer reads by field index (route and entrySource; the
         * strings' are built in): the plugin's own, so both serializers write the same form.
         */
        @OptIn(InternalSerializationApi::class)
        @JvmField
        val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            lazy { (serializer() as GeneratedSerializer<*>).childSerializers()[0] }, null,
            lazy { (serializer() as GeneratedSerializer<*>).childSerializers()[2] }, null, null, null,
        )
    }
}
