package unnamed

/** App-wide settings of the internationalised build. */
object ImSdk {
    @JvmField
    val i18n = I18n()

    class I18n {
        /** The culture code a deep link opened the app with, null when none did. */
        @Volatile
        var deepLinkCultureCode: String? = null

        @Volatile
        var landedVersion: Boolean = false

        fun isLandedVersion(): Boolean = landedVersion
    }
}
