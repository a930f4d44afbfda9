package unnamed;

/** Builder of the LitoImMessage$IncomeTimeGradient protobuf message. */
public final class IncomeTimeGradientBuilder extends ParentSerializer {
    public IncomeTimeGradientBuilder(ParentSerializerConfig defaultInstance) {
        super(defaultInstance);
    }
}
