package unnamed;

/** Builder of the LitoImMessage$BussAttribute protobuf message. */
public final class BussAttributeBuilder extends ParentSerializer {
    public BussAttributeBuilder(ParentSerializerConfig defaultInstance) {
        super(defaultInstance);
    }
}
