/*
 * Abstract base whose subclasses each answer whether they are primitive.
 */
package unnamed;

public abstract class Primitive {
    public abstract boolean isPrimitive();
}
