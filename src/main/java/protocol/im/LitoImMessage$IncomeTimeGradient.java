/*
 * Protobuf-lite message pairing an expireAt_ long with an incomeAmountLogic_ long. BussAttribute
 * keeps a list of these in incomeTimeGradients_. Neither field has a presence bit, so 0 means
 * unset. dynamicMethod gives the base class the schema, instances, an IncomeTimeGradientBuilder,
 * the default instance and a lazily built parser.
 */
package protocol.im;

import unnamed.EnumOrdinals;
import unnamed.IncomeTimeGradientBuilder;
import unnamed.ParentSerializerConfig;
import com.google.protobuf.Parser;
import unnamed.UnsupportedMethods;

public final class LitoImMessage$IncomeTimeGradient extends ParentSerializerConfig {
    public static final int EXPIRE_AT_FIELD_NUMBER = 1;
    public static final int INCOME_AMOUNT_LOGIC_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    /**
     * The field initializer runs before the static block at the end of the class, so registration
     * gets a built instance.
     */
    private static final LitoImMessage$IncomeTimeGradient DEFAULT_INSTANCE = new LitoImMessage$IncomeTimeGradient();
    private long expireAt_;
    private long incomeAmountLogic_;

    public void setExpireAt(long value) {
        expireAt_ = value;
    }

    public void setIncomeAmountLogic(long value) {
        incomeAmountLogic_ = value;
    }

    public static IncomeTimeGradientBuilder newBuilder() {
        return (IncomeTimeGradientBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public long getExpireAt() {
        return expireAt_;
    }

    public long getIncomeAmountLogic() {
        return incomeAmountLogic_;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // 3 yields an empty gradient, 4 a builder over DEFAULT_INSTANCE, 5 DEFAULT_INSTANCE, and 6
        // the parser; 0 and 1 return fixed values.
        switch (EnumOrdinals.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Names follow EXPIRE_AT (1) then INCOME_AMOUNT_LOGIC (2). They must stay
                // identical to the field names.
                return newMessageInfo(
                        DEFAULT_INSTANCE, "\000\002\000\000\001\002\002\000\000\000\001\002\002\002", new Object[] {
                                "expireAt_", "incomeAmountLogic_"
                        });
            case 3:
                return new LitoImMessage$IncomeTimeGradient();
            case 4:
                return new IncomeTimeGradientBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The recheck inside synchronized ensures threads racing on the first call share
                // one parser.
                Parser protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (LitoImMessage$IncomeTimeGradient.class) {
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
        // Registers the already built DEFAULT_INSTANCE once, at class load.
        ParentSerializerConfig.registerDefaultInstance(
                LitoImMessage$IncomeTimeGradient.class, DEFAULT_INSTANCE);
    }
}
