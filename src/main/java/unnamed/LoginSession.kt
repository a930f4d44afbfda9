package unnamed

/** The login a payment request started under: session id, balance session version and member id. */
data class LoginSession(val sessionId: Long?, val balanceSessionVersion: Long, val memberId: Long?)
