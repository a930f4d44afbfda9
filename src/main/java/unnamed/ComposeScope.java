package unnamed;

import androidx.compose.ui.Modifier;

/** Modifier.Companion, the empty modifier that modifier chains start from, under its invented names. */
public final class ComposeScope {
    public static final Modifier.Companion EMPTY = Modifier.Companion;
    public static final Modifier.Companion INSTANCE = Modifier.Companion;
    public static final Modifier.Companion DEFAULT = Modifier.Companion;
    public static final Modifier.Companion DEFAULT_MODIFIER = Modifier.Companion;
    public static final Modifier.Companion empty = Modifier.Companion;
    public static final Modifier.Companion base = Modifier.Companion;
    public static final Modifier.Companion companion = Modifier.Companion;
    public static final Modifier.Companion Instance = Modifier.Companion;
    public static final Modifier.Companion instance = Modifier.Companion;
}
