@file:Suppress("ClassName")
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * The animated icons' LaunchedEffect body (kinds 1 camera, 2 security): it turns the icon's visible flag on once it
 * enters composition, which starts its spring animations.
 */
class qn5(private val visible: MutableState<Any?>, private val continuation: Any?, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1, 2 -> visible.value = true
        }
    }
}
