/*
 * Holds an interest group's name, tag list and icon URL with value equality over all three fields,
 * and hashCode combines them in the same order. Because tags is a mutable ArrayList compared by
 * content, changing it alters both equality and hashCode.
 */
package unnamed

internal class InterestGroupItem(
    val name: String,
    val tags: ArrayList<String>,
    val iconUrl: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InterestGroupItem) return false

        return name == other.name &&
            iconUrl == other.iconUrl &&
            tags == other.tags
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + iconUrl.hashCode()
        result = 31 * result + tags.hashCode()
        return result
    }

    override fun toString(): String {
        return "InterestGroupItem(name=$name, iconUrl=$iconUrl, tags=$tags)"
    }
}
