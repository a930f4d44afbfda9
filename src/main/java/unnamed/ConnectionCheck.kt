package unnamed

import java.net.HttpURLConnection

/** (Other files call more members on this name; this file holds the download one.) */
object ConnectionCheck {
    private val CONTENT_RANGE = Regex("""bytes (\d+)-(\d+)/(\d+|\*)""")

    /**
     * Decides how to treat a response to a request that resumed at [resumeOffset] (0 = no Range
     * header sent).
     */
    fun resolveRange(resumeOffset: Long, statusCode: Int, contentRange: String?, contentLength: Long?): DownloadRangeDecision {
        if (statusCode == HttpURLConnection.HTTP_OK) {
            return DownloadRangeDecision(RangeAction.RESET, contentLength)
        }
        if (statusCode == HttpURLConnection.HTTP_PARTIAL) {
            val match = contentRange?.let { CONTENT_RANGE.matchEntire(it.trim()) }
                ?: return DownloadRangeDecision(RangeAction.RESET_AND_RETRY)
            val start = match.groupValues[1].toLong()
            val total = match.groupValues[3].toLongOrNull()
            if (resumeOffset == 0L || start != resumeOffset) {
                return DownloadRangeDecision(RangeAction.RESET_AND_RETRY)
            }
            return DownloadRangeDecision(RangeAction.APPEND, total ?: contentLength?.let { it + resumeOffset })
        }
        if (statusCode == 416 && resumeOffset > 0L) {
            // "bytes */total": the partial is complete when it already holds total bytes.
            val total = contentRange?.substringAfter("*/", "")?.toLongOrNull()
            return if (total == resumeOffset) {
                DownloadRangeDecision(RangeAction.COMPLETE, total)
            } else {
                DownloadRangeDecision(RangeAction.RESET_AND_RETRY)
            }
        }
        return DownloadRangeDecision(RangeAction.REJECT)
    }
}
