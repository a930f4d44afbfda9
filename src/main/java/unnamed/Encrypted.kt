package unnamed

/** The transfer-mode annotation under the name RelationApi uses (`@Encrypted(mode = ...)`). */
typealias Encrypted = EncryptedApi
