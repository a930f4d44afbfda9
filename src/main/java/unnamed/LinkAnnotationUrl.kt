/*
 * Represents a URL link annotation that is equal to another only when url, style and extra all
 * match, while toString shows just the url.
 */
package unnamed

class LinkAnnotationUrl(
    val url: String,
    override val style: TextLinkStyles?,
    override val extra: ErrorChannel?
) : LinkAnnotation() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinkAnnotationUrl) return false

        if (url != other.url) return false
        if (style != other.style) return false
        if (extra != other.extra) return false

        return true
    }

    /**
     * Hashes the same three fields that equals compares, counting a null as 0.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + (style?.hashCode() ?: 0)
        result = 31 * result + (extra?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "LinkAnnotation.Url(url=$url)"
}
