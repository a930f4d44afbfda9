/*
 * kotlinx.serialization serializer for GiftSendRequest with five elements in a fixed order.
 * requestKey and scene are strings; giftType, receivers and items go through serializers cached
 * lazily on GiftSendRequest. serialize writes all five in index order. deserialize reads elements
 * in whatever order the decoder reports them, records each index it sees as a bit, and passes that
 * mask with the values to the GiftSendRequest constructor. The singleton INSTANCE and the shared
 * descriptor are created together during static initialization.
 */
package unnamed;

import com.lorvodor.core.bean.gift.GiftSendRequest;
import java.util.List;
import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class GiftSendRequestSerializer implements GeneratedSerializer {
    public static final GiftSendRequestSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        GiftSendRequestSerializer giftSendRequestSerializer = new GiftSendRequestSerializer();
        INSTANCE = giftSendRequestSerializer;
        // The descriptor is built once with five elements, each added with the optional flag
        // false, so all of them are required. This serializer instance is passed in as the
        // descriptor's generator.
        PluginGeneratedSerialDescriptor serialDescriptorImpl = new PluginGeneratedSerialDescriptor("com.lorvodor.core.bean.gift.GiftSendRequest", giftSendRequestSerializer, 5);
        serialDescriptorImpl.addElement("requestKey", false);
        serialDescriptorImpl.addElement("scene", false);
        serialDescriptorImpl.addElement("giftType", false);
        serialDescriptorImpl.addElement("receivers", false);
        serialDescriptorImpl.addElement("items", false);
        descriptor = serialDescriptorImpl;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        GiftSendRequest request = (GiftSendRequest) obj;
        // getClass acts as a null check, so a null value throws NullPointerException before
        // anything is written.
        request.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
        // The cached serializers are indexed by element position. Only slots 2, 3 and 4 are read;
        // the two strings use the encoder's own string methods.
        Lazy<KSerializer<?>>[] $cachedSerializers = GiftSendRequest.cachedSerializers;
        composite.encodeStringElement(serialDescriptor, 0, request.requestKey);
        composite.encodeStringElement(serialDescriptor, 1, request.scene);
        composite.encodeSerializableElement(serialDescriptor, 2, (KSerializer) $cachedSerializers[2].getValue(), request.giftType);
        composite.encodeSerializableElement(serialDescriptor, 3, (KSerializer) $cachedSerializers[3].getValue(), request.receivers);
        composite.encodeSerializableElement(serialDescriptor, 4, (KSerializer) $cachedSerializers[4].getValue(), request.items);
        composite.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        Lazy<KSerializer<?>>[] $cachedSerializers = GiftSendRequest.cachedSerializers;
        // The order must match the descriptor's indices: two StringSerializer entries, then the
        // cached serializers for indices 2 to 4.
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, (KSerializer) $cachedSerializers[2].getValue(), (KSerializer) $cachedSerializers[3].getValue(), (KSerializer) $cachedSerializers[4].getValue()};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        Lazy<KSerializer<?>>[] $cachedSerializers = GiftSendRequest.cachedSerializers;
        String scene = null;
        String requestKey = null;
        GiftType giftType = null;
        List items = null;
        List receivers = null;
        // Bit n of mask is set when element n is read. For example, requestKey, giftType and items
        // give 1|4|16 = 21; elements not seen stay null.
        int mask = 0;
        boolean reading = true;
        while (reading) {
            int index = composite.decodeElementIndex(serialDescriptor);
            switch (index) {
                // An index of -1 is CompositeDecoder.DECODE_DONE, which ends the loop.
                case -1:
                    reading = false;
                    break;
                case 0:
                    requestKey = composite.decodeStringElement(serialDescriptor, 0);
                    mask |= 1;
                    break;
                case 1:
                    scene = composite.decodeStringElement(serialDescriptor, 1);
                    mask |= 2;
                    break;
                case 2:
                    // The previous value is passed in, so a repeated element is decoded with the
                    // earlier value available to its serializer.
                    giftType = (GiftType) composite.decodeSerializableElement(serialDescriptor, 2, (KSerializer) $cachedSerializers[2].getValue(), giftType);
                    mask |= 4;
                    break;
                case 3:
                    receivers = (List) composite.decodeSerializableElement(serialDescriptor, 3, (KSerializer) $cachedSerializers[3].getValue(), receivers);
                    mask |= 8;
                    break;
                case 4:
                    items = (List) composite.decodeSerializableElement(serialDescriptor, 4, (KSerializer) $cachedSerializers[4].getValue(), items);
                    mask |= 16;
                    break;
                default:
                    // Any index outside 0 to 4 stops decoding with UnknownFieldException.
                    throw new kotlinx.serialization.UnknownFieldException(index);
            }
        }
        composite.endStructure(serialDescriptor);
        // The mask travels with the values, and any value not read is still null here.
        return new GiftSendRequest(mask, requestKey, scene, giftType, receivers, items);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
