package unnamed

/** What an encrypted request keeps to check and open its response. */
class CryptoContext(
    val aesKey: ByteArray,
    val nonce: ByteArray,
    val method: String,
    val url: String,
    val kid: String,
    val requestNonce: String,
)
