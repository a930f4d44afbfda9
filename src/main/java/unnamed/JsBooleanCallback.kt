package unnamed

import android.webkit.ValueCallback

/**
 * Reports true only when the script returned "true" and the runtime's current
 * timestamp still equals [expectedTimestamp].
 */
class JsBooleanCallback(
    val callback: ((Boolean) -> Unit)?,
    val expectedTimestamp: Long?,
    val runtime: ConditionChecker
) : ValueCallback<Any?> {
    /**
     * A null or non-"true" result reports false; a null callback drops the result.
     */
    override fun onReceiveValue(result: Any?) {
        val jsValue = result as String?
        callback?.invoke(
            if (jsValue == "true") {
                // With no chatRuntime this is null, which matches only a null expectedTimestamp.
                val currentTimestamp = runtime.chatRuntime?.getTimestamp()
                expectedTimestamp == currentTimestamp
            } else {
                false
            }
        )
    }
}
