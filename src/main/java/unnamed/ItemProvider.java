/*
 * Item source for list rendering: count, lookup by index, reverse lookup and item composition;
 * item types default to null.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public interface ItemProvider {
    default Object getItemType(int i) {
        return null;
    }

    int getItemCount();

    Object getItem(int i);

    void bindItem(int i, Object obj, Composer composer, int i2);

    int indexOfItem(Object obj);
}
