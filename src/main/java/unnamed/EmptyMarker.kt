/*
 * Singleton modifier element: each create makes a fresh EmptyMarkerNode, update does nothing, and
 * equality is by identity with a fixed hash.
 */
package unnamed

internal object EmptyMarker : ModifierNodeElement<EmptyMarkerNode>() {
	override fun create(): EmptyMarkerNode {
		return EmptyMarkerNode()
	}

	override fun update(node: EmptyMarkerNode) = Unit

	override fun equals(other: Any?): Boolean {
		return other === this
	}

	override fun hashCode(): Int {
		return -659549572
	}
}
