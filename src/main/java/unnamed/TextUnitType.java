/*
 * Wraps a packed long unit code; equality and hashing use only that long, and toString names the
 * unit.
 */
package unnamed;

public final class TextUnitType {
  public final long packedValue;

  public TextUnitType(long packedValue) {
    this.packedValue = packedValue;
  }

  public static final boolean isSameValue(long value, long other) {
    return value == other;
  }

  /**
   * Maps 0 to Unspecified and the two listed constants to Sp and Em; the match is exact, so every
   * other value gives Invalid.
   */
  public static String unitLabel(long unit) {
    if (isSameValue(unit, 0L)) {
      return "Unspecified";
    } else if (isSameValue(unit, 4294967296L)) {
      return "Sp";
    } else if (isSameValue(unit, 8589934592L)) {
      return "Em";
    } else {
      return "Invalid";
    }
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj instanceof TextUnitType) {
      if (this.packedValue == ((TextUnitType) obj).packedValue) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return Long.hashCode(this.packedValue);
  }

  @Override
  public final String toString() {
    return unitLabel(this.packedValue);
  }
}
