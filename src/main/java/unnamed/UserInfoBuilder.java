package unnamed;

/** Builder of the LitoCommon$UserInfo protobuf message. */
public final class UserInfoBuilder extends ParentSerializer {
    public UserInfoBuilder(ParentSerializerConfig defaultInstance) {
        super(defaultInstance);
    }
}
