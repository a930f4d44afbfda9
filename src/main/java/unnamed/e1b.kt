package unnamed

import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** Coroutine helpers under the short name the workers call. */
object e1b {
    /** withContext: runs [block] in [context] and returns its value. */
    suspend fun <T> Z(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)
    /** lifecycle-viewmodel-compose viewModel(modelClass, owner, key, factory, extras), R8-shrunk: no $changed/$default. */
    @JvmStatic fun Y(type: KClass<*>, owner: ViewModelStoreOwner, key: String?, factory: ViewModelProvider.Factory?,
                     extras: CreationExtras, composer: Composer): ViewModel =
        @Suppress("UNCHECKED_CAST")
        composer.callComposable { viewModel(type as KClass<ViewModel>, owner, key, factory, extras) }
}
