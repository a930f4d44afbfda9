/*
 * Function0 that resolves a dependency from a Channel2 on demand and checks that it was provided.
 * It then casts the dependency to PrimaryDependency for kind 0 or to SecondaryDependency for any
 * other kind.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyProvider2 implements Function0 {
    public final int kind;
    public final Channel2 provider;

    public LazyProvider2(Channel2 channel2, int i) {
        this.kind = i;
        this.provider = channel2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Channel2 provider = this.provider;
        // A resolved object of the wrong type fails with ClassCastException here, not at
        // construction.
        switch (kind) {
            case 0:
                return (PrimaryDependency) ProvideChecks.requireProvided(provider.resolve());
            default:
                return (SecondaryDependency) ProvideChecks.requireProvided(provider.resolve());
        }
    }
}
