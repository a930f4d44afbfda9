package unnamed

import java.util.Locale

/** Starting values of the register form. */
object ProfileDefaults {
    /** The device's country code (for example "SA"), the form's first region. */
    @JvmStatic
    fun region(): String = Locale.getDefault().country
}
