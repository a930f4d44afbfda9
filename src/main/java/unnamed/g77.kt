@file:Suppress("ClassName", "UNCHECKED_CAST")
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/** lifecycle-viewmodel's viewModelScope under its shrunk name. */
object g77 {
    @JvmStatic fun A(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
    /** lifecycle-runtime-compose StateFlow.collectAsStateWithLifecycle(); $default bits 0..2 = its three defaults. */
    @JvmStatic fun p(flow: StateFlow<Any?>, lifecycleOwner: Any?, composer: Composer, changed: Int, default: Int): MutableState<Any?> =
        composer.callComposable { flow.collectAsStateWithLifecycle() } as MutableState<Any?>
}
