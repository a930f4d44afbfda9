package unnamed;

public final class SignInRewardItemSerializer implements ph3 {
    public static final SignInRewardItemSerializer INSTANCE = new SignInRewardItemSerializer();
    private static final z48 descriptor;

    static {
        // Six elements, all declared required; their declaration order fixes the indices 0 to 5
        // that encode and decode use.
        xu6 serialDescriptor = new xu6("com.lorvodor.core.bean.task.SignInRewardItem", INSTANCE, 6);
        serialDescriptor.k("rewardIndex", false);
        serialDescriptor.k("rewardId", false);
        serialDescriptor.k("title", false);
        serialDescriptor.k("iconUrl", false);
        serialDescriptor.k("status", false);
        serialDescriptor.k("reward", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final void a(uq2 encoder, Object obj) {
        SignInRewardItem signInRewardItem = (SignInRewardItem) obj;
        z48 serialDescriptor = descriptor;
        ti1 composite = encoder.c(serialDescriptor);
        // Only slot 4 (status) takes its serializer from the model's lazily held table; slot 5
        // uses the view serializer directly.
        mw4[] childSerializers = SignInRewardItem.$childSerializers;
        composite.v(0, signInRewardItem.rewardIndex, serialDescriptor);
        composite.w(serialDescriptor, 1, signInRewardItem.rewardId);
        composite.w(serialDescriptor, 2, signInRewardItem.title);
        composite.w(serialDescriptor, 3, signInRewardItem.iconUrl);
        composite.o(serialDescriptor, 4, (dt4) childSerializers[4].getValue(), signInRewardItem.status);
        composite.o(serialDescriptor, 5, SignInRewardViewSerializer.INSTANCE, signInRewardItem.reward);
        composite.a(serialDescriptor);
    }

    @Override
    public final dt4[] c() {
        mw4[] childSerializers = SignInRewardItem.$childSerializers;
        // Order must match the descriptor: int, three strings, status, reward.
        return new dt4[]{zl4.a, dm8.a, dm8.a, dm8.a, (dt4) childSerializers[4].getValue(), SignInRewardViewSerializer.INSTANCE};
    }

    @Override
    public final Object d(c02 decoder) {
        z48 serialDescriptor = descriptor;
        si1 composite = decoder.c(serialDescriptor);
        mw4[] childSerializers = SignInRewardItem.$childSerializers;
        boolean decoding = true;
        // Bit n set means element n was read. For example, reading only rewardIndex and title
        // gives 1 | 4 = 5. The model constructor receives this mask.
        int seenFields = 0;
        int rewardIndex = 0;
        String rewardId = null;
        String title = null;
        String iconUrl = null;
        SignInRewardStatus status = null;
        SignInRewardView reward = null;
        while (decoding) {
            int index = composite.j(serialDescriptor);
            switch (index) {
                // -1 marks the end of the input's elements.
                case -1:
                    decoding = false;
                    break;
                case 0:
                    rewardIndex = composite.s(serialDescriptor, 0);
                    seenFields |= 1;
                    break;
                case 1:
                    rewardId = composite.n(serialDescriptor, 1);
                    seenFields |= 2;
                    break;
                case 2:
                    title = composite.n(serialDescriptor, 2);
                    seenFields |= 4;
                    break;
                case 3:
                    iconUrl = composite.n(serialDescriptor, 3);
                    seenFields |= 8;
                    break;
                case 4:
                    status = (SignInRewardStatus) composite.r(serialDescriptor, 4, (dt4) childSerializers[4].getValue(), status);
                    seenFields |= 16;
                    break;
                case 5:
                    reward = (SignInRewardView) composite.r(serialDescriptor, 5, SignInRewardViewSerializer.INSTANCE, reward);
                    seenFields |= 32;
                    break;
                // An index outside 0 to 5 is handed to g33.g, and decoding stops with null without
                // ending the composite.
                default:
                    g33.g(index);
                    return null;
            }
        }
        // Reached only after the loop has seen -1.
        composite.a(serialDescriptor);
        return new SignInRewardItem(seenFields, rewardIndex, rewardId, title, iconUrl, status, reward);
    }

    @Override
    public final z48 e() {
        return descriptor;
    }
}
