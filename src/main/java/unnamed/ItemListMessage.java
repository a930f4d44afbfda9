/*
 * Protobuf lite-style message holding a repeated list of ItemListEntry values. A static block
 * creates the default instance and registers it. dynamicMethod answers runtime requests by a code
 * minus one: the initialized flag, message info, a new instance, a builder, the default instance
 * or a parser created on first use.
 */
package unnamed;

import java.util.List;

public final class ItemListMessage extends GeneratedMessageBase {
    private static final ItemListMessage DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    /**
     * Starts as the shared empty list, so a new message has zero items.
     */
    private ProtoList items = ObjectArrayList2.EMPTY_LIST;

    static {
        ItemListMessage protoMessage = new ItemListMessage();
        DEFAULT_INSTANCE = protoMessage;
        GeneratedMessageBase.registerDefaultInstance(ItemListMessage.class, protoMessage);
    }

    public static ItemListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // For example, i = 7 gives i2 = 6, the parser request. A code not handled here reaches
        // throw null, which raises NullPointerException.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ItemListEntry.class});
        }
        if (i2 != 3) {
            if (i2 == 4) {
                return new ProtoBuilder(DEFAULT_INSTANCE);
            }
            if (i2 == 5) {
                return DEFAULT_INSTANCE;
            }
            if (i2 != 6) {
                throw null;
            }
            // Double-checked locking on the volatile field makes concurrent first callers create
            // only one parser.
            ProtoParser protoParser = PARSER;
            if (protoParser == null) {
                synchronized (ItemListMessage.class) {
                    protoParser = PARSER;
                    if (protoParser == null) {
                        protoParser = new ProtoParserImpl(DEFAULT_INSTANCE);
                        PARSER = protoParser;
                    }
                }
            }
            return protoParser;
        }
        return new ItemListMessage();
    }

    public final List getItemsList() {
        return this.items;
    }

    public final int getItemsCount() {
        return this.items.size();
    }
}
