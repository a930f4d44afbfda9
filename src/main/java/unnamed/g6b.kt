@file:Suppress("ClassName")
package unnamed

import androidx.compose.ui.graphics.vector.ImageVector

/** A shrunk holder of statics. */
object g6b {
    /** The app's settings (gear) icon, built once by its first caller and kept here. */
    @JvmField var f: ImageVector? = null
}
