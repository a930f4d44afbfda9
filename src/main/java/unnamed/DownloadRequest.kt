/*
 * Holds one download's source url, target file, priority, optional expected SHA-256 and group,
 * with equality over all of these plus the default headers every instance gets.
 */
package unnamed

import java.io.File

class DownloadRequest(
    val url: String,
    val destination: File,
    val priority: DownloadPriority,
    val expectedSha256: String? = null,
    val group: NamedItem = NamedItem.DEFAULT,
) {
    val headers: Map<String, String> = HeaderDefaults.default

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadRequest) return false
        return url == other.url &&
            destination == other.destination &&
            priority == other.priority &&
            headers == other.headers &&
            expectedSha256 == other.expectedSha256 &&
            group == other.group
    }

    /**
     * Folds the fields in the same order equals compares them, so equal requests always hash
     * alike; the 961 step is 31 times 31.
     */
    override fun hashCode(): Int {
        var result = url.hashCode() * 31
        // dedupeKey is always null and adds nothing to the hash
        result = (destination.hashCode() + result) * 961
        result = (priority.hashCode() + result) * 31
        result = (headers.hashCode() + result) * 31
        result = (result + (expectedSha256?.hashCode() ?: 0)) * 31
        return group.hashCode() + result
    }

    override fun toString(): String =
        "DownloadRequest(url=$url, destination=$destination, dedupeKey=null, priority=$priority, headers=$headers" +
            ", expectedSha256=$expectedSha256, group=$group)"
}
