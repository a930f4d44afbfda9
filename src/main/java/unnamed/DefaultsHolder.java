/*
 * Builds a default ScrollConfig once, at class load, and offers a composable helper that remembers
 * a FeedLoader per tab index. rememberTabState caches a factory lambda in the composer's slot. It
 * then hands that lambda, with FeedLoader.TAG as the saver, to SaveableUtils.getOrCreate, which
 * supplies the loader.
 */
package unnamed;

import androidx.compose.foundation.gestures.Orientation;

import androidx.compose.runtime.Composer;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

public abstract class DefaultsHolder {

    public static final ScrollConfig DEFAULT_CONFIG;

    static {
        ScrollSpec spec = new ScrollSpec(1);
        EmptyItemList items = EmptyItemList.INSTANCE;
        Orientation orientation = Orientation.Vertical;
        ZipFileOutput scope = ScopeFactory.createCoroutineScope(EmptyCoroutineContext.INSTANCE);
        DensityInfo density = Section.create();
        long constraints = SizeUtils.pack(0, 0, 0, 0, 15);
        // Vertical config with zero sizes and offsets, an empty item list, a scope on the empty
        // context and no first argument.
        DEFAULT_CONFIG = new ScrollConfig(null, 0, false, 0.0F, spec, 0.0F, false, scope, density, constraints, items, 0, 0, 0, false, orientation, 0, 0);
    }

    public static final FeedLoader rememberTabState(int index, Composer composer, int changedFlags, int defaultFlags) {
        boolean defaultChanged = true;
        // Bit 0 of defaultFlags marks index as omitted by the caller, so it falls back to 0.
        if ((defaultFlags & 1) != 0) {
            index = 0;
        }
        Object[] inputs = new Object[0];
        StateSaver saver = FeedLoader.TAG;
        // The cached factory is rebuilt when the index changed or nothing is remembered yet.
        boolean invalid = composer.changed(index) | (((changedFlags & 0x70 ^ 0x30) <= 32 || !composer.changed(0)) && (changedFlags & 0x30) != 32 ? false : defaultChanged);
        Object cached = composer.rememberedValue();
        // EmptySlot means nothing was remembered yet. The lambda captures a copy of index, so a
        // later change needs a new lambda.
        if (invalid || cached == EmptySlot.INSTANCE) {
            int initialIndex = index;
            cached = (Function0) () -> new FeedLoader(initialIndex, 0);
            composer.updateRememberedValue(cached);
        }
        return (FeedLoader) SaveableUtils.getOrCreate(inputs, saver, (Function0) cached, composer, 0);
    }
}
