package unnamed;

import java.util.List;

public final class GiftSendRequestSerializer implements ph3 {
    public static final GiftSendRequestSerializer INSTANCE;
    private static final z48 descriptor;

    static {
        GiftSendRequestSerializer giftSendRequestSerializer = new GiftSendRequestSerializer();
        INSTANCE = giftSendRequestSerializer;
        xu6 serialDescriptorImpl = new xu6("com.lorvodor.core.bean.gift.GiftSendRequest", giftSendRequestSerializer, 5);
        serialDescriptorImpl.k("requestKey", false);
        serialDescriptorImpl.k("scene", false);
        serialDescriptorImpl.k("giftType", false);
        serialDescriptorImpl.k("receivers", false);
        serialDescriptorImpl.k("items", false);
        descriptor = serialDescriptorImpl;
    }

    @Override
    public final void a(uq2 encoder, Object obj) {
        GiftSendRequest request = (GiftSendRequest) obj;
        request.getClass();
        z48 serialDescriptor = descriptor;
        ti1 composite = encoder.c(serialDescriptor);
        mw4[] $cachedSerializers = GiftSendRequest.cachedSerializers;
        composite.w(serialDescriptor, 0, request.requestKey);
        composite.w(serialDescriptor, 1, request.scene);
        composite.o(serialDescriptor, 2, (dt4) $cachedSerializers[2].getValue(), request.giftType);
        composite.o(serialDescriptor, 3, (dt4) $cachedSerializers[3].getValue(), request.receivers);
        composite.o(serialDescriptor, 4, (dt4) $cachedSerializers[4].getValue(), request.items);
        composite.a(serialDescriptor);
    }

    @Override
    public final dt4[] c() {
        mw4[] $cachedSerializers = GiftSendRequest.cachedSerializers;
        return new dt4[]{dm8.a, dm8.a, (dt4) $cachedSerializers[2].getValue(), (dt4) $cachedSerializers[3].getValue(), (dt4) $cachedSerializers[4].getValue()};
    }

    @Override
    public final Object d(c02 decoder) {
        z48 serialDescriptor = descriptor;
        si1 composite = decoder.c(serialDescriptor);
        mw4[] $cachedSerializers = GiftSendRequest.cachedSerializers;
        String scene = null;
        String requestKey = null;
        GiftType giftType = null;
        List items = null;
        List receivers = null;
        int mask = 0;
        boolean reading = true;
        while (reading) {
            int index = composite.j(serialDescriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    requestKey = composite.n(serialDescriptor, 0);
                    mask |= 1;
                    break;
                case 1:
                    scene = composite.n(serialDescriptor, 1);
                    mask |= 2;
                    break;
                case 2:
                    giftType = (GiftType) composite.r(serialDescriptor, 2, (dt4) $cachedSerializers[2].getValue(), giftType);
                    mask |= 4;
                    break;
                case 3:
                    receivers = (List) composite.r(serialDescriptor, 3, (dt4) $cachedSerializers[3].getValue(), receivers);
                    mask |= 8;
                    break;
                case 4:
                    items = (List) composite.r(serialDescriptor, 4, (dt4) $cachedSerializers[4].getValue(), items);
                    mask |= 16;
                    break;
                default:
                    throw new kotlinx.serialization.UnknownFieldException(index);
            }
        }
        composite.a(serialDescriptor);
        return new GiftSendRequest(mask, requestKey, scene, giftType, receivers, items);
    }

    @Override
    public final z48 e() {
        return descriptor;
    }
}
