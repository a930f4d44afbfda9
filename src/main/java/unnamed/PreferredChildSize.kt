/*
 * Value holding a crop rectangle and two sizes, with equality, hash and text all built from the
 * same three fields. equals returns false at the first differing field, and hashCode folds the
 * fields with a 31 multiplier, so equal objects hash alike. toString labels the fields
 * cropRectBeforeScaling, childSizeToScale and originalSelectedChildSize.
 */
package unnamed

import android.graphics.Rect
import android.util.Size

class PreferredChildSize(
    val cropRect: Rect,
    val childSize: Size,
    val originalChildSize: Size
) {
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is PreferredChildSize -> false
        cropRect != other.cropRect -> false
        childSize != other.childSize -> false
        originalChildSize != other.originalChildSize -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = cropRect.hashCode()
        result = 31 * result + childSize.hashCode()
        result = 31 * result + originalChildSize.hashCode()
        return result
    }

    override fun toString(): String =
        "PreferredChildSize(cropRectBeforeScaling=$cropRect, " +
            "childSizeToScale=$childSize, " +
            "originalSelectedChildSize=$originalChildSize)"
}
