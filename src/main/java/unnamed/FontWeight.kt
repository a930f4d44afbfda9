/*
 * A font weight that is compared, hashed and checked for equality by its integer weight alone. The
 * companion holds named instances and a list of nine weights from 100 to 900, ordered by weight.
 */
package unnamed

/**
 * Weight of the font.
 */
class FontWeight(val weight: Int) : Comparable<FontWeight> {
    companion object {
        val W600 = FontWeight(600)

        val Normal = FontWeight(400)

        val Medium = FontWeight(500)

        /**
         * SemiBold is the same object as W600, so both names refer to one instance.
         */
        val SemiBold = W600

        val Bold = FontWeight(700)

        /**
         * The list of font weights.
         */
        val AllWeights = listOf(
            FontWeight(100), FontWeight(200), FontWeight(300), Normal, Medium,
            SemiBold, Bold, FontWeight(800), FontWeight(900)
        )
    }

    init {
        // A weight outside 1 to 1000, such as 0 or 1001, is passed to si4.a with a message quoting
        // the value.
        if (weight !in 1..1000) {
            si4.a("Font weight can be in range [1, 1000]. Current value: $weight")
        }
    }

    override fun compareTo(other: FontWeight): Int {
        return weight.compareTo(other.weight)
    }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is FontWeight -> false
        weight != other.weight -> false
        else -> true
    }

    override fun hashCode(): Int {
        return weight
    }

    override fun toString(): String {
        return "FontWeight(weight=$weight)"
    }
}
