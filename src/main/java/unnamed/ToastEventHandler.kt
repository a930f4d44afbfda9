/*
 * Collects toast events and shows them through the optional sink, with kind choosing which event
 * type is accepted. Kind 0 takes ShowToast values and shows either their text or a resource string
 * formatted with their count. Any other kind takes ToastResult values and shows the success
 * message, or on ToastFailure invokes the function held in resourcesLazy.
 */
package unnamed

import android.content.res.Resources

import com.zalriren.lito.R

import kotlin.Unit
import kotlin.jvm.functions.Function0

class ToastEventHandler(private val sink: EventHandler?, private val resourcesLazy: ValueCell, private val kind: Int) : Collector {
public override suspend fun e(o: Any?): Any? {
    val c = resourcesLazy
    val b = sink
    when (kind) {
        0 -> {
            val dm = o as ShowToast
            if (dm is ToastMessageWithText) {
                // With a null sink the event is consumed and nothing is shown.
                if (b != null) {
                    EventHandler.show(b, dm.text)
                }
                return Unit
            } else if (dm !is ToastMessageWithResId) {
                // Any other ShowToast subtype goes to Assertions.unreachable and returns null.
                Assertions.unreachable()
                return null
            } else {
                if (b != null) {
                    // The event's count fills the format argument of register_interest_toast2.
                    EventHandler.show(b, (c.getValue() as Resources).getString(R.string.register_interest_toast2, dm.count))
                }
                return Unit
            }
        }
        else -> {
            val qu = o as ToastResult
            if (qu is ToastSuccess) {
                if (b != null) {
                    EventHandler.show(b, qu.message)
                }
                return Unit
            } else if (qu != ToastFailure) {
                Assertions.unreachable()
                return null
            } else {
                ToastDefaults.instance
                (c.getValue() as Function0<*>).invoke()
                return Unit
            }
        }
    }
}}
