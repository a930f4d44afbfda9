/*
 * Two rotation directions: counter-clockwise has ordinal 0 and clockwise ordinal 1.
 */
package unnamed;

public enum RotationDirection {
    CounterClockwise,
    Clockwise
}
