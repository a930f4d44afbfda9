package unnamed

/** A stored gateway key: the endpoint it came from, its kid, its PEM text and its expiry. */
data class KeyRecord(
    @JvmField val endpoint: String,
    @JvmField val kid: String,
    @JvmField val publicKeyPem: String,
    @JvmField val expiresAtMillis: Long,
)
