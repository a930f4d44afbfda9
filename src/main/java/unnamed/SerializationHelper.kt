package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Compose state helpers under the name the lowered Java code calls them by. rememberLatest is
 * rememberUpdatedState as the runtime writes it: one remembered state, set to the newest value
 * on every composition.
 */
object SerializationHelper {
    @JvmStatic
    fun mutableStateOf(value: Any?): MutableState<Any?> = androidx.compose.runtime.mutableStateOf(value)

    @JvmStatic
    fun stateOf(value: Any?): MutableState<Any?> = androidx.compose.runtime.mutableStateOf(value)

    @JvmStatic
    fun rememberLatest(value: Any?, composer: Composer): MutableState<Any?> {
        var state = composer.rememberedValue()
        if (state === Composer.Empty) {
            state = androidx.compose.runtime.mutableStateOf(value)
            composer.updateRememberedValue(state)
        }
        @Suppress("UNCHECKED_CAST")
        return (state as MutableState<Any?>).also { it.value = value }
    }

    @JvmStatic
    fun rememberUpdatedState(value: Any?, composer: Composer): State<Any?> = rememberLatest(value, composer)
}
