@file:Suppress("ClassName")
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** lifecycle-viewmodel's viewModelScope under its shrunk name. */
object g77 {
    @JvmStatic fun A(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
