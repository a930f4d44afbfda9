package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

// The settings view model (StateViewModel3), written from its callers: its event type, its start task and the
// business config as its step reads it (DispatchLambda2 kind 17, now messagePriceConfigUpdate).

/** The settings view model's events (SettingsScreenKt's SuspendLambda3 hands them on); no subclass survives. */
sealed interface SettingsEvent

/** The view model's state under the name the business-config step reads. */
val StateViewModel3.stateHolder: MutableStateFlow<SettingsUiState> get() = uiState

/**
 * The business config as the settings step reads it: the message price entry (ImagePreloadManager's step, DispatchLambda2
 * kind 5, still out, also reads its moment `config`).
 */
data class ImageRequestResult(val messagePrice: PriceEntry?)

/** The kept business config (a JSON object here) as [ImageRequestResult]: `messagePrice.enabled`. */
fun BusinessConfig.toImageRequestResult() = ImageRequestResult(
    (this["messagePrice"] as? JsonObject)?.let { PriceEntry((it["enabled"] as? JsonPrimitive)?.booleanOrNull) },
)

/**
 * StateViewModel3's start (kind 11, launched undispatched from its init): the business config that the app's start
 * keeps (StartupRefreshTask 2: RemoteAppConfigRepository.preDownloadConfig into SessionModule) goes, each time it
 * changes, to DispatchLambda2 kind 17's step.
 */
class StateTask(
    private val holder: Any,
    private val completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            11 -> SessionModule.businessConfig.collect { messagePriceConfigUpdate(holder, it?.toImageRequestResult()) }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
