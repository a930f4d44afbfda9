/*
 * Saved-state provider with two behaviours chosen by kind. Built from a SavedStateRegistry (kind
 * 1), it registers itself under "androidx.savedstate.Restarter" and saves its LinkedHashSet as the
 * "classes_to_restore" string list. Built from a StateRestorer (kind 0), saving calls that
 * restorer's save and returns a new empty Bundle.
 */
package unnamed;

import android.os.Bundle;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class RestarterStateProvider implements StateProvider {

    public final int kind;
    public final Object payload;

    public RestarterStateProvider(SavedStateRegistry savedStateRegistry) {
        this.kind = 1;
        this.payload = new LinkedHashSet();
        savedStateRegistry.registerSavedStateProvider("androidx.savedstate.Restarter", this);
    }

    @Override
    public final Bundle saveState() {
        int kind = this.kind;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                Bundle bundle = new Bundle();
                ((StateRestorer) payload).save();
                return bundle;
            default:
                SavedStateSupport.INSTANCE.getClass();
                Bundle bundle2 = Section.bundleOf(Arrays.copyOf(new Pair[0], 0));
                List list = CollectionsKt.p0((LinkedHashSet) payload);
                list.getClass();
                bundle2.putStringArrayList("classes_to_restore", androidx.savedstate.SavedStateWriterKt.toArrayListUnsafe(list));
                return bundle2;
        }
    }

    public RestarterStateProvider(StateRestorer stateRestorer) {
        this.kind = 0;
        this.payload = stateRestorer;
    }
}
