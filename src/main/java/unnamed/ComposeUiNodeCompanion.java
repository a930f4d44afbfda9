package unnamed;

/** ComposeUiNode.Companion under its invented name: the same fields as {@link NodeSetters}. */
public final class ComposeUiNodeCompanion extends NodeSetters {
}
