package unnamed

import android.content.Context
import com.zalriren.lito.R

// gifts5: names the recharge and gift screens call that are defined nowhere, written from their callers.

/**
 * Puts a fetched wallet's coins into the app's balance store (VersionedStateStore), unless the store was reset (a logout)
 * since [version] was read, as GiftCatalogCache does with a send's balance. The wallet refresh (refreshWallet,
 * MainActJoins.kt) calls it: the panels and the recharge screen read the balance there.
 */
fun storeCoinBalance(version: Long, wallet: Wallet) {
    wallet.assets.firstOrNull { it.assetType == 1 }?.let { coins ->
        VersionedStateStore.INSTANCE.updateIfCurrent(version, UserBalance(coins.balance, coins.balanceDisplay, coins.status, coins.modifyTime), null)
    }
}

/** The coin balance the screens show: the store's, while its status is 1 (GiftPanelViewModel.initialBalance's rule). */
fun currentCoinBalance(value: Any?): String? = (value as UserBalance?)?.takeIf { it.status == 1 }?.balanceDisplay

/**
 * A recharge error the recharge view model (Buffer2, out) shows through ResourceTextBinder's getStatusText. Only the
 * kinds the recharge entry reaches are written: billing that cannot be reached (CatalogSyncLambda's
 * BillingUnavailableError) and a purchase that billing fails (Buffer2.onPurchasesUpdated's BillingFailedError).
 */
sealed interface ErrorState

data object BillingUnavailableError : ErrorState

data object BillingFailedError : ErrorState

/** The text of a recharge error (ResourceTextBinder.RechargeResultCollector's getStatusText(kind, context)). */
fun getStatusText(kind: ErrorState, context: Context): String = context.getString(
    when (kind) {
        BillingUnavailableError -> R.string.recharge_billing_unavailable
        BillingFailedError -> R.string.recharge_billing_failed
    },
)

/** A gift send's outcome on GiftPanelViewModel's events (ResourceTextBinder.GiftResultCollector's GiftSent / GiftFailed). */
data class GiftSent(val gift: GiftItem) : GiftResult

data class GiftFailed(val error: UiError) : GiftResult
