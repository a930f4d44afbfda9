package unnamed

/** The wall clock in milliseconds. */
object SystemClockFunction : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
