package unnamed

import java.security.interfaces.RSAPublicKey

/**
 * Pairs an RSA public key with its kid. Data-class equality compares both fields.
 */
internal data class GatewayPublicKey(
    val kid: String,
    val publicKey: RSAPublicKey
)
