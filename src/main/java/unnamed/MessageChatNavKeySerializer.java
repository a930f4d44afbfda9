/*
 * kotlinx.serialization serializer for MessageChatNavKey with three elements in a fixed order:
 * conversationId as a long, nickname as a string, and accountType as a nullable AccountType.
 * serialize, deserialize and getDescriptor share one descriptor, built once in the static block.
 * serialize always writes the first two elements and writes accountType only when needed.
 * deserialize accepts elements in any order and passes the constructor a bitmask of the elements
 * it saw.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class MessageChatNavKeySerializer implements GeneratedSerializer {
    public static final MessageChatNavKeySerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        MessageChatNavKeySerializer obj = new MessageChatNavKeySerializer();
        INSTANCE = obj;

        // The element count of 3 must equal the number of addElement calls. The true flag marks
        // accountType as optional, so input may leave it out.
        PluginGeneratedSerialDescriptor serializer = new PluginGeneratedSerialDescriptor("com.lorvodor.core.navigation.RouteNavKey.MessageChatNavKey", obj, 3);
        serializer.addElement("conversationId", false);
        serializer.addElement("nickname", false);
        serializer.addElement("accountType", true);

        descriptor = serializer;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        MessageChatNavKey navKey = (MessageChatNavKey) obj;
        SerialDescriptor serializer = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serializer);
        long conversationId = navKey.getConversationId();
        AccountType accountType = navKey.getAccountType();
        beginStructure.encodeLongElement(serializer, 0, conversationId);
        beginStructure.encodeStringElement(serializer, 1, navKey.getNickname());

        // Example: a key whose accountType is null is written with only two elements, unless the
        // format asks for defaults at index 2.
        if (beginStructure.shouldEncodeElementDefault(serializer, 2) || accountType != null) {
            beginStructure.encodeNullableSerializableElement(serializer, 2, AccountTypeSerializer.INSTANCE, accountType);
        }

        beginStructure.endStructure(serializer);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The array order must follow element indices 0, 1, 2; accountType's serializer is wrapped
        // so it accepts null.
        KSerializer o = BuiltinSerializersKt.getNullable(AccountTypeSerializer.INSTANCE);
        return new KSerializer[] {
            LongSerializer.INSTANCE,
            StringSerializer.INSTANCE,
            o
        };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serializer = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serializer);

        // i gathers one bit per element read: 1 for conversationId, 2 for nickname, 4 for
        // accountType. Values never read keep these initial values.
        int i = 0;
        long j = 0L;
        String decodeStringElement = null;
        AccountType accountType = null;
        boolean z = true;

        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serializer);

            // -1 means the decoder has no more elements; any index other than 0, 1 or 2 throws
            // UnknownFieldException.
            if (decodeElementIndex == -1) {
                z = false;

            } else if (decodeElementIndex != 0) {
                if (decodeElementIndex != 1) {
                    if (decodeElementIndex != 2) {
                        throw new kotlinx.serialization.UnknownFieldException(decodeElementIndex);
                    }

                    accountType = (AccountType) beginStructure.decodeNullableSerializableElement(serializer, 2, AccountTypeSerializer.INSTANCE, accountType);
                    i |= 4;
                } else {
                    decodeStringElement = beginStructure.decodeStringElement(serializer, 1);
                    i |= 2;
                }

            } else {
                j = beginStructure.decodeLongElement(serializer, 0);
                i |= 1;
            }
        }

        beginStructure.endStructure(serializer);
        // Example: input carrying only conversationId and nickname passes mask 3, with bit 4 clear
        // for the missing accountType.
        return new MessageChatNavKey(i, j, decodeStringElement, accountType);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
