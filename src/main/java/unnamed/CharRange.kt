/*
 * Defines a closed Char range whose equality treats every empty range (first greater than last) as
 * equal, so all empty ranges share the hash code -1.
 */
package unnamed

public class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive) {
  override fun equals(other: Any?): Boolean =
    other is CharRange && (first > last && other.first > other.last ||
            first == other.first && last == other.last)

  override fun hashCode(): Int =
    if (first > last) -1 else first.code * 31 + last.code

  override fun toString(): String = "$first..$last"

  public companion object {
    /** An empty range of values of type Char. */
    public val EMPTY: CharRange = CharRange(1.toChar(), 0.toChar())
  }
}
