package unnamed

import androidx.compose.runtime.State

/** Tapping the terms check box: hands the flipped [checked] to the current onCheckedChange. */
class CheckedToggle(private val checked: Boolean, private val onCheckedChange: State<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onCheckedChange.value as (Boolean) -> Unit).invoke(!checked)
    }
}
