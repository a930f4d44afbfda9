package unnamed;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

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
     * reached view, the listeners in its tag get the view and event from last to first; the view
     * whose listener handles the event is returned.
     */
    public final View dispatchUnhandledKey(View view, KeyEvent event) {
        WeakHashMap weakHashMap = listenerMap;
        if (weakHashMap == null || !weakHashMap.containsKey(view)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int childCount = viewGroup.getChildCount() - 1; childCount >= 0; childCount--) {
                View dispatchUnhandledKey = dispatchUnhandledKey(viewGroup.getChildAt(childCount), event);
                if (dispatchUnhandledKey != null) {
                    return dispatchUnhandledKey;
                }
            }
        }
        ArrayList arrayList = (ArrayList) view.getTag(R.id.tag_unhandled_key_listeners);
        if (arrayList != null) {
            // A null entry throws.
            for (int size = arrayList.size() - 1; size >= 0; size--) {
                if (((ViewCompat.OnUnhandledKeyEventListenerCompat) arrayList.get(size)).onUnhandledKeyEvent(view, event)) {
                    return view;
                }
            }
        }
        return null;
    }
}
