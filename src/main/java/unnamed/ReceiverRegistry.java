/*
 * Abstract broadcast receiver whose static SparseArray and counter starting at 1 are shared by
 * every subclass.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.util.SparseArray;

public abstract class ReceiverRegistry extends BroadcastReceiver {
    public static final SparseArray pending = new SparseArray<>();
    public static int nextId = 1;
}
