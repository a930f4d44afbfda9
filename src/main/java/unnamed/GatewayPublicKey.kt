/*
 * Pairs an RSA public key with its kid string.
 */
package unnamed

import java.security.interfaces.RSAPublicKey

data class GatewayPublicKey(
    val kid: String,
    val publicKey: RSAPublicKey
)
