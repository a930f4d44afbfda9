package unnamed;

/** Builder of the LitoImMessage$IMMessageCustomData protobuf message. */
public final class IMMessageCustomDataBuilder extends ParentSerializer {
    public IMMessageCustomDataBuilder(ParentSerializerConfig defaultInstance) {
        super(defaultInstance);
    }
}
