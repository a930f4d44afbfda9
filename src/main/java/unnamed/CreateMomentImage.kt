/*
 * Holds an image picked for a new moment: its uri and an optional original size in bytes, with
 * equality and hashing over both.
 */
package unnamed

class CreateMomentImage(
    originalSizeBytes: Long?,
    uri: String,
) {
    val uri: String = uri
    val originalSizeBytes: Long? = originalSizeBytes

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateMomentImage) return false
        if (uri != other.uri) return false
        if (originalSizeBytes != other.originalSizeBytes) return false
        return true
    }

    override fun hashCode(): Int {
        val result = uri.hashCode() * 31
        // A null size adds 0, so for a uri hash of h the result is 31*h.
        return result + (originalSizeBytes?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "CreateMomentImage(uri=$uri, originalSizeBytes=$originalSizeBytes)"
    }
}
