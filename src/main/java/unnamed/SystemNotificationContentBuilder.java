package unnamed;

/** Builder of the LitoImMessage$SystemNotificationContent protobuf message. */
public final class SystemNotificationContentBuilder extends ParentSerializer {
    public SystemNotificationContentBuilder(ParentSerializerConfig defaultInstance) {
        super(defaultInstance);
    }
}
