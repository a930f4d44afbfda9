package unnamed

typealias EncryptedTextBody = JsonRequestBody
