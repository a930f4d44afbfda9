package unnamed

import androidx.compose.runtime.MutableState

/** A link in the terms dialog: closes the dialog, then opens the page (terms, privacy or community by [which]). */
class TermsLinkAction(private val onClick: () -> Unit, private val showDialog: MutableState<Any?>, private val which: Int) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
        onClick()
    }
}
