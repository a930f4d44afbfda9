/*
 * serializer() delegates to the serializer of the ProfileRewardHintsData companion on every call.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class StatusSerializerHolder {
    public final KSerializer serializer() { return ProfileRewardHintsData.Companion.serializer(); }
}
