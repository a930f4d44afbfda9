/*
 * Writes and reads SignInRewardItem as a six-element kotlinx.serialization structure whose
 * descriptor is built once in the static block. serialize writes elements 0 to 5 in order: an int,
 * three strings, status through the lazily resolved child serializer in slot 4, and reward through
 * SignInRewardViewSerializer. deserialize accepts elements in any order and records each one it
 * reads as a bit of seenFields. It passes that mask, plus the values, to the SignInRewardItem
 * constructor. childSerializers lists the same serializers in descriptor order.
 */
package unnamed;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class SignInRewardItemSerializer implements GeneratedSerializer<SignInRewardItem> {
    public static final SignInRewardItemSerializer INSTANCE = new SignInRewardItemSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The count 6 must match the addElement calls below, and the order of those calls fixes
        // the indices 0 to 5 used by serialize, deserialize and childSerializers.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.lorvodor.core.bean.task.SignInRewardItem", INSTANCE, 6);
        // Every element is added with the optional flag false.
        serialDescriptor.addElement("rewardIndex", false);
        serialDescriptor.addElement("rewardId", false);
        serialDescriptor.addElement("title", false);
        serialDescriptor.addElement("iconUrl", false);
        serialDescriptor.addElement("status", false);
        serialDescriptor.addElement("reward", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, SignInRewardItem obj) {
        SignInRewardItem signInRewardItem = (SignInRewardItem) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
        // Only slot 4 of the shared Lazy array is read; getValue resolves that serializer when
        // first needed.
        Lazy[] childSerializers = SignInRewardItem.$childSerializers;
        composite.encodeIntElement(serialDescriptor, 0, signInRewardItem.rewardIndex);
        composite.encodeStringElement(serialDescriptor, 1, signInRewardItem.rewardId);
        composite.encodeStringElement(serialDescriptor, 2, signInRewardItem.title);
        composite.encodeStringElement(serialDescriptor, 3, signInRewardItem.iconUrl);
        // status uses the child serializer from slot 4, while reward at index 5 uses the fixed
        // SignInRewardViewSerializer instance.
        composite.encodeSerializableElement(serialDescriptor, 4, (KSerializer) childSerializers[4].getValue(), signInRewardItem.status);
        composite.encodeSerializableElement(serialDescriptor, 5, SignInRewardViewSerializer.INSTANCE, signInRewardItem.reward);
        composite.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] childSerializers = SignInRewardItem.$childSerializers;
        // Slots 0 to 5 here must line up with the element indices in the descriptor, or decoding
        // would use the wrong serializer for an element.
        return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, (KSerializer) childSerializers[4].getValue(), SignInRewardViewSerializer.INSTANCE};
    }

    @Override
    public final SignInRewardItem deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        Lazy[] childSerializers = SignInRewardItem.$childSerializers;
        boolean decoding = true;
        // Bit i is set when element i is read, so all six give 63 (1+2+4+8+16+32); reading only
        // rewardIndex and title leaves 5.
        int seenFields = 0;
        // Elements that never arrive keep these starting values: 0 for rewardIndex and null for
        // the strings, status and reward.
        int rewardIndex = 0;
        String rewardId = null;
        String title = null;
        String iconUrl = null;
        SignInRewardStatus status = null;
        SignInRewardView reward = null;
        while (decoding) {
            // Indices may come in any order; -1 signals that no elements remain and ends the loop.
            int index = composite.decodeElementIndex(serialDescriptor);
            switch (index) {
                case -1:
                    decoding = false;
                    break;
                case 0:
                    rewardIndex = composite.decodeIntElement(serialDescriptor, 0);
                    seenFields |= 1;
                    break;
                case 1:
                    rewardId = composite.decodeStringElement(serialDescriptor, 1);
                    seenFields |= 2;
                    break;
                case 2:
                    title = composite.decodeStringElement(serialDescriptor, 2);
                    seenFields |= 4;
                    break;
                case 3:
                    iconUrl = composite.decodeStringElement(serialDescriptor, 3);
                    seenFields |= 8;
                    break;
                case 4:
                    // The previous status is passed in, so a repeated element 4 is decoded with
                    // the earlier value in hand; each later read replaces the stored value.
                    status = (SignInRewardStatus) composite.decodeSerializableElement(serialDescriptor, 4, (KSerializer) childSerializers[4].getValue(), status);
                    seenFields |= 16;
                    break;
                case 5:
                    reward = (SignInRewardView) composite.decodeSerializableElement(serialDescriptor, 5, SignInRewardViewSerializer.INSTANCE, reward);
                    seenFields |= 32;
                    break;
                // An index outside 0 to 5 is handed to throwUnknownField, which throws without
                // ending the composite.
                default:
                    SerializationUtils.throwUnknownField(index);
                    return null;
            }
        }
        // Reached only after -1, so the structure is ended only on normal completion.
        composite.endStructure(serialDescriptor);
        // The mask goes first so the constructor receives which of the six values actually came
        // from the input.
        return new SignInRewardItem(seenFields, rewardIndex, rewardId, title, iconUrl, status, reward);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
