/*
 * Serializes LoginAttributionRequest as a one-element structure whose element 0, baseParam, goes
 * through BaseParamSerializer, using a descriptor built once in the static block. a writes element
 * 0 between calls on the composite from encoder.c. d reads indices in a loop until -1 and then
 * builds the object from a seen-fields mask and the value.
 */
package unnamed;

public final class LoginAttributionRequestSerializer implements ph3 {
    public static final LoginAttributionRequestSerializer INSTANCE = new LoginAttributionRequestSerializer();
    private static final z48 descriptor;

    static {
        xu6 serialDescriptor = new xu6("com.lorvodor.core.bean.auth.LoginAttributionRequest", INSTANCE, 1);
        serialDescriptor.k("baseParam", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final void a(uq2 encoder, Object obj) {
        LoginAttributionRequest loginAttributionRequest = (LoginAttributionRequest) obj;
        z48 serialDescriptor = descriptor;
        ti1 composite = encoder.c(serialDescriptor);
        composite.o(serialDescriptor, 0, BaseParamSerializer.INSTANCE, loginAttributionRequest.baseParam);
        composite.a(serialDescriptor);
    }

    @Override
    public final dt4[] c() {
        return new dt4[]{BaseParamSerializer.INSTANCE};
    }

    @Override
    public final Object d(c02 decoder) {
        z48 serialDescriptor = descriptor;
        si1 composite = decoder.c(serialDescriptor);
        boolean decoding = true;
        // Becomes 1 once element 0 is read; if it never appears, the constructor gets 0 with
        // baseParam still null.
        int seenFields = 0;
        BaseParam baseParam = null;
        while (decoding) {
            int index = composite.j(serialDescriptor);
            if (index == -1) {
                decoding = false;
            } else {
                // Any index other than 0 or -1 goes to g33.g, and the method returns null without
                // calling a on the composite.
                if (index != 0) {
                    g33.g(index);
                    return null;
                }
                // The earlier baseParam is passed along, so a repeated element 0 is decoded with
                // the prior result in hand.
                baseParam = (BaseParam) composite.r(serialDescriptor, 0, BaseParamSerializer.INSTANCE, baseParam);
                seenFields = 1;
            }
        }
        composite.a(serialDescriptor);
        return new LoginAttributionRequest(seenFields, baseParam);
    }

    @Override
    public final z48 e() {
        return descriptor;
    }
}
