package unnamed

import com.zalriren.lito.LitoApplication
import kotlinx.coroutines.coroutineScope

/** One init stage of the application: the step AppStartupInitializer picks by [stage]. */
class AppInitCoroutine(
    private val application: LitoApplication,
    private val stage: Int,
) {
    suspend fun execute() = coroutineScope {
        AppStartupInitializer(application, stage).invoke(this)
    }
}
