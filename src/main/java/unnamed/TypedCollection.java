/*
 * Marker interface extending kotlin.Function and declaring nothing of its own.
 */
package unnamed;

public interface TypedCollection extends kotlin.Function {
}
