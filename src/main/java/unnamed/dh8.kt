@file:Suppress("ClassName")
package unnamed

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf

/** derivedStateOf under its shrunk holder's name. */
object dh8 {
    @JvmStatic fun b(calculation: Function0<*>): State<Any?> = derivedStateOf { calculation.invoke() }
}
