/*
 * Single-method function type that maps one object to another through apply.
 */
package unnamed;

public interface Transformer {
   Object apply(Object value);
}
