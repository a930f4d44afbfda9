/*
 * Tap handler for a photo item. In multi-select mode it toggles the item's client id in the
 * selected set; otherwise it passes the item list and this item's index to a callback.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SelectionToggleAction implements Function0 {
    public final PhotoItem item;
    public final Function2 callback;
    public final ArrayList items;
    public final int index;
    public final MutableState isMultiSelect;
    public final MutableState selected;

    public SelectionToggleAction(PhotoItem photoItem, Function2 function2, ArrayList arrayList, int i, MutableState mutableState, MutableState mutableState2) {
        this.item = photoItem;
        this.callback = function2;
        this.items = arrayList;
        this.index = i;
        this.isMultiSelect = mutableState;
        this.selected = mutableState2;
    }

    @Override
    public final Object invoke() {
        if (((Boolean) this.isMultiSelect.getValue()).booleanValue()) {
            MutableState mutableState = this.selected;
            Set set = (Set) mutableState.getValue();
            String string = this.item.getClientId();
            // The state is set to a new set value. For example, {a,b} with id b becomes {a}, and
            // with id c becomes {a,b,c}.
            mutableState.setValue(set.contains(string) ? kotlin.collections.SetsKt.minus(set, string) : SetUtils.plus(set, string));
        } else {
            // The index is boxed to an Integer for the Function2 call.
            Integer num = this.index;
            this.callback.invoke(this.items, num);
        }
        return Unit.INSTANCE;
    }
}
