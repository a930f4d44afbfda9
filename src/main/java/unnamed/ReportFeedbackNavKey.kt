@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.EnumSerializer

/**
 * The report/feedback screen's key, with the fields ReportFeedbackNavKeySerializer writes: the
 * user reported on, which form, and a session id that is new unless given.
 */
@Serializable(with = ReportFeedbackNavKeySerializer::class)
data class ReportFeedbackNavKey(
    val userId: Long,
    val launchType: ReportType,
    val sessionId: String = generateSessionId(),
    val from: String = ""
) : RouteNavKey() {
    /** The serializer's constructor: bit i of [seen] marks element i as read; userId and launchType are required. */
    @OptIn(ExperimentalSerializationApi::class)
    constructor(seen: Int, userId: Long, launchType: ReportType?, sessionId: String?, from: String?) : this(
        if (seen and 3 == 3) userId else throw MissingFieldException(
            listOf("userId", "launchType").filterIndexed { i, _ -> seen and (1 shl i) == 0 },
            "com.lorvodor.core.navigation.RouteNavKey.ReportFeedbackNavKey",
        ),
        launchType!!,
        if (seen and 4 != 0) sessionId!! else generateSessionId(),
        if (seen and 8 != 0) from!! else "",
    )

    companion object {
        /** The serializer of each element, by index, shared with ReportFeedbackNavKeySerializer. */
        @JvmField
        val fieldSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazy { Long.serializer() },
            lazy { EnumSerializer("unnamed.ReportType", ReportType.values()) },
            lazy { String.serializer() },
            lazy { String.serializer() },
        )
    }
}
