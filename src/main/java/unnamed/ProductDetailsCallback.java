/*
 * Handles the Play Billing reply to a product-details query that a suspended coroutine awaits.
 * Each reply is first logged: offer tokens, response code, returned and missing product ids, and
 * each unfetched product. Then, if the continuation is still active, it is resumed with a
 * BillingException on a non-zero code. Otherwise it is resumed with PlayProduct entries for
 * products that have a one-time offer. With cacheDetails set, those products and their logger are
 * also stored in the gateway's maps.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.UnfetchedProduct;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.CancellableContinuation;

public final class ProductDetailsCallback implements ProductDetailsResponseListener {
    /**
     * Shared list that this callback appends to and passes to every logEvent call.
     */
    public final ArrayList offerTokens;
    public final Analytics logger;
    public final List productIds;
    public final CancellableContinuation continuation;
    public final PlayBillingGateway gateway;
    /**
     * When true, mapped product details are stored in the gateway for later lookup.
     */
    public final boolean cacheDetails;

    public ProductDetailsCallback(ArrayList arrayList, Analytics analytics, List list, CancellableContinuation selendroidDriver, PlayBillingGateway playBillingGateway, boolean z) {
        this.offerTokens = arrayList;
        this.logger = analytics;
        this.productIds = list;
        this.continuation = selendroidDriver;
        this.gateway = playBillingGateway;
        this.cacheDetails = z;
    }

    /**
     * Logging runs before the isActive check, so a reply that arrives after cancellation is still
     * recorded.
     */
    @Override // com.android.billingclient.api.ProductDetailsResponseListener
    public final void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
        billingResult.getClass();
        queryProductDetailsResult.getClass();
        Iterable productDetailsList = queryProductDetailsResult.getProductDetailsList();
        productDetailsList.getClass();
        ArrayList arrayList = new ArrayList();
        for (ProductDetails productDetails : (Iterable<ProductDetails>) productDetailsList) {
            Iterable oneTimePurchaseOfferDetailsList = productDetails.getOneTimePurchaseOfferDetailsList();
            // Products with no one-time offer list add no tokens.
            if (oneTimePurchaseOfferDetailsList == null) {
                oneTimePurchaseOfferDetailsList = EmptyList.INSTANCE;
            }
            ArrayList arrayList2 = new ArrayList();
            Iterator it = oneTimePurchaseOfferDetailsList.iterator();
            while (it.hasNext()) {
                String offerToken = ((ProductDetails.OneTimePurchaseOfferDetails) it.next()).getOfferToken();
                // Offers whose token is null are left out of the token list.
                if (offerToken != null) {
                    arrayList2.add(offerToken);
                }
            }
            arrayList.addAll(arrayList2);
        }
        ArrayList arrayList3 = this.offerTokens;
        // Tokens pile up across calls if the same list is reused, because nothing clears it.
        arrayList3.addAll(arrayList);
        // Only response code 0 counts as success, for both this label and the resume below.
        String str = billingResult.getResponseCode() == 0 ? "success" : "failure";
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Iterable productDetailsList2 = queryProductDetailsResult.getProductDetailsList();
        productDetailsList2.getClass();
        ArrayList arrayList4 = new ArrayList(CollectionUtils2.collectionSizeOrDefault(productDetailsList2, 10));
        Iterator it2 = productDetailsList2.iterator();
        while (it2.hasNext()) {
            arrayList4.add(((ProductDetails) it2.next()).getProductId());
        }
        // Duplicates are dropped from the requested ids before the difference is taken.
        List requestedIds = CollectionsKt.distinct(this.productIds);
        Iterable productDetailsList3 = queryProductDetailsResult.getProductDetailsList();
        productDetailsList3.getClass();
        ArrayList arrayList5 = new ArrayList(CollectionUtils2.collectionSizeOrDefault(productDetailsList3, 10));
        Iterator it3 = productDetailsList3.iterator();
        while (it3.hasNext()) {
            arrayList5.add(((ProductDetails) it3.next()).getProductId());
        }
        // Example: requested [a, a, b] and returned [b] give missingProductIds [a].
        List missingProductIds = CollectionsKt.minus(requestedIds, CollectionsKt.toSet(arrayList5));
        CancellableContinuation continuation = this.continuation;
        // Read before logging so the log shows whether anyone was still waiting when the reply
        // came.
        boolean z = continuation.isActive();
        StringBuilder sb = new StringBuilder();
        sb.append("responseCode=");
        sb.append(responseCode);
        sb.append(" debugMessage=");
        sb.append(debugMessage);
        sb.append(" returnedProductIds=");
        sb.append(arrayList4);
        sb.append(" missingProductIds=");
        sb.append(missingProductIds);
        sb.append(" continuationActive=");
        sb.append(z);
        Analytics.logEvent(this.logger, "billing.products.response", str, sb.toString(), null, arrayList3, 8);
        Iterable unfetchedProductList = queryProductDetailsResult.getUnfetchedProductList();
        unfetchedProductList.getClass();
        // Each unfetched product gets its own event labelled skipped, with its id, type and status
        // code.
        Iterator it4 = unfetchedProductList.iterator();
        while (it4.hasNext()) {
            UnfetchedProduct unfetchedProduct = (UnfetchedProduct) it4.next();
            String productId = unfetchedProduct.getProductId();
            String productType = unfetchedProduct.getProductType();
            int statusCode = unfetchedProduct.getStatusCode();
            StringBuilder details = new StringBuilder("productId=" + productId + " productType=" + productType + " statusCode=");
            details.append(statusCode);
            Analytics.logEvent(this.logger, "billing.product.unfetched", "skipped", details.toString(), null, arrayList3, 8);
        }
        // isActive is false once the continuation is cancelled or already resumed, and resuming
        // then would fail, so the callback stops after logging.
        if (!continuation.isActive()) {
            return;
        }
        if (billingResult.getResponseCode() != 0) {
            kotlin.Result.Companion resultCompanion = kotlin.Result.Companion;
            // The failure carries the billing response code and debug message to the awaiting
            // caller.
            BillingException billingQueryException = new BillingException(billingResult.getResponseCode(), billingResult.getDebugMessage());
            continuation.resumeWith(kotlin.ResultKt.createFailure(billingQueryException));
            return;
        }
        Iterable productDetailsList4 = queryProductDetailsResult.getProductDetailsList();
        productDetailsList4.getClass();
        ArrayList arrayList6 = new ArrayList();
        Iterator it5 = productDetailsList4.iterator();
        while (it5.hasNext()) {
            ProductDetails productDetails2 = (ProductDetails) it5.next();
            productDetails2.getClass();
            List<ProductDetails.OneTimePurchaseOfferDetails> oneTimePurchaseOfferDetailsList2 = productDetails2.getOneTimePurchaseOfferDetailsList();
            // Only the first one-time offer of a product is used.
            ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = oneTimePurchaseOfferDetailsList2 != null ? (ProductDetails.OneTimePurchaseOfferDetails) CollectionsKt.firstOrNull(oneTimePurchaseOfferDetailsList2) : null;
            Analytics analytics = this.logger;
            PlayProduct playProduct = null;
            if (oneTimePurchaseOfferDetails == null) {
                // Products without a one-time offer are logged with reason missing_one_time_offer
                // and left out of the result.
                Analytics.logEvent(analytics, "billing.product.map", "skipped", "productId=" + productDetails2.getProductId() + " reason=missing_one_time_offer", null, null, 24);
            } else {
                if (this.cacheDetails) {
                    PlayBillingGateway playBillingGateway = this.gateway;
                    // Keyed by product id, so a later reply for the same id replaces the earlier
                    // details and logger.
                    playBillingGateway.productDetailsById.put(productDetails2.getProductId(), productDetails2);
                    playBillingGateway.loggersByProduct.put(productDetails2.getProductId(), analytics);
                }
                // requireNonNull throws if the product id, formatted price or name is null, which
                // aborts the whole callback.
                playProduct = new PlayProduct(Objects.requireNonNull(productDetails2.getProductId()), Objects.requireNonNull(oneTimePurchaseOfferDetails.getFormattedPrice()), oneTimePurchaseOfferDetails.getPriceCurrencyCode(), oneTimePurchaseOfferDetails.getOfferToken(), oneTimePurchaseOfferDetails.getPriceAmountMicros(), Objects.requireNonNull(productDetails2.getName()), productDetails2.getDescription());
            }
            if (playProduct != null) {
                arrayList6.add(playProduct);
            }
        }
        kotlin.Result.Companion resultCompanion2 = kotlin.Result.Companion;
        // Resumes with the mapped products, which may be an empty list when none had a one-time
        // offer.
        continuation.resumeWith(arrayList6);
    }
}
