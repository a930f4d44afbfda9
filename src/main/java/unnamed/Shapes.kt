/*
 * Holds eight shape values, each defaulting to the matching ShapeTokens entry, and prints them in
 * a hand-picked order.
 */
package unnamed

/**
 * The explicit toString replaces the generated one, while equals, hashCode, copy and componentN
 * still follow constructor order.
 */
internal data class Shapes(
    val extraSmall: dq7 = ShapeTokens.ExtraSmall,
    val small: dq7 = ShapeTokens.Small,
    val medium: dq7 = ShapeTokens.Medium,
    val large: dq7 = ShapeTokens.Large,
    val extraLarge: dq7 = ShapeTokens.ExtraLarge,
    val largeIncreased: dq7 = ShapeTokens.LargeIncreased,
    val extralargeIncreased: dq7 = ShapeTokens.ExtraLargeIncreased,
    val extraExtraLarge: dq7 = ShapeTokens.ExtraExtraLarge,
) {
    // largeIncreased 在 extraLarge 之前输出
    override fun toString(): String =
        "Shapes(extraSmall=$extraSmall, small=$small, medium=$medium, large=$large, " +
            "largeIncreased=$largeIncreased, extraLarge=$extraLarge, " +
            "extralargeIncreased=$extralargeIncreased, extraExtraLarge=$extraExtraLarge)"
}
