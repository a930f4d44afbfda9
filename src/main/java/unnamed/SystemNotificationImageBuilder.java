package unnamed;

/** Builder of the LitoImMessage$SystemNotificationImage protobuf message. */
public final class SystemNotificationImageBuilder extends ParentSerializer {
    public SystemNotificationImageBuilder(ParentSerializerConfig defaultInstance) {
        super(defaultInstance);
    }
}
