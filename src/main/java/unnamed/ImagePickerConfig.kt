/*
 * Bundles the image picker callbacks for a captured photo, an error and dismissal with the camera
 * settings, a crop flag and a check for a pending crop.
 */
package unnamed

import android.content.Context
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

data class ImagePickerConfig(
    val onPhotoCaptured: Function1<Context, Unit>,
    val onError: Function1<ImagePickerError, Unit>,
    val onDismiss: Function0<Unit>,
    val cameraCaptureConfig: CameraCaptureConfig,
    val enableCrop: Boolean,
    val onCropPending: Function0<Boolean>,
)
