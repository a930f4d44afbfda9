package unnamed;

import androidx.compose.ui.Modifier;

/** Modifier.Companion, the empty modifier that modifier chains start from, under its invented names. */
public final class BaseThemeSpec {
    public static final Modifier.Companion INSTANCE = Modifier.Companion;
}
