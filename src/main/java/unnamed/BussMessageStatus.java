package unnamed;

import com.google.protobuf.Internal;

/** Settlement status of a paid IM message (protobuf enum). */
public enum BussMessageStatus implements Internal.EnumLite {
    BUSS_MESSAGE_STATUS_UNKNOWN(0),
    BUSS_MESSAGE_STATUS_PAID(1),
    BUSS_MESSAGE_STATUS_SETTLED(2),
    BUSS_MESSAGE_STATUS_EXPIRED(3),
    BUSS_MESSAGE_STATUS_REFUNDED(4),
    UNRECOGNIZED(-1);

    private final int value;

    BussMessageStatus(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }
}
