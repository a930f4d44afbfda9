package unnamed

/** 相机后端 id。 */
@JvmInline
value class CameraBackendId(val value: String)
