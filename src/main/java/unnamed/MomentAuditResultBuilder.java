package unnamed;

/** Builder of the LitoMomentAuditResult$MomentAuditResult protobuf message. */
public final class MomentAuditResultBuilder extends ParentSerializer {
    public MomentAuditResultBuilder(ParentSerializerConfig defaultInstance) {
        super(defaultInstance);
    }
}
