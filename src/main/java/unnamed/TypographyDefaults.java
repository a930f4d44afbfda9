package unnamed;

public abstract class TypographyDefaults {
    /**
     * Alias of ea9.LabelMedium, read when the class initializes.
     */
    public static final ea9 LABEL_MEDIUM = ea9.LabelMedium;
}
