/*
 * Keeps at most one active mutation: enqueueMutation rejects a newcomer whose a compares lower
 * than the current one's, otherwise swaps it in atomically and calls cancel on the replaced
 * mutation's b.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

public final class MutationQueue {
    public final AtomicReference mutationRef = new AtomicReference(null);
    public final a66 mutationLock = new a66();

    public final void enqueueMutation(u56 mutation) {
        while (true) {
            AtomicReference atomicReference = this.mutationRef;
            u56 current = (u56)atomicReference.get();
            // Equal a values still replace; if compareAndSet fails, the outer loop re-reads the
            // reference and checks priority again.
            if (current != null && mutation.a.compareTo(current.a) < 0) {
                throw new CancellationException("Current mutation had a higher priority");
            }
            do {
                if (atomicReference.compareAndSet((Object)current, (Object)mutation)) {
                    if (current == null) return;
                    current.b.cancel(new b63("Mutation interrupted", 0));
                    return;
                }
            } while (atomicReference.get() == current);
        }
    }
}
