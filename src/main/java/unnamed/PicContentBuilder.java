package unnamed;

/** Builder of the LitoImMessage$PicContent protobuf message. */
public final class PicContentBuilder extends ParentSerializer {
    public PicContentBuilder(ParentSerializerConfig defaultInstance) {
        super(defaultInstance);
    }
}
