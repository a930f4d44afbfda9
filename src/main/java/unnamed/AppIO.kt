package unnamed

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.PurchasesUpdatedListener

/** Builds the Play billing client for a context, with its purchase listener; pending purchases are allowed. */
class AppIO(
    private val context: Context,
    private val listener: PurchasesUpdatedListener,
) {
    fun build(): BillingClient =
        BillingClient
            .newBuilder(context)
            .setListener(listener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
}
