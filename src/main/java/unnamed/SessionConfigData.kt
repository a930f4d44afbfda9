package unnamed

import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.InputConfiguration
import android.hardware.camera2.params.OutputConfiguration
import java.util.concurrent.Executor

/**
 * 相机Session配置参数
 */
internal data class SessionConfigData(
    val sessionType: Int,
    val inputConfiguration: List<InputConfiguration>?,
    val outputConfigurations: List<OutputConfiguration>,
    val executor: Executor,
    val stateCallback: ru0,
    val sessionTemplateId: Int,
    val sessionParameters: Map<CaptureRequest.Key<*>, Any>,
    val sessionColorSpace: Any? = null,
)
