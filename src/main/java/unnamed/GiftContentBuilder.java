package unnamed;

/** Builder of the LitoImMessage$GiftContent protobuf message. */
public final class GiftContentBuilder extends ParentSerializer {
    public GiftContentBuilder(ParentSerializerConfig defaultInstance) {
        super(defaultInstance);
    }
}
