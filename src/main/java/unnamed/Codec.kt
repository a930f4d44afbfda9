package unnamed

/** The transfer-mode annotation and its modes under the names AssetApi uses. */
typealias Codec = EncryptedApi
typealias CodecMode = EncryptionMode
