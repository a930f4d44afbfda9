/*
 * Identifies a scene by its runtime class together with its key. Two instances are equal only when
 * both match, and hashCode combines the same two values.
 */
package unnamed

class AnimatedSceneKey(scene: Scene<*>) {
    /**
     * This is the runtime class, so two scene types that share a key still give unequal keys.
     */
    val clazz = scene::class

    val key = scene.key

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnimatedSceneKey) return false

        if (clazz != other.clazz) return false
        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        var result = clazz.hashCode()
        result = 31 * result + key.hashCode()
        return result
    }

    override fun toString(): String {
        return "AnimatedSceneKey(clazz=$clazz, key=$key)"
    }
}
