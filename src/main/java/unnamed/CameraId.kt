/*
 * Wraps a camera id string so that equality, hashing and toString depend only on that string, with
 * static helpers to reject blank ids and build the prefixed tag.
 */
package unnamed

class CameraId(val cameraId: String) {
    companion object {
        @JvmStatic
        fun validate(cameraId: String) {
            // Ids made only of whitespace also fail here, with IllegalArgumentException.
            require(!cameraId.isBlank()) { "CameraId cannot be null or blank!" }
        }

        @JvmStatic
        fun toTag(cameraId: String): String {
            return "CameraId-$cameraId"
        }
    }

    override fun toString(): String {
        return toTag(cameraId)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is CameraId) return false
        return this.cameraId == other.cameraId
    }

    override fun hashCode(): Int {
        return this.cameraId.hashCode()
    }
}
