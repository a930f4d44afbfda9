/*
 * Queries Play Billing for in-app purchases once the gateway reports it is connected. It suspends
 * until PurchasesQueryListener, which receives resultList and the analytics scope, resumes the
 * continuation.
 */
package unnamed

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import java.util.ArrayList
import kotlinx.coroutines.suspendCancellableCoroutine

internal class PurchaseQuery(
    private val billing: PlayBillingGateway,
    private val resultList: ArrayList<Purchase>,
) {
    suspend fun run(scope: Analytics): Any? {
        billing.ensureConnected()
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        return suspendCancellableCoroutine<Any?> { cont ->
            billing.billingClient.queryPurchasesAsync(params, PurchasesQueryListener(resultList, scope, cont))
        }
    }
}
