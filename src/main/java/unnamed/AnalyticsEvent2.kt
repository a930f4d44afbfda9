/*
 * Immutable holder for a named analytics event, its parameter map and its EventSource, with
 * value-based equality over all three fields.
 */
package unnamed

class AnalyticsEvent2 public constructor(eventName: String, parameters: Map<String, Any?>, source: EventSource) {
    val eventName: String

    val parameters: Map<String, Any?>

    val source: EventSource

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnalyticsEvent2) return false
        return eventName == other.eventName && parameters == other.parameters && source == other.source
    }

    /**
     * Combines the three field hashes with the multiplier 31, so events that are equal always hash
     * equally.
     */
    override fun hashCode(): Int = (eventName.hashCode() * 31 + parameters.hashCode()) * 31 + source.hashCode()

    override fun toString(): String = "AnalyticsEvent(eventName=$eventName, parameters=$parameters, source=$source)"

    init {
        this.eventName = eventName
        this.parameters = parameters
        this.source = source
    }
}
