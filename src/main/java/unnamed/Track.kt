package unnamed

/** The language track of the app is its locale. */
typealias Track = AppLocale

/** The locale's tag under the name the track's readers use. */
val AppLocale.value: String get() = tag
