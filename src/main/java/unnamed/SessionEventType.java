package unnamed;

public enum SessionEventType implements com.google.protobuf.Internal.EnumLite {
    EVENT_TYPE_UNKNOWN(0),
    SESSION_START(1);

    public final int value;

    SessionEventType(int i) {
        this.value = i;
    }

    @Override // unnamed.ProtoEnumValue
    public final int getNumber() {
        return this.value;
    }
}
