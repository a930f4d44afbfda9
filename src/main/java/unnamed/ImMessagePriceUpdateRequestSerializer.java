/*
 * Serializes and deserializes an ImMessagePriceUpdateRequest with kotlinx.serialization as a
 * structure of four elements: amount, assetType, customPriceEnabled and priceId. The static
 * descriptor, built once alongside the singleton INSTANCE, fixes the element indices that
 * childSerializers, deserialize and serialize share, so reordering elements means changing all
 * three together. Decoding loops over element indices and records each field it reads in a bit
 * mask passed to the constructor; encoding writes all four fields in index order.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ImMessagePriceUpdateRequestSerializer implements GeneratedSerializer {
    public static final ImMessagePriceUpdateRequestSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        ImMessagePriceUpdateRequestSerializer imMessagePriceUpdateRequestSerializer = new ImMessagePriceUpdateRequestSerializer();
        INSTANCE = imMessagePriceUpdateRequestSerializer;
        // Declares four fields; this order fixes the indices 0 to 3 used in childSerializers, deserialize and serialize.
        PluginGeneratedSerialDescriptor serialDescriptorImpl = new PluginGeneratedSerialDescriptor("com.lorvodor.core.bean.im.ImMessagePriceUpdateRequest", imMessagePriceUpdateRequestSerializer, 4);
        // Each element is added with optional set to false, so all four are declared required.
        serialDescriptorImpl.addElement("amount", false);
        serialDescriptorImpl.addElement("assetType", false);
        serialDescriptorImpl.addElement("customPriceEnabled", false);
        serialDescriptorImpl.addElement("priceId", false);
        descriptor = serialDescriptorImpl;
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer stringSerializer = StringSerializer.INSTANCE;
        // Element serializers in field order: the string serializer for amount, assetType and
        // priceId, and the boolean serializer at index 2.
        return new KSerializer[]{stringSerializer, stringSerializer, BooleanSerializer.INSTANCE, stringSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // The first index is read before the loop and each branch reads the next one at its end;
        // -1, the decoder's done marker, ends the loop.
        int index = compositeDecoder.decodeElementIndex(serialDescriptor);
        String amount = null;
        boolean running = true;
        // Bit n of mask is set when the element at index n is decoded: 1 for amount, 2 for
        // assetType, 4 for customPriceEnabled, 8 for priceId. For example, input holding only
        // amount and priceId gives 1 | 8 = 9.
        int mask = 0;
        String assetType = null;
        String priceId = null;
        // Fields absent from the input keep these initial values, null or false, and their mask
        // bits stay clear.
        boolean customPriceEnabled = false;
        while (running) {
            if (index == -1) {
                running = false;
            } else {
                if (index == 0) {
                    amount = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    mask |= 1;
                } else if (index == 1) {
                    assetType = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                    mask |= 2;
                } else if (index == 2) {
                    customPriceEnabled = compositeDecoder.decodeBooleanElement(serialDescriptor, 2);
                    mask |= 4;
                } else {
                    // Any index outside 0 to 3 is passed to DecodeErrors.unknownIndex and
                    // deserialize returns null.
                    if (index != 3) {
                        DecodeErrors.unknownIndex(index);
                        return null;
                    }
                    priceId = compositeDecoder.decodeStringElement(serialDescriptor, 3);
                    mask |= 8;
                }
                index = compositeDecoder.decodeElementIndex(serialDescriptor);
            }
        }
        // The structure is ended only after the done marker, then the request is built from the
        // mask and the decoded values.
        compositeDecoder.endStructure(serialDescriptor);
        return new ImMessagePriceUpdateRequest(mask, amount, assetType, customPriceEnabled, priceId);
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ImMessagePriceUpdateRequest imMessagePriceUpdateRequest = (ImMessagePriceUpdateRequest) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // Writes every element, including customPriceEnabled when false, at the indices the
        // descriptor declares.
        compositeEncoder.encodeStringElement(serialDescriptor, 0, imMessagePriceUpdateRequest.amount);
        compositeEncoder.encodeStringElement(serialDescriptor, 1, imMessagePriceUpdateRequest.assetType);
        compositeEncoder.encodeBooleanElement(serialDescriptor, 2, imMessagePriceUpdateRequest.customPriceEnabled);
        compositeEncoder.encodeStringElement(serialDescriptor, 3, imMessagePriceUpdateRequest.priceId);
        compositeEncoder.endStructure(serialDescriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        // Returns the same static descriptor that serialize and deserialize use.
        return descriptor;
    }
}
