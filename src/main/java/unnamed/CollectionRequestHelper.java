package unnamed;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;

public interface CollectionRequestHelper {
    static Object query(CollectionRequestHelper helper, List list, SuspendLambda continuation) {
        return ((PlayBillingGateway) helper).queryProducts(list, true, continuation);
    }
}
