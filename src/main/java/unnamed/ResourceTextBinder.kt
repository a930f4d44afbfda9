/*
 * Turns flow results into messages shown through EventHandler.show. GiftResultCollector handles
 * gift outcomes and SendResultCollector handles send outcomes. The outer class holds no state, and
 * each collector keeps its handlers and callbacks for one collection.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import com.zalriren.lito.R
import kotlinx.coroutines.flow.FlowCollector

class ResourceTextBinder() {
    class GiftResultCollector(
        val onGiftSent: (Any?) -> Unit,
        val successHandler: EventHandler?,
        val resources: Resources,
        val onFinished: () -> Unit,
        val errorHandler: EventHandler
    ) : FlowCollector<GiftResult> {
        override suspend fun emit(value: GiftResult) {
            when (value) {
                is GiftSent -> {
                    // A sent gift goes to onGiftSent first. The success string is then shown if a
                    // success handler exists, and onFinished runs last even without one. A failure
                    // never calls onFinished.
                    onGiftSent(value.gift)
                    if (successHandler != null) {
                        EventHandler.show(successHandler, resources.getString(R.string.send_gift_success))
                    }
                    onFinished()
                }

                is GiftFailed -> {
                    // A message error supplies its text directly, while a resource error resolves
                    // its resId.
                    val message = when (val error = value.error) {
                        is MessageError -> error.message
                        is ResourceError -> resources.getString(error.resId)
                    }
                    EventHandler.show(errorHandler, message)
                }
            }
        }

    }

    class SendResultCollector(
        val successHandler: EventHandler?,
        val successMessage: String,
        val errorHandler: EventHandler,
        val defaultError: k56<String>,
        val useErrorHandler: k56<Boolean>
    ) : FlowCollector<SendOutcome> {
        override suspend fun emit(value: SendOutcome) {
            when (value) {
                SendSuccess -> {
                    if (successHandler != null) {
                        EventHandler.show(successHandler, successMessage)
                    }
                }

                is SendFailure -> {
                    // A null message falls back to defaultError. If useErrorHandler is false, the
                    // text goes to the success handler, or is dropped when that handler is null.
                    val eText = value.message ?: defaultError.value
                    if (useErrorHandler.value) {
                        EventHandler.show(errorHandler, eText)
                    } else if (successHandler != null) {
                        EventHandler.show(successHandler, eText)
                    }
                }
            }
        }

    }
}
