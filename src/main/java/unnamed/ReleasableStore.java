/*
 * A Releasable that keeps entries in a MutableScatterMap and empties them in onDestroy. Before
 * clearing, it walks every occupied slot and steps through the elements of any value that is an
 * ObjectList.
 */
package unnamed;

public final class ReleasableStore implements Releasable {
    public final androidx.collection.MutableScatterMap entries = new androidx.collection.MutableScatterMap();
    public boolean enabled = true;
    public boolean flagB;
    public boolean flagC;

    @Override
    public final void onDestroy() {
        androidx.collection.MutableScatterMap entries = this.entries;
        Object[] values = entries.values;
        long[] metadata = entries.metadata;
        // metadata holds one long per group of eight slot bytes; for example, a length of 3 gives
        // lastGroup 1, and a length below 2 skips the walk.
        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long slots = metadata[group];
                // Skip groups whose slots are all empty or deleted
                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                    // For groups before lastGroup, group minus lastGroup is negative, so the shift
                    // yields 0 and all 8 slots are scanned. On lastGroup it yields 1, so only 7
                    // are scanned.
                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        // Occupied slot
                        if ((0xffL & slots) < 128L) {
                            // Slot s of group g lives at values index g * 8 + s, so group 1, slot
                            // 2 reads values[10].
                            Object value = values[(group << 3) + slot];
                            if (value instanceof androidx.collection.ObjectList) {
                                androidx.collection.ObjectList list = (androidx.collection.ObjectList) value;
                                Object[] content = list.content;
                                int size = list._size;
                                for (int index = 0; index < size; index++) {
                                    Object element = content[index];
                                }
                            }
                        }
                        // Moves the next slot's metadata byte into the low 8 bits for the check
                        // above.
                        slots >>= 8;
                    }
                    // A short count only happens on lastGroup, so this ends the walk there.
                    if (slotCount != 8) {
                        break;
                    }
                }
                // Also ends the walk when lastGroup was skipped because none of its slots were
                // occupied.
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
        }
        // Clearing happens after the walk, whether or not any slot was occupied.
        entries.clear();
    }
}
