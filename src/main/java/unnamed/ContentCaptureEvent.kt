/*
 * Immutable record of one content-capture event: equals compares all four properties, and
 * structureCompat may be null.
 */
package unnamed

class ContentCaptureEvent(
    val eventId: Int,
    val timestamp: Long,
    val type: EventType,
    val structureCompat: StructureCompat?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentCaptureEvent) return false
        return eventId == other.eventId
            && timestamp == other.timestamp
            && type == other.type
            && structureCompat == other.structureCompat
    }

    /**
     * Combines the same four properties that equals compares, multiplying by 31 at each step; a
     * null structureCompat adds 0, so equal events hash alike.
     */
    override fun hashCode(): Int {
        var result = eventId
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (structureCompat?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ContentCaptureEvent(id=$eventId, timestamp=$timestamp, type=$type, structureCompat=$structureCompat)"
}
