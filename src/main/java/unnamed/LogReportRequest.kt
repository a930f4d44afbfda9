package unnamed

import kotlinx.serialization.Serializable

@Serializable
internal data class LogReportRequest(val detailMsg: String, val level: LogLevel, val shortMsg: String, val tag: String) {
    companion object
}
