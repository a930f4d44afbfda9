@file:Suppress("ClassName", "FunctionName", "UNCHECKED_CAST", "unused")
package unnamed

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

fun <T> MutableState<T>.setValue(value: T) { this.value = value }

/** rememberUpdatedState(newValue). */
fun ar1.J(newValue: Any?, composer: Composer): State<Any?> = composer.callComposable { rememberUpdatedState(newValue) }

/** LaunchedEffect(key1, key2, block): the block is the caller's suspend lambda class. */
fun jw.j(key1: Any?, key2: Any?, block: Function2<*, *, *>, composer: Composer) = composer.callComposable {
    LaunchedEffect(key1, key2, block as suspend CoroutineScope.() -> Unit)
}

/** CornerSize(size) in dp. */
fun ug2(size: Float): CornerSize = CornerSize(size.dp)

/** A string resource read inside its own replace group (key), which then ends (ComposerImpl.end(isNode)). */
fun l53.j(composer: Composer, key: Int, id: Int, readComposer: Composer, isNode: Boolean): String {
    composer.startReplaceGroup(key)
    val text = readComposer.callComposable { androidx.compose.ui.res.stringResource(id) }
    if (isNode) composer.endNode() else composer.endReplaceGroup()
    return text
}

/** Color.toArgb() on the raw colour long. */
fun ar1.M(color: Long): Int = color.asColor().toArgb()

/** local provides value. */
fun <T> androidx.compose.runtime.ProvidableCompositionLocal<T>.a(value: T): androidx.compose.runtime.ProvidedValue<T> = provides(value)
