package unnamed

/** The answer of a message's dispatch to a method it does not know. */
object UnsupportedMethods {
    @JvmStatic
    fun throwUnsupported() {
        throw UnsupportedOperationException()
    }
}
