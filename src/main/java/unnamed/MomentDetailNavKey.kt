package unnamed

import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * The moment detail screen's key: the moment, what the list already showed of it (author,
 * text, pictures) and whether to open at its comments or at one comment.
 */
@Serializable(with = MomentDetailNavKeySerializer::class)
data class MomentDetailNavKey(
    val momentId: Long,
    val userId: Long? = null,
    val nickname: String = "",
    val avatarUrl: String? = null,
    val content: String = "",
    val resources: List<MediaResource> = emptyList(),
    val scrollToComments: Boolean = false,
    val commentId: Long? = null,
) : RouteNavKey() {
    /** The serializer's constructor: bit n of seen marks element n as read. */
    constructor(
        seen: Int, momentId: Long, userId: Long?, nickname: String?, avatarUrl: String?, content: String?,
        resources: List<MediaResource>?, scrollToComments: Boolean, commentId: Long?,
    ) : this(
        momentId,
        if (seen and 0x2 != 0) userId else null,
        if (seen and 0x4 != 0) nickname as String else "",
        if (seen and 0x8 != 0) avatarUrl else null,
        if (seen and 0x10 != 0) content as String else "",
        if (seen and 0x20 != 0) resources as List<MediaResource> else emptyList(),
        if (seen and 0x40 != 0) scrollToComments else false,
        if (seen and 0x80 != 0) commentId else null,
    )

    companion object {
        @JvmField
        val lazyChildSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazyOf(Long.serializer()), lazyOf(Long.serializer().nullable), lazyOf(String.serializer()),
            lazyOf(String.serializer().nullable), lazyOf(String.serializer()),
            lazy { ListSerializer(MomentResource.serializer()) }, lazyOf(Boolean.serializer()), lazyOf(Long.serializer().nullable),
        )
    }
}
