/*
 * Protobuf-lite message with a single boolean, topDropEligible_. BussAttribute stores it as its
 * notification policy and returns this class's default instance when none was set. The field has
 * no presence bit, so false and unset look the same. Its builder type is ParentSerializerImpl,
 * made in dynamicMethod ordinal 4 and returned by newBuilder.
 */
package protocol.im;

import unnamed.EnumOrdinals;
import unnamed.ParentSerializerConfig;
import unnamed.ParentSerializerImpl;
import com.google.protobuf.Parser;
import unnamed.UnsupportedMethods;

public final class LitoImMessage$MessageNotificationPolicy extends ParentSerializerConfig {
    private static volatile Parser PARSER;
    public static final int TOP_DROP_ELIGIBLE_FIELD_NUMBER = 1;
    /**
     * Shared default returned by BussAttribute.getNotificationPolicy whenever its field is null.
     * It is initialized before the static block registers it.
     */
    private static final LitoImMessage$MessageNotificationPolicy DEFAULT_INSTANCE = new LitoImMessage$MessageNotificationPolicy();
    private boolean topDropEligible_;

    public static LitoImMessage$MessageNotificationPolicy getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public boolean getTopDropEligible() {
        return topDropEligible_;
    }

    public void setTopDropEligible(boolean z) {
        topDropEligible_ = z;
    }

    public static ParentSerializerImpl newBuilder() {
        // The cast matches the ParentSerializerImpl that dynamicMethod builds for ordinal 4.
        return (ParentSerializerImpl) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (EnumOrdinals.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Lists the single field name. A rename of topDropEligible_ must be repeated here.
                return newMessageInfo(DEFAULT_INSTANCE, "\000\001\000\000\001\001\001\000\000\000\001\007", new Object[] { "topDropEligible_" });
            case 3:
                return new LitoImMessage$MessageNotificationPolicy();
            case 4:
                return new ParentSerializerImpl(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked lazy parser. The local copy saves a volatile read once PARSER is
                // set.
                Parser protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (LitoImMessage$MessageNotificationPolicy.class) {
                        protoParser = PARSER;
                        if (protoParser == null) {
                            protoParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = protoParser;
                        }
                    }
                }
                return protoParser;
            default:
                UnsupportedMethods.throwUnsupported();
                return null;
        }
    }

    static {
        // Runs after DEFAULT_INSTANCE is set by its initializer, registering a non-null instance.
        ParentSerializerConfig.registerDefaultInstance(
                LitoImMessage$MessageNotificationPolicy.class, DEFAULT_INSTANCE);
    }
}
