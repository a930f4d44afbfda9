package unnamed

/**
 * Represents a configured output stream.
 */
internal class ConfiguredOutput(
    /** The stream ID of the configured output. */
    val streamId: Int,

    /** The DeferrableSurface associated with this configured output. */
    val deferrableSurface: Source,

    val graph: ValueResult
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfiguredOutput) return false
        // The graph is compared by identity and the surface by equals, so equal-looking outputs
        // from different graph instances differ.
        return streamId == other.streamId &&
                deferrableSurface == other.deferrableSurface &&
                graph === other.graph
    }

    override fun hashCode(): Int {
        var result = streamId.hashCode()
        result = 31 * result + deferrableSurface.hashCode()
        result = 31 * result + graph.hashCode()
        return result
    }

    override fun toString(): String {
        // The stream id is printed through StreamId.toStreamName rather than as the raw number.
        return "ConfiguredOutput(streamId=${StreamId.toStreamName(streamId)}, " +
                "deferrableSurface=$deferrableSurface, graph=$graph)"
    }
}
