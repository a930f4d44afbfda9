/*
 * Supplier whose get returns the object given to the constructor, null included.
 */
package unnamed;

import java.util.function.Supplier;

public final class ConstantSupplier implements Supplier {
    public final Object value;

    public ConstantSupplier(Object obj) {
        this.value = obj;
    }

    @Override
    public Object get() {
        return this.value;
    }
}
