package unnamed;

/**
 * Shared values, set once when the class loads. cornerShape is CornerNone even though cornerRadius
 * is 4, as the two are separate fields.
 */
public abstract class ShapeDefaults {

    public static final float cardWidth;
    public static final float cornerRadius;
    public static final float cardHeight;
    public static final float cardPadding;
    public static final ColorRole surfaceColor;
    public static final CornerStyle cornerShape;
    static {
        CornerStyle shape = CornerStyle.CornerNone;
        cornerShape = shape;
        cardWidth = 96.0f;
        cornerRadius = 4.0f;
        cardHeight = 44f;
        surfaceColor = ColorRole.Surface;
        cardPadding = 80.0f;
    }
}
