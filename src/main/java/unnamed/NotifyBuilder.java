package unnamed;

/** Builder of the LitoNotify$Notify protobuf message. */
public final class NotifyBuilder extends ParentSerializer {
    public NotifyBuilder(ParentSerializerConfig defaultInstance) {
        super(defaultInstance);
    }
}
