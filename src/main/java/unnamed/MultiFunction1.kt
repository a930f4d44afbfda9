/*
 * One Function1 class whose behaviour is chosen by kind, with one shared instance per kind kept in
 * the companion. Kinds 0, 1, 2 and any unknown kind return null; kind 3 builds a ColorDefaults;
 * kind 4 logs a throwable and returns Unit.
 */
package unnamed

import android.util.Log
import java.util.concurrent.CancellationException

class MultiFunction1(
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                null
            }
            1 -> {
                null
            }
            2 -> {
                null
            }
            3 -> {
                // false maps to UNSET; any other argument must be an Int or the cast throws
                // ClassCastException.
                if (p1 == false) ColorDefaults(ColorDefaults.UNSET)
                else ColorDefaults(SerializationHelper.toColorValue(p1 as Int))
            }
            4 -> {
                val th = p1 as Throwable?
                if (th != null && th !is CancellationException && NodeUtils.isLoggingEnabled()) {
                    Log.e("CXCP", "Surface setup error!", th)
                }
                Unit
            }
            else -> {
                null
            }
        }
    }


    companion object {
        @JvmField val intNoOp0 = MultiFunction1(0)
        @JvmField val intNoOp1 = MultiFunction1(1)
        @JvmField val intNoOp2 = MultiFunction1(2)
        @JvmField val toWrapped = MultiFunction1(3)
        @JvmField val logSurfaceError = MultiFunction1(4)
        @JvmField val ignoreOther = MultiFunction1(5)
    }
}
