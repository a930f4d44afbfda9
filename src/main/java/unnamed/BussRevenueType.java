package unnamed;

import com.google.protobuf.Internal;

/** Revenue type of a paid IM message (protobuf enum). */
public enum BussRevenueType implements Internal.EnumLite {
    REVENUE_TYPE_FREE(0),
    REVENUE_TYPE_PAID(1),
    UNRECOGNIZED(-1);

    private final int value;

    BussRevenueType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }
}
