package unnamed;

/** Builder of the LitoNotify$NotifyBody protobuf message. */
public final class NotifyBodyBuilder extends ParentSerializer {
    public NotifyBodyBuilder(ParentSerializerConfig defaultInstance) {
        super(defaultInstance);
    }
}
