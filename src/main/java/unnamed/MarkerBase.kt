package unnamed

/**
 * The base of Marker; it declares no members.
 */
interface MarkerBase
