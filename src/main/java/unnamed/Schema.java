package unnamed;

/**
 * Extends KFunction and adds no members.
 */
public interface Schema extends KFunction {
}
