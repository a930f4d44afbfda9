/*
 * Collects recharge events and turns them into user messages and a one-time page close. Completed
 * sends the success text and, on its first occurrence, sets the shared flag and calls the current
 * close callback. Success routes a product message to the failure handler until that flag is set,
 * and to the success handler afterwards. Cancelled sends the cancel text.
 */
package unnamed

import android.content.Context
import android.content.res.Resources

import androidx.compose.runtime.State

import com.zalriren.lito.R

import kotlinx.coroutines.flow.FlowCollector

class RechargeResultHandler(
    val hasNotifiedFailure: BooleanHolder,
    val emitSuccessMessage: EventHandler?,
    val emitFailureMessage: EventHandler?,
    val context: Context,
    val resources: Resources,
    val closePagesMiddleware: State<() -> Unit>,
) : FlowCollector<RechargeEvent> {
    override suspend fun emit(value: RechargeEvent) {
        when (value) {
            is Success -> {
                val target = if (hasNotifiedFailure.value) {
                    emitSuccessMessage
                } else {
                    emitFailureMessage
                }
                if (target != null) {
                    EventHandler.send(target, resolveMessage(value.productName, context))
                }
            }

            RechargeEvent.Completed -> {
                if (emitSuccessMessage != null) {
                    EventHandler.send(
                        emitSuccessMessage,
                        resources.getString(R.string.recharge_success_text1),
                    )
                }
                // The flag lets the close callback run at most once while it stays true; reading
                // closePagesMiddleware.value here picks up the latest lambda.
                if (!hasNotifiedFailure.value) {
                    hasNotifiedFailure.value = true
                    closePagesMiddleware.value.invoke()
                }
            }

            RechargeEvent.Cancelled -> {
                if (emitFailureMessage != null) {
                    EventHandler.send(
                        emitFailureMessage,
                        resources.getString(R.string.recharge_cancel_text01),
                    )
                }
            }
        }
    }
}
