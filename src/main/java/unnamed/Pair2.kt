package unnamed

/**
 * Two values read as first and second; SimplePair is the plain one.
 */
interface Pair2 {
    val first: Any?
    val second: Any?
}
