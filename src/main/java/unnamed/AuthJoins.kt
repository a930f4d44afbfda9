package unnamed

/** Ends the stored session's credentials (all keys of the credential store, as a logout does). */
fun TokenRefresher.clearToken() = tokenStore.clear()

/** A string resource outside composition, under the name TaskRunCoroutine calls. */
object CoroutineUtils {
    @JvmStatic fun getString(id: Int, args: Array<out Any?>?): String = ResourceStrings.getString(id, args)
}
