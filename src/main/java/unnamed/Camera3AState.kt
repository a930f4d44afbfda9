/*
 * Holds one immutable set of auto exposure, focus and white balance settings, a flash setting,
 * metering regions and lock flags, every field nullable.
 */
package unnamed

/**
 * 3A 参数不可变数据类
 */
data class Camera3AState(
    val aeMode: AutoExposureMode?,
    val afMode: AutoFocusMode?,
    val awbMode: AutoWhiteBalanceMode?,
    val flashMode: FlashSetting?,
    val aeRegions: List<*>?,
    val afRegions: List<*>?,
    val awbRegions: List<*>?,
    val aeLock: Boolean?,
    val afLock: Boolean?,
    val awbLock: Boolean?
) {
    /**
     * The text is labelled State3A rather than with the class name.
     */
    override fun toString(): String =
        "State3A(aeMode=" + aeMode + ", afMode=" + afMode + ", awbMode=" + awbMode + ", flashMode=" + flashMode +
            ", aeRegions=" + aeRegions + ", afRegions=" + afRegions + ", awbRegions=" + awbRegions +
            ", aeLock=" + aeLock + ", afLock=" + afLock + ", awbLock=" + awbLock + ")"
}
