@file:Suppress("ClassName")
package unnamed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults

typealias m49 = TopAppBarColors

/** TopAppBarDefaults under its shrunk name. */
object n49 {
    /** topAppBarColors(containerColor, scrolledContainerColor, navigationIconContentColor, titleContentColor, actionIconContentColor). */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic fun a(containerColor: Long, scrolledContainerColor: Long, navigationIconContentColor: Long, titleContentColor: Long,
                     actionIconContentColor: Long, composer: Composer): TopAppBarColors = composer.callComposable {
        TopAppBarDefaults.topAppBarColors(containerColor.asColor(), scrolledContainerColor.asColor(), navigationIconContentColor.asColor(),
            titleContentColor.asColor(), actionIconContentColor.asColor())
    }
}
