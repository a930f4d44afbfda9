package unnamed;

public final class ImMessagePriceUpdateRequestSerializer implements ph3 {
    public static final ImMessagePriceUpdateRequestSerializer INSTANCE;
    private static final z48 descriptor;

    static {
        ImMessagePriceUpdateRequestSerializer imMessagePriceUpdateRequestSerializer = new ImMessagePriceUpdateRequestSerializer();
        INSTANCE = imMessagePriceUpdateRequestSerializer;
        // Declares four fields; this order fixes the indices 0 to 3 used in c, d and a.
        SerialDescriptorImpl serialDescriptorImpl = new SerialDescriptorImpl("com.lorvodor.core.bean.im.ImMessagePriceUpdateRequest", imMessagePriceUpdateRequestSerializer, 4);
        serialDescriptorImpl.addField("amount", false);
        serialDescriptorImpl.addField("assetType", false);
        serialDescriptorImpl.addField("customPriceEnabled", false);
        serialDescriptorImpl.addField("priceId", false);
        descriptor = serialDescriptorImpl;
    }

    @Override
    public final dt4[] c() {
        dt4 stringSerializer = dm8.a;
        // Element serializers in field order: the string serializer for amount, assetType and
        // priceId, and zk0.a at index 2.
        return new dt4[]{stringSerializer, stringSerializer, zk0.a, stringSerializer};
    }

    @Override
    public final Object d(c02 decoder) {
        z48 serialDescriptor = descriptor;
        si1 compositeDecoder = decoder.c(serialDescriptor);
        // Indices arrive in any order until -1. A repeated index overwrites the earlier value.
        int index = compositeDecoder.j(serialDescriptor);
        String amount = null;
        boolean running = true;
        // Bit n marks field n as read. For example, only amount and priceId gives 0b1001 = 9; it
        // goes to the constructor with the values.
        int mask = 0;
        String assetType = null;
        String priceId = null;
        boolean customPriceEnabled = false;
        while (running) {
            if (index == -1) {
                running = false;
            } else {
                if (index == 0) {
                    amount = compositeDecoder.n(serialDescriptor, 0);
                    mask |= 1;
                } else if (index == 1) {
                    assetType = compositeDecoder.n(serialDescriptor, 1);
                    mask |= 2;
                } else if (index == 2) {
                    customPriceEnabled = compositeDecoder.y(serialDescriptor, 2);
                    mask |= 4;
                } else {
                    if (index != 3) {
                        // Any index outside 0 to 3 is reported as unknown, and null is returned.
                        DecodeErrors.unknownIndex(index);
                        return null;
                    }
                    priceId = compositeDecoder.n(serialDescriptor, 3);
                    mask |= 8;
                }
                index = compositeDecoder.j(serialDescriptor);
            }
        }
        // Ends the structure only after -1 has ended the loop.
        compositeDecoder.a(serialDescriptor);
        return new ImMessagePriceUpdateRequest(mask, amount, assetType, customPriceEnabled, priceId);
    }

    @Override
    public final void a(uq2 encoder, Object obj) {
        ImMessagePriceUpdateRequest imMessagePriceUpdateRequest = (ImMessagePriceUpdateRequest) obj;
        z48 serialDescriptor = descriptor;
        ti1 compositeEncoder = encoder.c(serialDescriptor);
        // All four fields are always written, in descriptor order, before the structure is ended.
        compositeEncoder.w(serialDescriptor, 0, imMessagePriceUpdateRequest.amount);
        compositeEncoder.w(serialDescriptor, 1, imMessagePriceUpdateRequest.assetType);
        compositeEncoder.n(serialDescriptor, 2, imMessagePriceUpdateRequest.customPriceEnabled);
        compositeEncoder.w(serialDescriptor, 3, imMessagePriceUpdateRequest.priceId);
        compositeEncoder.a(serialDescriptor);
    }

    @Override
    public final z48 e() {
        return descriptor;
    }
}
