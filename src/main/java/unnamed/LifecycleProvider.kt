package unnamed

import androidx.lifecycle.LifecycleOwner

/** The lifecycle owner LaunchSourceTracker is given (the process's) under the name it uses. */
typealias LifecycleProvider = LifecycleOwner
