/*
 * Four coroutine start modes; each ordinal follows the declared order.
 */
package unnamed;

public enum CoroutineStartMode {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED
}
