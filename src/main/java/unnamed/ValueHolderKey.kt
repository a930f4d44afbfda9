/*
 * Wraps a nullable ValueHolder, comparing and hashing by that holder alone; f creates a
 * ValueHolderNode for it and h passes it to an existing node's updateKey.
 */
package unnamed

internal class ValueHolderKey(val key: ValueHolder?) : av5() {


    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }

        if (other !is  ValueHolderKey) return false

        val otherModifierElement = other as ValueHolderKey

        if (!(key == otherModifierElement.key)) return false

        return true
    }

    override fun f(): vu5 {
        return ValueHolderNode(key, 1, null)
    }

    override fun h(node: vu5) {
        (node as ValueHolderNode).updateKey(key)
    }

    override fun hashCode(): Int {
        return key?.hashCode()?:0
    }

}
