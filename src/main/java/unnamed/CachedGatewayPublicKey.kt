/*
 * Pairs a GatewayPublicKey with its PEM string and an expiry timestamp in milliseconds.
 */
package unnamed

data class CachedGatewayPublicKey(
    val value: GatewayPublicKey,
    val publicKeyPem: String,
    val expiresAtMillis: Long,
)
