/*
 * Merges a capture config with overrides, letting an override fill in only where the config still
 * holds the default for that sub-config; all other fields come from the config.
 */
package unnamed

public object ConfigMerger {
    /**
     * 权限与确认策略的默认值。
     */
    private val defaultValue: PermissionAndConfirmationConfig = PermissionAndConfirmationConfig()

    /**
     * 裁剪配置的默认值。
     */
    private val defaultOptions: CropConfig = CropConfig(31, false, false)

    public fun merge(config: CameraCaptureConfig, overrides: ConfigOverrides): CameraCaptureConfig {
        val ldOverrides: ConfigOverrides = overrides

        // 合并权限配置。
        var mergedPermissions = config.permissionAndConfirmationConfig
        if (config.permissionAndConfirmationConfig == this.defaultValue) mergedPermissions = ldOverrides.permissionAndConfirmationConfig

        // 合并裁剪配置。
        var mergedCrop = ldOverrides.cropConfig
        // Example: a config crop equal to CropConfig(31, false, false) with any different override
        // crop yields the override; every other case keeps the config's crop.
        if (config.cropConfig != this.defaultOptions || ldOverrides.cropConfig == this.defaultOptions) mergedCrop = config.cropConfig

        // 用合并后的子配置生成最终配置。
        return config.copy(permissionAndConfirmationConfig = mergedPermissions, cropConfig = mergedCrop)
    }
}
