package unnamed

import kotlinx.serialization.Serializable

/**
 * 网络请求公共参数
 */
@Serializable
data class ApiCommonParams(
    val platform: String = "android", // 平台，这里写死android(当前客户端类型为Android)
    val app: String = "lito", // 应用名
    val appVersion: String = "unknown", // 客户端版本号
    val deviceType: Int = 0, // 设备类型
    val deviceId: String, // 设备id
    val networkType: Int? = null, // 网络类型
    val memberId: Long? = null, // 用户id
    val channel: String = "googleplay", // 渠道
    val model: String? = null, // 设备型号
    val language: String? = null, // 语言
    val systemId: String? = null, // 系统 id
    val zoneName: String? = null, // 时区名称
    val zoneAbbreviation: String? = null, // 当前时区缩写
    val zoneOffsetSeconds: Long? = null, // 时区和 UTC 的偏移秒
    val regionCode: Long? = null, // 区域代码
    val areaCode: Int? = null, // 地区代码
    val osVersion: String? = null, // 系统版本
    val ip: String? = null, // IP 地址
    val areaRegion: String? = null, // 所在地区
    val tracingInfoJson: String? = "{}", // 打点信息 json
    val mcc: String? = null, // Mobile Country Code
    val simCountry: String? = null, // Sim 国家信息
    val blackBox: String? = null, // 设备黑盒信息
    val androidId: String, // 安卓设备 ID
) {
    /**
     * deviceId and androidId have no defaults, so both must be supplied when constructing or
     * decoding. All other fields fall back to their defaults when absent, and tracingInfoJson
     * falls back to "{}" rather than null.
     */
    companion object
}
