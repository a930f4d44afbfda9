/*
 * Holds a settings bundle. The primary constructor is private, so callers use the three-argument
 * constructor, which fills in ImageUploader(5, 0), BackendConfig(7, 0), a default FlagsConfig, and
 * null for imageSources and platformApiCompat.
 */
package unnamed

import android.content.Context

data class Config private constructor(
    val appContext: Context,
    val threadConfig: ExecutorConfig,
    val cameraMetadataConfig: ImageUploader,
    val cameraBackendConfig: BackendConfig,
    val cameraInteropConfig: CameraInteropConfig,
    val imageSources: QrTypeChecker?,
    val flags: FlagsConfig,
    val platformApiCompat: PlatformApiCompat?,
) {
    constructor(
        appContext: Context,
        threadConfig: ExecutorConfig,
        cameraInteropConfig: CameraInteropConfig,
    ) : this(
        appContext,
        threadConfig,
        ImageUploader(5, 0),
        BackendConfig(7, 0),
        cameraInteropConfig,
        null,
        FlagsConfig(),
        null,
    )
}
