package unnamed

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.zalriren.lito.MainActivity

/** Injects the activity's fields once, as soon as its context is available (before onCreate). */
class InjectionContextListener(private val activity: MainActivity) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        if (!activity.initialized) {
            activity.initialized = true
            activity.getActivityComponent().inject(activity)
        }
    }
}
