package unnamed;

/**
 * The corner or edge of the crop rectangle that a drag holds (GestureStateUpdater kind 0). The
 * first four move two edges, the last four one edge; the order is the one the drag code switches on.
 */
public enum GestureDirection {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    TOP,
    BOTTOM,
    LEFT,
    RIGHT
}
