package unnamed;

/** Builder of the LitoImIntimacy$IntimacyChanged protobuf message. */
public final class IntimacyChangedBuilder extends ParentSerializer {
    public IntimacyChangedBuilder(ParentSerializerConfig defaultInstance) {
        super(defaultInstance);
    }
}
