package unnamed

import androidx.compose.runtime.MutableState

/** onTextLayout of the terms text: keeps the last layout, which the tap handler reads to find a link. */
class LayoutStateSetter(private val state: MutableState<Any?>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(layout: Any?) {
        state.value = layout
    }
}
