package unnamed;

import androidx.compose.ui.Modifier;

/** Modifier.Companion, the empty modifier that modifier chains start from, under its invented names. */
public final class EmptyModifier {
    public static final Modifier.Companion INSTANCE = Modifier.Companion;
    public static final Modifier.Companion instance = Modifier.Companion;
    public static final Modifier.Companion Root = Modifier.Companion;
}
