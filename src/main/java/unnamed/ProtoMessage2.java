/*
 * Message class following the protobuf-lite pattern. A static block creates and registers the
 * default instance, and buildMessage answers requests by op number.
 */
package unnamed;

public final class ProtoMessage2 extends ProtoMessageBase {
    private static final ProtoMessage2 DEFAULT_INSTANCE;
    private int flags_;
    private String title_;
    private int size_;
    private ProtoList items_;

    static {
        ProtoMessage2 defaultInstance = new ProtoMessage2();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessageBase.registerDefault(ProtoMessage2.class, defaultInstance);
    }

    public ProtoMessage2() {
        this.items_ = ProtoArrayList.EMPTY; // empty protobuf list
        this.title_ = "";   // empty string
    }

    @Override
    public final Object buildMessage(int op) {
        // Switches on op minus 1: op 1 returns 1 as a byte, op 3 the message info, op 4 a new
        // instance, op 5 a ProtoFactoryValue over the default, and op 6 the default. Any other op,
        // including 2, throws NullPointerException from throw null.
        switch (op - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2: {
                Object[] objects = {"", "", "", ""};
                String info = "";
                return new ProtoMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3:
                return new ProtoMessage2();
            case 4:
                return new ProtoFactoryValue(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
