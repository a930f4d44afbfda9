package unnamed;

/** Builder of the LitoImIntimacy protobuf messages (data, request, response). */
public final class LitoImIntimacyBuilder extends ParentSerializer {
    public LitoImIntimacyBuilder(ParentSerializerConfig defaultInstance) {
        super(defaultInstance);
    }
}
