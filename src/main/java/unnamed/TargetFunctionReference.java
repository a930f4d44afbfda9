package unnamed;

public final class TargetFunctionReference extends kotlin.jvm.internal.PropertyReference1 {
    public TargetFunctionReference(String name, String signature) {
        super(kotlin.jvm.internal.CallableReference.NO_RECEIVER, ReferenceOwner.class, name, signature, 1);
    }

    // The reference only carries metadata; reading through it throws.
    @Override
    public final Object get(Object receiver) {
        throw null;
    }
}
