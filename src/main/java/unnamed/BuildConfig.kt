package unnamed

/** The build's settings that the code reads: the app is built for the production servers. */
object BuildConfig {
    @JvmField
    val ENVIRONMENT: Environment = Environment.Production
}
