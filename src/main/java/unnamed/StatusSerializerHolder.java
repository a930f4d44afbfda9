package unnamed;

public final class StatusSerializerHolder {
    public final ModelSerializer serializer() { return ProfileRewardHintsDataSerializer.INSTANCE; }
}
