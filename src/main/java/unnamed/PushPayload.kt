package unnamed

/** A push message: the notification block's title and body, and its data fields. */
data class PushPayload(
    val title: String?,
    val body: String?,
    val data: Map<String, String>,
) {
    /** Links the message may open, in priority order: router, scheme, deep_link. */
    fun routerCandidates(): List<String> =
        listOf("router", "scheme", "deep_link").mapNotNull { key -> data[key]?.let(::parse) }

    companion object {
        /** The trimmed text, or null when it is missing or blank. */
        @JvmStatic
        fun textOrNull(value: String?): String? = value?.trim()?.takeIf { it.isNotEmpty() }

        /** A link field as a router candidate. */
        @JvmStatic
        fun parse(value: String): String? = textOrNull(value)
    }
}
