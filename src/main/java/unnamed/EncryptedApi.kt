package unnamed

/** Marks an API method with the transfer mode EncryptingInterceptor uses for it. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class EncryptedApi(val mode: EncryptionMode)

typealias Encryption = EncryptedApi
