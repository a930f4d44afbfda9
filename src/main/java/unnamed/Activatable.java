/*
 * Declares a single query reporting whether an implementer is currently active.
 */
package unnamed;

public interface Activatable {
   boolean isActive();
}
