package unnamed

/** Business result codes that count as success. */
object ApiResultCodes {
    @JvmStatic
    fun successCodes(): Set<Int> = setOf(200)
}
