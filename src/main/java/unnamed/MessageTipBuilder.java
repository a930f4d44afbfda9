package unnamed;

/** Builder of the LitoImMessage$MessageTip protobuf message. */
public final class MessageTipBuilder extends ParentSerializer {
    public MessageTipBuilder(ParentSerializerConfig defaultInstance) {
        super(defaultInstance);
    }
}
