package unnamed;

/** Builder of the LitoImMessage$SystemNotificationButton protobuf message. */
public final class SystemNotificationButtonBuilder extends ParentSerializer {
    public SystemNotificationButtonBuilder(ParentSerializerConfig defaultInstance) {
        super(defaultInstance);
    }
}
