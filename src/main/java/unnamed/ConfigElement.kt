/*
 * Carries an ImageUploader2 and a flag for an OrientedLayoutNode. f builds a new node from the two
 * values, and h writes the same two values onto an existing node, so both paths leave a node in
 * the same state. Equality compares both values.
 */
package unnamed

class ConfigElement(val config: ImageUploader2, val enabled: Boolean) : av5<OrientedLayoutNode>() {
    override fun equals(other: Any?): Boolean {
        if (other is ConfigElement) {
            if (config == other.config && enabled == other.enabled) {
                return true
            }
        }
        return false
    }

    override fun f() = OrientedLayoutNode().also {
        it.measureState = config
        it.vertical = enabled
    }
    
    override fun h(node: OrientedLayoutNode) {
        node.measureState = config
        node.vertical = enabled
    }

    override fun hashCode(): Int {
        val result = HashMath.mixBoolean(config.hashCode() * 31, 31, false)
        return enabled.hashCode() + result
    }
}
