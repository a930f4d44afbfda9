package unnamed

/** String concatenation under the name Java callers use (AppsFlyerDeliveryListener). */
object StringConcat {
    @JvmStatic
    fun join(a: String?, b: String?, c: String?, d: String?): String = a + b + c + d
}
