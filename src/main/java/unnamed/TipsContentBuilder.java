package unnamed;

/** Builder of the LitoImMessage$TipsContent protobuf message. */
public final class TipsContentBuilder extends ParentSerializer {
    public TipsContentBuilder(ParentSerializerConfig defaultInstance) {
        super(defaultInstance);
    }
}
