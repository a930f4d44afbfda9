/*
 * Declares a static helper that forwards a product query to PlayBillingGateway, plus a holder for
 * one purchases update from the billing client.
 */
package unnamed;

import com.android.billingclient.api.Purchase;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;

public interface CollectionRequestHelper {
    static Object query(CollectionRequestHelper helper, List list, SuspendLambda continuation) {
        // The helper must really be a PlayBillingGateway or the cast throws ClassCastException;
        // true is always passed as the second argument.
        return ((PlayBillingGateway) helper).queryProducts(list, true, continuation);
    }

    /** One purchases update from the billing client: its response code and the purchases it carries. */
    final class Request {
        public final int responseCode;
        /**
         * The debug message is kept next to the response code, for reporting alongside it.
         */
        public final String debugMessage;
        public final List<Purchase> purchases;

        public Request(int responseCode, String debugMessage, List<Purchase> purchases) {
            this.responseCode = responseCode;
            this.debugMessage = debugMessage;
            this.purchases = purchases;
        }
    }
}
