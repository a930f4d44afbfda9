package unnamed

/** Tag type looked up on the requests EncryptingInterceptor sends. */
class RequestIdTag(val id: String)
