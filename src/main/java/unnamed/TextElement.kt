/*
 * Describes a piece of text and its style settings for a TextNode. f builds a new node from these
 * values. h compares them with an existing node, writes only the fields that changed, and
 * invalidates only what those changes need. equals and hashCode cover all seven values, so two
 * elements with the same settings compare equal.
 */
package unnamed

class TextElement(val text: String, val style: TextStyleFactory, val fontFamily: z93, val fontWeight: Int, val softWrap: Boolean, val maxLines: Int, val minLines: Int) : av5<TextNode>() {
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is TextElement) {
                if (text == other.text && style == other.style && fontFamily == other.fontFamily && fontWeight == other.fontWeight &&
                    softWrap == other.softWrap && maxLines == other.maxLines && minLines == other.minLines
                ) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun f() = TextNode().also {
        it.text = text
        it.style = style
        it.fontFamily = fontFamily
        it.fontWeight = fontWeight
        it.softWrap = softWrap
        it.maxLines = maxLines
        it.minLines = minLines
    }

    override fun hashCode(): Int {
        var result = text.hashCode() * 31
        result = HashMath.mixHash(style, result, 31)
        result = (fontFamily.hashCode() + result) * 31
        return ((HashMath.mixBoolean(HashAndFormat.mixInt(fontWeight, result, 31), 31, softWrap) + maxLines) * 31 + minLines) * 31
    }
    
    override fun h(node: TextNode) {
        val previous = node.style
        val c1 = style
        // Drawing is only invalidated when the style instance changed in a draw-affecting way
        val b1 = if (c1 !== previous) !c1.paint.matchesDrawing(previous.paint) else false
        
        var b2 = false
        if (node.text != text) {
            node.text = text
            // b2 marks a text change. It later clears layoutResult, refreshes the layout cache
            // and, when the node is attached, triggers invalidation.
            node.substitutedText = null
            b2 = true
        }
        
        // This compares with node.style before the next line overwrites it. z2 collects layout
        // changes from the style, the line limits, soft wrap and the font family.
        var z2 = !node.style.matchesLayout(c1)
        node.style = c1
        if (node.minLines != minLines) {
            node.minLines = minLines
            z2 = true
        }
        
        if (node.maxLines != maxLines) {
            node.maxLines = maxLines
            z2 = true
        }
        
        if (node.softWrap != softWrap) {
            node.softWrap = softWrap
            z2 = true
        }
        
        if (node.fontFamily != fontFamily) {
            node.fontFamily = fontFamily
            z2 = true
        }
        
        // z3 adds fontWeight to the layout changes; z2 is not read after this point.
        var z3 = z2
        if (node.fontWeight != fontWeight) {
            node.fontWeight = fontWeight
            z3 = true
        }
        
        // The cached layout result is cleared on any draw, text or layout change.
        if (b1 or b2 || z3) {
            node.layoutResult = null
        }
        
        if (b2 || z3) {
            // The cache is updated from node fields, which by this point all hold the new values.
            node.layoutCache().update(node.text, node.style, node.fontFamily, node.fontWeight, node.softWrap, node.maxLines, node.minLines)
        }
        
        // Invalidation calls run only for attached nodes; a detached node just gets its fields and
        // cache updated.
        if (node.attached) {
            // This reads as b2 || (b1 && layoutCallback != null). A style change that only affects
            // drawing triggers this invalidation only when a layout callback is set.
            if (b2 || b1 && node.layoutCallback != null) {
                CoroutineScopeProvider.invalidate(node)
            }
            
            if (b2 || z3) {
                cancelAll(node)
                invalidateDraw(node)
            }
            
            if (b1) {
                invalidateDraw(node)
            }
        }
    }
}
