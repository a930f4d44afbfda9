/*
 * Passes its StateStore to StoreBackedHolder and adds no behavior of its own.
 */
package unnamed;

public final class ViewModelHolder extends StoreBackedHolder {
    public ViewModelHolder(StateStore store) {
        super(store);
    }
}
