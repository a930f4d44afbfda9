/*
 * Holds the identifiers of a started camera output and forwards its completion to outputListener.
 * The listener is notified only when the completed holder's trySet returns true, and any other
 * outcome is reported as an error. equals and hashCode cover all six constructor values but not
 * the completion flag, so instances that differ only in completion state compare equal.
 */
package unnamed

class StartedOutput constructor(
    val isOutOfOrder: Boolean,
    val cameraFrameNumber: Long,
    val cameraTimestamp: Long,
    val cameraOutputSequence: Long,
    val cameraOutputNumber: Long,
    val outputListener: OutputListener,
) {
    // Guards against completing the output more than once.
    private val completed = newBooleanHolder(initialValue = false)

    /**
     * completedAtBufferTimestamp appears only in the error message, and frameNumber is what the
     * listener receives.
     */
    fun completeOutput(completedAtBufferTimestamp: Long, frameNumber: Any) {
        if (completed.trySet()) {
            outputListener.onOutput(frameNumber)
        } else {
            "Output $cameraOutputSequence at ${
                FrameNumber(cameraFrameNumber)
            } for $completedAtBufferTimestamp was completed multiple times!".reportError()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is StartedOutput &&
            isOutOfOrder == other.isOutOfOrder &&
            cameraFrameNumber == other.cameraFrameNumber &&
            cameraTimestamp == other.cameraTimestamp &&
            cameraOutputSequence == other.cameraOutputSequence &&
            cameraOutputNumber == other.cameraOutputNumber &&
            outputListener == other.outputListener
    }

    override fun hashCode(): Int {
        // Fields are combined in declaration order with the usual 31 multiplier, matching the
        // fields that equals compares.
        var result = isOutOfOrder.hashCode()
        result = 31 * result +
            cameraFrameNumber.hashCode()
        result = 31 * result + cameraTimestamp.hashCode()
        result = 31 * result + cameraOutputSequence.hashCode()
        result = 31 * result + cameraOutputNumber.hashCode()
        result = 31 * result + outputListener.hashCode()
        return result
    }

    /**
     * The frame number and timestamp are printed in wrapped form for readability.
     */
    override fun toString(): String =
        "StartedOutput(isOutOfOrder=$isOutOfOrder, " +
            "cameraFrameNumber=${FrameNumber(cameraFrameNumber)}, cameraTimestamp=CameraTimestamp(value=$cameraTimestamp), " +
            "cameraOutputSequence=$cameraOutputSequence, cameraOutputNumber=$cameraOutputNumber, " +
            "outputListener=$outputListener)"
}
