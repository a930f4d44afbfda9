package unnamed

/** Session services the request layer reaches without injection; set when the app is built. */
object SessionServices {
    lateinit var expiryHandler: SessionExpiryHandler
}
