package unnamed

/** The transfer-mode annotation under the name PushDeviceService and ResourceApi use (`@ApiEncryption(mode = ...)`). */
typealias ApiEncryption = EncryptedApi
