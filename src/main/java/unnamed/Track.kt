package unnamed

/** The language track of the app is its locale. */
typealias Track = AppLocale

/** A track's value is its locale tag (what the AppsFlyer locale sync and DeepLinkValidator.categoryOf read). */
val Track.value: String get() = tag
