/*
 * Maps encoder configurations to stream values, alongside the highest supported frame rate.
 */
package unnamed

import androidx.camera.video.internal.encoder.VideoEncoderConfig

data class StreamSpecQueryResult<StreamT>(
    val streamSpecs: Map<VideoEncoderConfig, StreamT>,
    val maxSupportedFrameRate: Int
)
