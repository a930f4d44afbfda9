/*
 * Supplier whose result depends on kind. Kind 0 treats value as another ProviderFactory holding a
 * Context and builds a new FileBackedStore from it on every call. Any other kind returns value as
 * stored.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

import android.content.Context;

public final class ProviderFactory implements Supplier {
    public final int kind;
    public final Object value;

    public ProviderFactory(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        Object obj = this.value;
        switch (i) {
            case 0:
                return new FileBackedStore((Context) ((ProviderFactory) obj).value, new Flow(21), new CacheImageFactory(20));
            default:
                return obj;
        }
    }
}
