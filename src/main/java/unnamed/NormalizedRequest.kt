/*
 * Holds one download request's settings; equality compares every field, including the headers map.
 */
package unnamed

import java.io.File

data class NormalizedRequest(
    val url: String,
    val destination: File,
    val dedupeKey: String,
    val priority: DownloadPriority,
    val headers: Map<String, String>,
    val expectedSha256: String?,
    val requestFingerprint: String,
    val group: NamedItem
)
