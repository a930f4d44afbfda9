/*
 * Holds a status code and optional frame metadata, with fixed text.
 */
package unnamed

data class FrameResult(val status: Int, val frameMetadata: FrameMetadata?) {

    override fun toString(): String = "Result3A(status=Status(value=$status), frameMetadata=$frameMetadata)"
}
