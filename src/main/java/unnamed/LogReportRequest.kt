package unnamed

@Serializable2
internal data class LogReportRequest(val detailMsg: String, val level: LogLevel, val shortMsg: String, val tag: String) {
    companion object
}
