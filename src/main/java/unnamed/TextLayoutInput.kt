/*
 * Bundles every input to a text layout pass so that two requests can be compared by value. equals
 * and hashCode cover all ten fields in the same order, and toString prints overflow and
 * constraints through helper formatters instead of as raw numbers.
 */
package unnamed

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.text.TextStyle

/**
 * overflow is an Int code and constraints a packed Long, which is why toString formats both
 * through helpers.
 */
class TextLayoutInput(
    val text: AnnotatedString,
    val style: TextStyle,
    val placeholders: List<*>,
    val maxLines: Int,
    val softWrap: Boolean,
    val overflow: Int,
    val density: Density,
    val layoutDirection: LayoutDirection,
    val fontFamilyResolver: FontFamilyResolver,
    val constraints: Long,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextLayoutInput) return false

        if (text != other.text) return false
        if (style != other.style) return false
        if (placeholders != other.placeholders) return false
        if (maxLines != other.maxLines) return false
        if (softWrap != other.softWrap) return false
        if (overflow != other.overflow) return false
        if (density != other.density) return false
        if (layoutDirection != other.layoutDirection) return false
        if (fontFamilyResolver != other.fontFamilyResolver) return false
        // The packed constraints are compared through ConstraintsOps.equal rather than with ==.
        if (!ConstraintsOps.equal(constraints, other.constraints)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + style.hashCode()
        result = 31 * result + placeholders.hashCode()
        // Int fields are folded in directly, while the other fields use their own hashCode.
        result = 31 * result + maxLines
        result = 31 * result + softWrap.hashCode()
        result = 31 * result + overflow
        result = 31 * result + density.hashCode()
        result = 31 * result + layoutDirection.hashCode()
        result = 31 * result + fontFamilyResolver.hashCode()
        // Long.hashCode combines the high and low 32 bits of the packed constraints.
        result = 31 * result + constraints.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextLayoutInput(" +
            "text=$text, " +
            "style=$style, " +
            "placeholders=$placeholders, " +
            "maxLines=$maxLines, " +
            "softWrap=$softWrap, " +
            "overflow=${KeyMapper.describeOverflow(overflow)}, " +
            "density=$density, " +
            "layoutDirection=$layoutDirection, " +
            "fontFamilyResolver=$fontFamilyResolver, " +
            "constraints=${ConstraintsOps.describe(constraints)}" +
            ")"
    }
}
