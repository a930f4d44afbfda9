package unnamed;

import com.lorvodor.core.bean.account.DeleteAccountData;

public final class DeleteAccountDataSerializer implements ph3 {
    public static final DeleteAccountDataSerializer INSTANCE = new DeleteAccountDataSerializer();
    private static final z48 descriptor;

    static {
        xu6 descriptorBuilder = new xu6("com.lorvodor.core.bean.account.DeleteAccountData", INSTANCE, 4);
        descriptorBuilder.k("canceled", true);
        descriptorBuilder.k("mid", true);
        descriptorBuilder.k("canceledAt", true);
        descriptorBuilder.k("reapplyAllowedAt", true);
        descriptor = descriptorBuilder;
    }

    @Override
    public final dt4[] c() {
        dt4 reapplyAllowedAtSerializer = pv1.M(bg5.a);
        return new dt4[]{zk0.a, dm8.a, dm8.a, reapplyAllowedAtSerializer};
    }

    @Override
    public final Object d(c02 decoder) {
        z48 serialDescriptor = descriptor;
        si1 compositeDecoder = decoder.c(serialDescriptor);
        boolean canceled = false;
        String mid = null;
        String canceledAt = null;
        Long reapplyAllowedAt = null;
        int seen = 0;
        boolean decoding = true;
        while (decoding) {
            int index = compositeDecoder.j(serialDescriptor);
            if (index == -1) {
                decoding = false;
            } else if (index == 0) {
                canceled = compositeDecoder.y(serialDescriptor, 0);
                seen |= 1;
            } else if (index == 1) {
                mid = compositeDecoder.n(serialDescriptor, 1);
                seen |= 2;
            } else if (index == 2) {
                canceledAt = compositeDecoder.n(serialDescriptor, 2);
                seen |= 4;
            } else if (index == 3) {
                reapplyAllowedAt = (Long) compositeDecoder.x(serialDescriptor, 3, bg5.a, reapplyAllowedAt);
                seen |= 8;
            } else {
                g33.g(index);
                return null;
            }
        }
        compositeDecoder.a(serialDescriptor);
        return new DeleteAccountData(seen, canceled, mid, canceledAt, reapplyAllowedAt, null);
    }

    @Override
    public final z48 e() {
        return descriptor;
    }

    @Override
    public final void a(uq2 encoder, Object obj) {
        DeleteAccountData deleteAccountData = (DeleteAccountData) obj;
        z48 serialDescriptor = descriptor;
        ti1 compositeEncoder = encoder.c(serialDescriptor);
        DeleteAccountData.write$Self$core(deleteAccountData, compositeEncoder, serialDescriptor);
        compositeEncoder.a(serialDescriptor);
    }
}
