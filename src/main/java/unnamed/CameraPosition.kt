package unnamed

/**
 * The camera an OpenCameraRequest asks for. AppUtils2.cameraPreview starts with lens 0 for FRONT
 * and 1 for any other position.
 */
enum class CameraPosition {
    FRONT,
    BACK,
}
