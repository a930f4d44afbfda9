package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.zalriren.lito.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class UnhandledKeyDispatcher {
    public static final ArrayList DISPATCHERS = new ArrayList();

    public WeakReference ref;
    public WeakHashMap listenerMap;
    public SparseArray keyListeners;

    /**
     * Visits only views recorded in listenerMap, checking children from last to first. For a
     * reached view with listeners in its tag, the bridge is notified once.
     */
    public final View dispatchUnhandledKey(View view) {
        WeakHashMap weakHashMap = listenerMap;
        if (weakHashMap == null || !weakHashMap.containsKey(view)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int childCount = viewGroup.getChildCount() - 1; childCount >= 0; childCount--) {
                View dispatchUnhandledKey = dispatchUnhandledKey(viewGroup.getChildAt(childCount));
                if (dispatchUnhandledKey != null) {
                    return dispatchUnhandledKey;
                }
            }
        }
        ArrayList arrayList = (ArrayList) view.getTag(R.id.tag_unhandled_key_listeners);
        if (arrayList != null) {
            int size = arrayList.size() - 1;
            if (size >= 0) {
                // Only the last listener in the tag list is read, and a null entry throws.
                arrayList.get(size).getClass();
                KeyListenerBridge.onUnhandled();
            }
        }
        return null;
    }
}
