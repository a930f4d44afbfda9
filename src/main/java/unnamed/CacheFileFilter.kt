package unnamed

import java.io.File
import java.io.FileFilter

/** Picks files in the cache directory by kind; kind 0 = the earlier crop results, "cropped_image_<time>.png". */
class CacheFileFilter(private val kind: Int) : FileFilter {
    override fun accept(file: File): Boolean = when (kind) {
        0 -> file.isFile && file.name.startsWith("cropped_image_") && file.name.endsWith(".png")
        else -> false
    }
}
