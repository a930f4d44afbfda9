/*
 * A serializable audit result whose defaults let absent fields decode as 0 or an empty string,
 * with equality, hashing and text built from all three fields.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
class ImMomentAuditResult(
    val momentId: Long = 0,
    val status: Int = 0,
    val rejectReason: String = "",
) {
    /**
     * Only status 2 counts as rejected; every other value, including the default 0, does not.
     */
    val isRejected: Boolean
        get() = status == 2

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImMomentAuditResult) return false

        if (momentId != other.momentId) return false
        if (status != other.status) return false
        if (rejectReason != other.rejectReason) return false

        return true
    }

    /**
     * The hash uses the same three fields as equals, so equal results always hash alike.
     */
    override fun hashCode(): Int {
        var result = momentId.hashCode()
        result = 31 * result + status
        result = 31 * result + rejectReason.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImMomentAuditResult(" +
            "momentId=$momentId, " +
            "status=$status, " +
            "rejectReason=$rejectReason" +
            ")"
    }
}
