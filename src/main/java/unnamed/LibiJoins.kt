package unnamed

import android.util.Log
import androidx.compose.ui.graphics.Color

// lib-other (helper libi): types written from the one file that names them (no other file uses the name), with
// only what that file calls, as LibOtherGJoins.kt does. If a later pass finds one of these to be a library type,
// replace the declaration by a typealias.

/** What ReleasableStore is: a holder released by onDestroy (its only member that any file names). */
interface Releasable {
    fun onDestroy()
}

/**
 * The declaring class of the property that TargetFunctionReference (a kotlinc property-reference class) names:
 * the reference only carries it as metadata (`ReferenceOwner.class`); which class it was survives nowhere.
 */
class ReferenceOwner

/**
 * The recharge screen's UI state that Buffer2 (the recharge view model, out) publishes: ShowPopupState2 (balance
 * only, null at first), ShowErrorState2, ShowReadyState and ShowDeactivate. R8 gave it the name PurchaseState,
 * which in the build is the Play purchase enum. Its members are those BusyState overrides.
 */
interface RechargeUiState {
    fun getBalance(): String?

    fun getResolvedNavigationRequestId(): String?
}

/** Buffer2's busy state, ShowDeactivate(products, balance, productId, stage, catalogTag): BusyState's five fields. */
typealias ShowDeactivate = BusyState

// MultiFunction1 (R8-merged lambdas). Kind 3 boxes a compose Color: GiftPanelComposables.java builds its gradient
// stops as `new ColorDefaults(long)`, the boxed Color; R8 merged that name with the colour holder ColorDefaults.kt.

/** The boxed Color of a packed colour value (the constructor of R8's Color box, for Kotlin callers). */
fun ColorDefaults(value: Long): Color = Color(value.toULong())

/** Color.Unspecified's packed value. */
val ColorDefaults.UNSET: Long get() = Color.Unspecified.value.toLong()

/** The packed value of an ARGB int colour (compose's Color(Int)). */
fun SerializationHelper.toColorValue(argb: Int): Long = Color(argb).value.toLong()

/** camera-pipe's error-log gate (its Log.ERROR_LOGGABLE: the "CXCP" tag at ERROR); kind 4 is its surface error log. */
fun NodeUtils.isLoggingEnabled(): Boolean = Log.isLoggable("CXCP", Log.ERROR)
