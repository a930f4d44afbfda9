package unnamed

import androidx.compose.material3.adaptive.WindowAdaptiveInfo
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScaffoldDefaults
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteType

// NavigationSuiteScaffoldDefaults under its R8 name: a is the suite type for the window.
object aa6 {
    @JvmStatic fun a(adaptiveInfo: WindowAdaptiveInfo): NavigationSuiteType =
        NavigationSuiteScaffoldDefaults.navigationSuiteType(adaptiveInfo)
}
