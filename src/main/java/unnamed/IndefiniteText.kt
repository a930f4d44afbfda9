/*
 * Wraps a string. Equality depends only on the text and the exact class, while the hash also mixes
 * in fixed false and Indefinite values.
 */
package unnamed

class IndefiniteText(val text: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as IndefiniteText

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        // constant parts still take part in the hash
        result = 31 * result
        result = 31 * result + false.hashCode()
        result = 31 * result + TextState.Indefinite.hashCode()
        return result
    }
}
