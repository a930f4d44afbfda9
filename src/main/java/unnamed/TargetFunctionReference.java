package unnamed;

public final class TargetFunctionReference extends PropertyReferenceBase {
    public TargetFunctionReference(String name, String signature) {
        super(1, ReferenceOwner.class, CallableReferenceBase.NO_RECEIVER, name, signature);
    }

    // The reference only carries metadata; reading through it throws.
    @Override
    public final Object get(Object receiver) {
        throw null;
    }
}
