/*
 * Appends a DecorationNode to a modifier chain, with either a given decoration or a shared default
 * one.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public final class DecorationModifier implements ModifierDecorator {
    public static final DecorationModifier instance = new DecorationModifier();

    @Override
    public final Modifier decorate(Modifier spec, Decoration decoration) {
        return spec.then(new DecorationNode(decoration, false));
    }

    public final Modifier decorateWithDefault(Modifier spec) {
        // The default path passes true as the node's flag, where decorate passes false.
        return spec.then(new DecorationNode(ConfigOptions.DEFAULT_DECORATION, true));
    }
}
