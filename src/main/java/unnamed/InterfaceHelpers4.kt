package unnamed

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The billing client's purchase listener: logs each update under the gateway's logger and hands
 * it on to the gateway's request flow.
 */
class InterfaceHelpers4(
    private val logger: Analytics,
    private val requests: MutableSharedFlow<CollectionRequestHelper.Request>,
) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        val list = purchases.orEmpty()
        logger.logEvent(
            "billing.purchases.updated",
            if (result.responseCode == 0) "success" else "failure",
            "responseCode=${result.responseCode} debugMessage=${result.debugMessage} purchaseCount=${list.size}",
            sensitiveValues = list.map { it.purchaseToken },
        )
        requests.tryEmit(CollectionRequestHelper.Request(result.responseCode, result.debugMessage, list))
    }
}
