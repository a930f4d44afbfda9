package unnamed;

/** Builder of the LitoImMessage$IMMessageData protobuf message. */
public final class ImMessageDataBuilder extends ParentSerializer {
    public ImMessageDataBuilder(ParentSerializerConfig defaultInstance) {
        super(defaultInstance);
    }
}
