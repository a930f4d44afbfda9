/*
 * Forwards a value change to the callback only while this instance is the state's current
 * subscription.
 */
package unnamed

internal class StateSubscription(
    private val state: StateHolder3,
    private val onTextFieldValueChange: MediaSessionCallback
) {
    fun emitIfCurrent(previous: TextFieldValue, current: TextFieldValue) {
        if (state.subscriptionRef.get() == this) {
            onTextFieldValueChange(previous, current)
        }
    }
}
