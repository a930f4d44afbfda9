package unnamed

import androidx.annotation.StringRes

/** An error shown with a string resource. */
data class UiErrorResource(@StringRes val messageRes: Int) : UiError
