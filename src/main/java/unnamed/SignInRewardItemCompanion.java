/*
 * Returns the shared SignInRewardItemSerializer instance as the serializer for SignInRewardItem.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class SignInRewardItemCompanion {
    public final KSerializer serializer() {
        return SignInRewardItemSerializer.INSTANCE;
    }
}
