package unnamed

/** A claimed batch of outbox rows and the claim token they were claimed under. */
data class ErrorSource(val claimToken: String, val events: List<AnalyticsOutboxEntity>) {
    fun label(): String = claimToken
}
