package unnamed

import android.util.Size

/**
 * BestSizesAndMaxFpsForConfigs
 * best sizes and maxFps for current config
 */
internal data class BestSizesAndMaxFpsForConfigs(
    val bestSizes: List<Size>,
    val bestSizesForStreamUseCase: List<Size>?,
    val maxFpsForBestSizes: Int,
    val maxFpsForStreamUseCase: Int,
    val maxFpsForAllSizes: Int,
)
