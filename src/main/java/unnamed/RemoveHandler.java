/*
 * Function that removes its argument from the wrapped collection and returns Unit. Variant 0 casts
 * the argument to Long first, so any other type throws ClassCastException; other variants remove
 * any object. The result of remove is dropped, so an absent element changes nothing.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RemoveHandler implements Function1 {
    public final int variant;
    public final java.util.Collection collection;

    public RemoveHandler(java.util.Collection observableCollection, int i) {
        this.variant = i;
        this.collection = observableCollection;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                Long value = (Long) obj;
                this.collection.remove(value);
                return Unit.INSTANCE;
            default:
                this.collection.remove(obj);
                return Unit.INSTANCE;
        }
    }
}
