package unnamed

/**
 * Pairs a value with the [Equivalence] used to compare and hash it, plus a [Scope] tag.
 */
internal class KeyedValue(
  val value: Any?,
  val equivalence: Equivalence,
  val tag: Scope,
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    // Two values match only under the same equivalence and tag; the value comparison itself is
    // done by that equivalence.
    return other is KeyedValue
            && equivalence == other.equivalence
            && equivalence.equivalent(value, other.value)
            && tag == other.tag
  }

  /**
   * Mixes exactly the three parts equals compares, so equal instances hash alike.
   */
  override fun hashCode(): Int {
    return 31 * (31 * equivalence.hashCode() + equivalence.hash(value)) +
            tag.hashCode()
  }
}
