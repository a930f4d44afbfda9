package unnamed;

/** Builder of the LitoImMessage$EmojiContent protobuf message. */
public final class EmojiContentBuilder extends ParentSerializer {
    public EmojiContentBuilder(ParentSerializerConfig defaultInstance) {
        super(defaultInstance);
    }
}
