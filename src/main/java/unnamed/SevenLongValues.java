/*
 * Seven long values with value equality: equals checks each pair through va9.a and hashCode mixes
 * all seven in the same order.
 */
package unnamed;

public final class SevenLongValues {
    public final long firstValue;
    public final long fourthValue;
    public final long fifthValue;
    public final long sixthValue;
    public final long secondValue;
    public final long thirdValue;
    public final long seventhValue;

    public SevenLongValues(long j, long j2, long j3, long j4, long j5, long j6, long j7) {
        this.firstValue = j;
        this.secondValue = j2;
        this.thirdValue = j3;
        this.fourthValue = j4;
        this.fifthValue = j5;
        this.sixthValue = j6;
        this.seventhValue = j7;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null or any other type is unequal.
        if (obj == null || !(obj instanceof SevenLongValues)) {
            return false;
        }
        SevenLongValues sevenLongValues = (SevenLongValues) obj;
        int seed = ColorDefaults.SEED;
        // Fields are compared in the order first, fourth, second, fifth, third, sixth, seventh,
        // stopping at the first mismatch.
        return va9.a(this.firstValue, sevenLongValues.firstValue) && va9.a(this.fourthValue, sevenLongValues.fourthValue) && va9.a(this.secondValue, sevenLongValues.secondValue) && va9.a(this.fifthValue, sevenLongValues.fifthValue) && va9.a(this.thirdValue, sevenLongValues.thirdValue) && va9.a(this.sixthValue, sevenLongValues.sixthValue) && va9.a(this.seventhValue, sevenLongValues.seventhValue);
    }

    @Override
    public final int hashCode() {
        int seed = ColorDefaults.SEED;
        LongComparison longComparison = va9.b;
        // Hashing starts from the first value's hash times 31, folds in fourth, second, fifth,
        // third and sixth through ExceptionHelper.combine with factor 31, then adds the seventh
        // value's hash.
        return Long.hashCode(this.seventhValue) + ExceptionHelper.combine(ExceptionHelper.combine(ExceptionHelper.combine(ExceptionHelper.combine(ExceptionHelper.combine(Long.hashCode(this.firstValue) * 31, 31, this.fourthValue), 31, this.secondValue), 31, this.fifthValue), 31, this.thirdValue), 31, this.sixthValue);
    }
}
