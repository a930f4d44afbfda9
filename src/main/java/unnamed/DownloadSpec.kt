package unnamed

import java.io.File

/** A validated download request: normalized URL, canonical destination and derived id. */
data class DownloadSpec(
    val url: String,
    val destination: File,
    val id: String,
    val priority: DownloadPriority,
    val headers: Map<String, String>,
    val expectedSha256: String?,
    val requestFingerprint: String,
    val group: NamedItem,
)
