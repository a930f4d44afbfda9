package unnamed

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The web page's Google Play purchase: hands the product to the purchase coordinator on the main
 * thread and answers {status, message}. Moved out of StartupTaskCoroutine.kt, which held it beside
 * bodies of other classes.
 */
suspend fun purchase(
    productId: String,
    holder: PurchaseHolder?,
    activity: Activity
): JsonObject {
    if (holder == null) {
        error("Google Play purchase is unavailable")
    }
    val coordinator = holder.coordinator
    // The coordinator call runs on the main thread; immediate skips the re-dispatch when the
    // caller is already there.
    val result = withContext(Dispatchers.Main.immediate) {
        coordinator.cancelPaymentPage(
            productId = productId,
            activity = activity
        )
    }
    // A null result fails with the same error as a missing holder.
    result?.let { purchaseResult ->
        return buildJsonObject {
            put("status", purchaseResult.status)
            // status is always written; message only when present.
            purchaseResult.message?.let { put("message", it) }
        }
    }
    error("Google Play purchase is unavailable")
}
