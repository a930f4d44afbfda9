/*
 * An image source identified only by a remote URL, and equality follows url.
 */
package unnamed

data class RemoteSource(
    val url: String,
) : ImageSource {
    // 与另外两个恒为空的字段一同参与哈希时的结果一致
    override fun hashCode() = url.hashCode() * 961

    override fun toString() = "Remote(url=$url, preloadedFile=null, expectedSha256=null)"
}
