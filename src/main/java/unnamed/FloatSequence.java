/*
 * Abstract mutable indexed float container supporting copy, get, set, clear and size.
 */
package unnamed;

public abstract class FloatSequence {

	public abstract FloatSequence copy();

	public abstract float get(int index);

	public abstract void set(int index, float value);

	public abstract void clear();

	public abstract int size();

}
