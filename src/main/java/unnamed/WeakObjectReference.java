package unnamed;

import java.lang.ref.WeakReference;

public final class WeakObjectReference extends WeakReference {
    /**
     * Constructs a new instance of this class referring to {@code object}.
     *
     * @param object the object the new WeakReference refers to.
     */
    public WeakObjectReference(Object object) {
        super(object);
    }

}
