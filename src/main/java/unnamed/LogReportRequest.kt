/*
 * Serializable log report carrying a tag, level, and short and detailed messages.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class LogReportRequest(val detailMsg: String, val level: LogLevel, val shortMsg: String, val tag: String) {
    companion object
}
