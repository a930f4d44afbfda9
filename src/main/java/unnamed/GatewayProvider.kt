package unnamed

/** Gives the gateway's current RSA public key. */
interface GatewayProvider {
    fun getPublicKey(): GatewayPublicKey
}

typealias ServerPublicKeyProvider = GatewayProvider

typealias ServerPublicKeyRepository = GatewayPublicKeyProvider

typealias ServerPublicKey = GatewayPublicKey
