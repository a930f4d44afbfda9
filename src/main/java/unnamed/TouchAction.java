/*
 * Touch action kinds, in ordinal order Up=0, Drag=1, Timeout=2, Cancel=3.
 */
package unnamed;

public enum TouchAction {
    Up,
    Drag,
    Timeout,
    Cancel
}
