package unnamed;

/** Builder of the LitoImMessage TestSendMessage protobuf messages (data, request, response). */
public final class TestSendMessageBuilder extends ParentSerializer {
    public TestSendMessageBuilder(ParentSerializerConfig defaultInstance) {
        super(defaultInstance);
    }
}
