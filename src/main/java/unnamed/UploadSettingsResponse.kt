package unnamed

import kotlinx.serialization.Serializable

/** The server's settings for log uploads (DeviceApi.getUploadSettings); no caller reads a field yet. */
@Serializable
class UploadSettingsResponse
