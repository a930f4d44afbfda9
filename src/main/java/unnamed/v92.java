/*
 * Immutable pair of density and font scale exposed through a and Y, with value equality and a
 * DensityImpl(...) string form.
 */
package unnamed;

public final class v92 implements s92 {
    // density
    public final float a;
    // font scale
    public final float b;

    public v92(float f, float f2) {
        this.a = f;
        this.b = f2;
    }

    @Override
    public final float Y() {
        return this.b;
    }

    @Override
    public final float a() {
        return this.a;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof v92)) {
            return false;
        }
        v92 other = (v92) obj;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, so this
        // equality differs from ==.
        return Float.compare(this.a, other.a) == 0 && Float.compare(this.b, other.b) == 0;
    }

    @Override
    public final int hashCode() {
        // Density's hash times 31, plus the font scale's hash.
        return Float.hashCode(this.b) + (Float.hashCode(this.a) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DensityImpl(density=");
        sb.append(this.a);
        sb.append(", fontScale=");
        return HashCombiner.appendLast(sb, this.b, ')');
    }
}
