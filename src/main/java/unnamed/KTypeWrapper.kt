/*
 * Wraps a KTypeLike, delegating all its members, and narrows equality. Two wrappers are equal only
 * when their wrapped values are equal and the classifier is an EntryClazz whose Java object type
 * from ClassMapping matches. Hashing uses the wrapped value alone.
 */
package unnamed

class KTypeWrapper(private val wrapped: KTypeLike): KTypeLike by wrapped {

    override fun equals(other: Any?): Boolean {
        if(other == null) return false
        val otherWrapped = (other as? KTypeWrapper)?.wrapped ?: return false
        if(wrapped == otherWrapped) {
            with(wrapped.classifier) {
                if (this == null || this !is EntryClazz) return false
                // Here other is already known to be a KTypeWrapper, so its classifier comes by
                // delegation from its wrapped value.
                val otherClass = (other as? KTypeLike)?.classifier ?: return false
                return if (otherClass is EntryClazz) {
                    ClassMapping.javaObjectTypeOf(this) == ClassMapping.javaObjectTypeOf(otherClass)
                } else false
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return wrapped.hashCode()
    }

    override fun toString(): String {
        return "KTypeWrapper: ${wrapped}"
    }
}
