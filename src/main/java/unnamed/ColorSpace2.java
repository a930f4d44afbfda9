/*
 * Abstract base for a color space with a name, a packed model value and an id; subclasses supply
 * luminance, component ranges and conversions. The constructor rejects an empty name or an id
 * outside -1..63, and equality and hashing use all three fields.
 */
package unnamed;

public abstract class ColorSpace2 {
    public final int id;
    public final long model;
    public final String name;

    public ColorSpace2(String name, long model, int id) {
        this.name = name;
        this.model = model;
        this.id = id;
        // Fields are set before these checks, but a rejected instance never reaches the caller:
        // throw null raises a NullPointerException, and a null name already fails here on
        // length().
        if (name.length() == 0) {
            Logger2.log("The name of a color space cannot be null and must contain at least 1 character");
            throw null;
        }
        if (id < -1 || id > 63) {
            Logger2.log("The id must be between -1 and 63");
            throw null;
        }
    }

    public abstract float getLuminance(float r, float g, float b);

    public abstract float getMaxValue(int component);

    public abstract float getMinValue(int component);

    public boolean isLinear() {
        return false;
    }

    public abstract long toRgb(float r, float g, float b);

    public abstract long convertTo(float r, float g, float b, float a, ColorSpace2 destination);

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same class, so instances of two different subclasses are never equal,
        // even with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ColorSpace2 that = (ColorSpace2) o;
        if (this.id != that.id || !this.name.equals(that.name)) {
            return false;
        }
        return DescriptorStringUtils.isEqual(this.model, that.model);
    }

    @Override
    public int hashCode() {
        return Exceptions.hash(this.name.hashCode() * 31, 31, this.model) + this.id;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(this.name);
        sb.append(" (id=");
        sb.append(this.id);
        sb.append(", model=");
        sb.append(DescriptorStringUtils.describe(this.model));
        sb.append(')');
        return sb.toString();
    }
}
