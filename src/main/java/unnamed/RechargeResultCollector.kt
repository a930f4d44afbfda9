package unnamed

import android.content.Context
import android.content.res.Resources
import com.zalriren.lito.R
import kotlinx.coroutines.flow.FlowCollector

// Moved unchanged out of ResourceTextBinder (its nested RechargeResultCollector), which comes into the build
// without it; this one waits on the recharge view model Buffer2 (out).
class RechargeResultCollector(
    val viewModel: Buffer2,
    val successHandler: EventHandler?,
    val errorHandler: EventHandler,
    val context: Context,
    val resources: Resources
) : FlowCollector<RechargeResult> {
    override suspend fun emit(value: RechargeResult) {
        when (value) {
            is ShowErrorState -> {
                // With DefaultPaymentStatus the error text goes to successHandler, and nothing
                // is shown if that is null; otherwise it goes to errorHandler.
                val target = if (viewModel.payment.status.value == DefaultPaymentStatus) successHandler else errorHandler
                if (target != null) {
                    EventHandler.show(target, getStatusText(value.kind, context))
                }
            }

            // Success text appears only when successHandler is set; cancellation always goes
            // to errorHandler.
            UnitValue -> {
                if (successHandler != null) {
                    EventHandler.show(successHandler, resources.getString(R.string.recharge_success_text1))
                }
            }

            RechargeCancelled -> {
                EventHandler.show(errorHandler, resources.getString(R.string.recharge_cancel_text01))
            }
        }
    }

}
