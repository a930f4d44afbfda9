package unnamed

import android.view.View
import android.view.ViewParent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.util.Preconditions
import androidx.core.viewtree.getParentOrViewTreeDisjointParent

// Library names under the app's invented names, as GeneralUtils.kt calls them.
typealias BaseActivity = android.app.Activity
typealias SavedStateOwner = androidx.savedstate.SavedStateRegistryOwner
typealias PickMediaType = ActivityResultContracts.PickVisualMedia.VisualMediaType
typealias ImageOnly = ActivityResultContracts.PickVisualMedia.ImageOnly
typealias VideoOnly = ActivityResultContracts.PickVisualMedia.VideoOnly
typealias ImageAndVideo = ActivityResultContracts.PickVisualMedia.ImageAndVideo

// androidx.core Preconditions.checkArgument, message first.
fun CommonUtils.checkArgument(message: String, condition: Boolean) {
    Preconditions.checkArgument(condition, message)
}

/** androidx.core.viewtree: the view's parent, or its disjoint parent in the view tree. */
object ViewParents {
    @JvmStatic fun parentOf(view: View): ViewParent? = view.getParentOrViewTreeDisjointParent()
}
