package unnamed

internal class ReadResult(
    internal val response: ApiResponse<*>?
) {
    /**
     * Only the response takes part in equality and hashing. Two results with null responses are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReadResult) return false
        return response == other.response
    }

    override fun hashCode(): Int {
        return response?.hashCode() ?: 0
    }

    // The request is not kept, so it is always printed as null.
    override fun toString(): String {
        return "ReadResult(request=null, response=$response)"
    }
}
