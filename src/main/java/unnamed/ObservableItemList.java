/*
 * List of GraphRequestContext values held in its own ArrayList copy of the constructor input, so
 * later changes to the source collection do not show through. Every construction increments the
 * shared instanceCount. add and set reject null with a NullPointerException from getClass. The
 * Object-typed queries answer not-found for non-null values of another type and otherwise defer to
 * AbstractList, which walks this list through size, get and, for removal, remove(int).
 */
package unnamed;

import android.os.Handler;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class ObservableItemList extends AbstractList<GraphRequestContext> {
    public static final AtomicInteger instanceCount = new AtomicInteger();
    public final ArrayList<GraphRequestContext> items;
    public final ArrayList callbacks;
    public Handler pending;

    public ObservableItemList(List<GraphRequestContext> items) {
        instanceCount.incrementAndGet();
        this.callbacks = new ArrayList<>();
        this.items = new ArrayList<>(items);
    }

    public ObservableItemList(GraphRequestContext... requests) {
        instanceCount.incrementAndGet();
        this.callbacks = new ArrayList<>();
        this.items = new ArrayList<>(Objects.requireNonNull(Arrays.asList(requests)));
    }

    @Override
    public final boolean add(GraphRequestContext graphRequestContext) {
        graphRequestContext.getClass();
        return this.items.add(graphRequestContext);
    }

    @Override
    public final void clear() {
        this.items.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        // null is not filtered here and goes on to the inherited search.
        if ((obj == null ? false : !(obj instanceof GraphRequestContext)) ) {
            return false;
        }
        return super.contains((GraphRequestContext) obj);
    }

    @Override
    public final GraphRequestContext get(int i) {
        return (GraphRequestContext) this.items.get(i);
    }

    @Override
    public final int indexOf(Object obj) {
        if ((obj == null ? false : !(obj instanceof GraphRequestContext)) ) {
            return -1;
        }
        return super.indexOf((GraphRequestContext) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if ((obj == null ? false : !(obj instanceof GraphRequestContext)) ) {
            return -1;
        }
        return super.lastIndexOf((GraphRequestContext) obj);
    }

    @Override
    public final boolean remove(Object obj) {
        if ((obj == null ? false : !(obj instanceof GraphRequestContext)) ) {
            return false;
        }
        // AbstractList.remove(Object) removes the first equal element through its iterator, which
        // calls remove(int) below.
        return super.remove((GraphRequestContext) obj);
    }

    @Override
    public final GraphRequestContext set(int i, GraphRequestContext graphRequestContext) {
        graphRequestContext.getClass();
        return (GraphRequestContext) this.items.set(i, graphRequestContext);
    }

    @Override
    public final int size() {
        return this.items.size();
    }

    @Override
    public final void add(int i, GraphRequestContext graphRequestContext) {
        graphRequestContext.getClass();
        this.items.add(i, graphRequestContext);
    }

    @Override
    public final GraphRequestContext remove(int i) {
        return (GraphRequestContext) this.items.remove(i);
    }

}
