/*
 * Marker subtype of AccessibilityActionType that adds no members.
 */
package unnamed;

public interface Subscriber extends AccessibilityActionType {
}
