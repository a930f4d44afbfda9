/*
 * Describes how a text layer looks as an immutable set of fourteen values, ranging from the label
 * and items through brushes, padding and margins to elevation. Equality compares every one of
 * those fields, and hashCode combines the same fourteen with the multiply-by-31 scheme, so styles
 * that compare equal always produce the same hash.
 */
package unnamed

import androidx.compose.ui.graphics.Brush

class TextLayerStyle(
    val label: String,
    val items: List<String>,
    val style: Int,
    val background: Brush?,
    val cornerRadius: Float,
    val border: Brush?,
    val borderWidth: Float,
    val paddingStart: Float,
    val alignment: Int,
    val maxLines: Int,
    val spacing: Float,
    val marginTop: Float,
    val marginBottom: Float,
    val elevation: Float
) : LayerStyle() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextLayerStyle) return false

        if (label != other.label) return false
        if (background != other.background) return false
        if (cornerRadius != other.cornerRadius) return false
        if (border != other.border) return false
        if (borderWidth != other.borderWidth) return false
        if (paddingStart != other.paddingStart) return false
        if (alignment != other.alignment) return false
        if (maxLines != other.maxLines) return false
        if (spacing != other.spacing) return false
        if (marginTop != other.marginTop) return false
        if (marginBottom != other.marginBottom) return false
        if (elevation != other.elevation) return false
        if (style != other.style) return false
        // The list is checked last, so its element-by-element comparison runs only when every
        // other field already matches.
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + items.hashCode()
        // A null brush contributes 0.
        result = 31 * result + (background?.hashCode() ?: 0)
        result = 31 * result + cornerRadius.hashCode()
        result = 31 * result + (border?.hashCode() ?: 0)
        result = 31 * result + borderWidth.hashCode()
        result = 31 * result + paddingStart.hashCode()
        // Int fields are added directly, since an Int hashes to itself.
        result = 31 * result + alignment
        result = 31 * result + maxLines
        result = 31 * result + spacing.hashCode()
        result = 31 * result + marginTop.hashCode()
        result = 31 * result + marginBottom.hashCode()
        result = 31 * result + elevation.hashCode()
        result = 31 * result + style
        return result
    }
}
