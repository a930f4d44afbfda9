/*
 * Supplier with two behaviours over one owner's state: mode 0 runs the owner's mapper on the
 * current state's input, and any other mode returns the state's stored output. Both read the state
 * on each call, so results follow later state changes.
 */
package unnamed;

public final class ValueSupplier implements ValueProvider {
	public final int mode;
	public final ValueOwner owner;
	public ValueSupplier(ValueOwner owner, int mode) {
		this.mode = mode;
		this.owner = owner;
	}
	@Override
	public final Object get() {
		switch (mode) {
			case 0:
				return (ValueResult) owner.mapper.invoke(((ValueState) owner.state.getValue()).input);
			default:
				return ((ValueState) owner.state.getValue()).output;
		}
	}
}
