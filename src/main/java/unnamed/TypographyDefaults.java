package unnamed;

import androidx.compose.material3.tokens.TypographyKeyTokens;

public abstract class TypographyDefaults {
    /**
     * Alias of TypographyKeyTokens.LabelMedium, read when the class initializes.
     */
    public static final TypographyKeyTokens LABEL_MEDIUM = TypographyKeyTokens.LabelMedium;
}
