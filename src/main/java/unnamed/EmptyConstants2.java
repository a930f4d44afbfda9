/*
 * Holds one constant, computed once at class load by Strings.normalize.
 */
package unnamed;

public abstract class EmptyConstants2 {
    public static final String EMPTY = Strings.normalize("");
}
