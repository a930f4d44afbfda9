package unnamed

/** The language track of the app is its locale. */
typealias Track = AppLocale
