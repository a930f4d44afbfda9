/*
 * Holds fixed values set once in the static block: a CornerNone shape token, a Surface color token
 * and four float sizes, namely 96 width, 44 height, 4 corner radius and 80 padding by field name.
 */
package unnamed;

import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.material3.tokens.ShapeKeyTokens;

public abstract class ShapeDefaults {

    public static final float cardWidth;
    public static final float cornerRadius;
    public static final float cardHeight;
    public static final float cardPadding;
    public static final ColorSchemeKeyTokens surfaceColor;
    public static final ShapeKeyTokens cornerShape;
    static {
        ShapeKeyTokens shape = ShapeKeyTokens.CornerNone;
        cornerShape = shape;
        cardWidth = 96.0f;
        cornerRadius = 4.0f;
        cardHeight = 44f;
        surfaceColor = ColorSchemeKeyTokens.Surface;
        cardPadding = 80.0f;
    }
}
