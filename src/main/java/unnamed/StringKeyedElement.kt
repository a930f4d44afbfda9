/*
 * Compose modifier element carrying a string key. Equality and hash use only the key, and update
 * copies it onto the existing node.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class StringKeyedElement(
    val key: String
) : ModifierNodeElement<StringKeyedNode>() {
    override fun create(): StringKeyedNode = StringKeyedNode().also { it.key = key }

    override fun update(node: StringKeyedNode) {
        node.key = key
    }

    override fun hashCode(): Int = key.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringKeyedElement) return false
        val key = other.key
        return this.key == key
    }
}
