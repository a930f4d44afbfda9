package unnamed;

/**
 * Gives the start and end of a range, each as a ListenableFutureLike.
 */
public interface RangeProvider {
    ListenableFutureLike getStart();
    ListenableFutureLike getEnd();
}
