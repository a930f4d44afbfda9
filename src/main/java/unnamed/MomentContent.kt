package unnamed

/** 动态内容。 */
@kotlinx.serialization.Serializable
data class MomentContent(
    val title: String = "",
    val body: String? = "",
    val momentResources: List<MomentResourceData>? = null
) {
    /**
     * Every field has a default, so any of them may be omitted, and body alone may be null.
     */
    companion object
}
