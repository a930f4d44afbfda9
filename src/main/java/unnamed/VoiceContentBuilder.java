package unnamed;

/** Builder of the LitoImMessage$VoiceContent protobuf message. */
public final class VoiceContentBuilder extends ParentSerializer {
    public VoiceContentBuilder(ParentSerializerConfig defaultInstance) {
        super(defaultInstance);
    }
}
