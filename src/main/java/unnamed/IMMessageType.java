package unnamed;

import com.google.protobuf.Internal;

/** Type of an IM message (protobuf enum). */
public enum IMMessageType implements Internal.EnumLite {
    IM_MESSAGE_TYPE_UNKNOWN(0),
    IM_MESSAGE_TYPE_TEXT(1),
    IM_MESSAGE_TYPE_IMAGE(2),
    IM_MESSAGE_TYPE_VOICE(3),
    IM_MESSAGE_TYPE_EMOJI(4),
    IM_MESSAGE_TYPE_GIFT(5),
    IM_MESSAGE_TYPE_USER_BAN(6),
    IM_MESSAGE_TYPE_DEVICE_BAN(7),
    IM_MESSAGE_TYPE_SYSTEM_NOTIFICATION(8),
    IM_MESSAGE_TYPE_OFFICIAL_ANNOUNCEMENT(9),
    IM_MESSAGE_TYPE_WELCOME_ASSISTANT(10),
    IM_MESSAGE_TYPE_GREETING(11),
    IM_MESSAGE_TYPE_TIPS(13),
    IM_MESSAGE_TYPE_NOTIFY(14),
    UNRECOGNIZED(-1);

    private final int value;

    IMMessageType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }
}
