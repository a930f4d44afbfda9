package unnamed;

/** Builder of the LitoImMessage$GreetingContent protobuf message. */
public final class GreetingContentBuilder extends ParentSerializer {
    public GreetingContentBuilder(ParentSerializerConfig defaultInstance) {
        super(defaultInstance);
    }
}
