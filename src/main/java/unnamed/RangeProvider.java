/*
 * Supplies the start and end of a range as ListenableFutures.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface RangeProvider {
    ListenableFuture getStart();
    ListenableFuture getEnd();
}
