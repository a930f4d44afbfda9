/*
 * Pairs a group number with an optional data offset.
 */
package unnamed

data class ObjectLocation(val group: Int, val dataOffset: Int?)
