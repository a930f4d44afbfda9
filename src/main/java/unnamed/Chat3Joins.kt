package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

// The IM notify payload (NotifyCodec, ImNotify, ImNotifySerializer) and other chat names of part chat3,
// written from their callers.

/**
 * The body of an IM notify (protobuf LitoNotify.NotifyBody), one part per field of the protobuf, in its
 * field order; NotifyCodec builds it, with each part null when the protobuf lacks it.
 */
@Serializable
data class ImNotifyBody(
    /** NotifyBody.coin_changed. */
    val memberRef: ImMemberRef? = null,
    /** NotifyBody.intimacy_changed. */
    val intimacy: ImIntimacy? = null,
    /** NotifyBody.report_log. */
    val tagInfo: ImTagInfo? = null,
    /** NotifyBody.task_credited_reward_popup. */
    val taskReward: ImTaskCompleteReward? = null,
    /** NotifyBody.moment_audit_result. */
    val momentAudit: ImMomentAuditResult? = null,
)

/** The coin change of a notify (protobuf CoinChangedNotification: balance_after, changed_time). */
@Serializable
data class ImMemberRef(val balanceAfter: Long, val changedTime: Long)

/** The intimacy change of a notify (protobuf IntimacyChanged). */
@Serializable
data class ImIntimacy(val targetMid: Long, val intimacy: Long, val intimacyDisplay: Double)

/** The log report request of a notify (protobuf ReportLogNotification: days, id); 0 and "" become null. */
@Serializable
data class ImTagInfo(val days: Int?, val id: String?)

/** ImNotifySerializer's name for the body and its serializer. */
typealias NotifyBody = ImNotifyBody

val NotifyBodySerializer: KSerializer<ImNotifyBody> get() = ImNotifyBody.serializer()
