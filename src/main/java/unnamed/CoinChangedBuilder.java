package unnamed;

/** Builder of the CoinChanged$CoinChangedNotification protobuf message. */
public final class CoinChangedBuilder extends ParentSerializer {
    public CoinChangedBuilder(ParentSerializerConfig defaultInstance) {
        super(defaultInstance);
    }
}
