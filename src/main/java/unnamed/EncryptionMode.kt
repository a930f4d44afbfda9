package unnamed

/**
 * How EncryptingInterceptor sends a request body: as-is, as Base64, as Base64 signed with the
 * session secret, or AES-GCM encrypted under the gateway key.
 */
enum class EncryptionMode {
    NoEncryption,
    Base64,
    PlainBase64,
    EncryptedGcm,
}
