package unnamed

/** A region the user picks is one of the app's locales. */
typealias Category = AppLocale

val Category.isEthiopian: Boolean get() = this == AppLocale.ET
