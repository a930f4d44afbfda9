package unnamed

/**
 * The app's locales: tag is what the locale repository stores and sends, country the ISO code the
 * network country is matched against. ZA is offered only in the landed version.
 */
enum class AppLocale(val tag: String, val country: String) {
    US("en-US", "US"),
    ET("am-ET", "ET"),
    ZA("en-ZA", "ZA");

    companion object {
        /** The locale used when none can be read. */
        val DEFAULT: AppLocale = US
    }
}
