package unnamed;

public final class KindedPropertyReference extends PropertyReference {
    public final int kind;

    public KindedPropertyReference(int i, int i2, Class cls, Object obj, String str, String str2) {
        super(i, cls, obj, str, str2);
        this.kind = i2;
    }

    @Override
    public final Object getValue2() {
        switch (this.kind) {
            case 0:
                return ((StateHolder) this.receiver).getValue();
            case 1:
                return ((StateHolder) this.receiver).getValue();
            case 2:
                StateHolder stateHolder = (StateHolder) this.receiver;
                return stateHolder.getValue();
            default:
                return this.receiver.getClass().getSimpleName();
        }
    }
}
