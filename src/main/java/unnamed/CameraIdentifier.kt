/*
 * Holds a list of camera IDs and an optional CompatId, and the list must be non-empty. Equality,
 * hashing and the string form are all derived from these two values.
 */
package unnamed

public class CameraIdentifier(
    cameraIds: ArrayList<String?>,
    compatId: CompatId?
) {

    public val cameraIds: ArrayList<String?>
    public val compatId: CompatId?

    init {
        this.cameraIds = cameraIds
        this.compatId = compatId
        // The non-empty condition and its message go to checkArgument after both fields are
        // assigned.
        CoroutineScopeProvider.checkArgument("Camera ID set cannot be empty.", !cameraIds.isEmpty())
    }

    /**
     * Gets the camera ID of a single-camera identifier.
     */
    public fun getInternalId(): String? {
        // single() throws on its own when the size is anything other than one, so this check adds
        // only the message.
        CoroutineScopeProvider.checkState("getInternalId() is only available for single-camera identifiers.", this.cameraIds.size == 1)
        return this.cameraIds.single()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is CameraIdentifier) {
            return false
        } else {
            return this.cameraIds == other.cameraIds && this.compatId == other.compatId
        }
    }

    public override fun hashCode(): Int {
        // For example, a list hash h with a null compatId gives h*31 + 0.
        val cameraIdsHash: Int = this.cameraIds.hashCode() * 31
        return cameraIdsHash + (this.compatId?.hashCode() ?: 0)
    }

    public override fun toString(): String {
        val builder = StringBuilder("CameraIdentifier{cameraIds=")
        builder.append(this.cameraIds.joinToString(","))
        // A null compatId is left out, which gives CameraIdentifier{cameraIds=0,1}.
        builder.append(if (this.compatId != null) ", compatId=" + this.compatId else "")
        builder.append('}')
        return builder.toString()
    }
}
