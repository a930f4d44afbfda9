package unnamed;

/**
 * Companion accessor that hands out a shared serializer singleton.
 */
public final class SignInRewardItemCompanion {
    public final dt4 serializer() {
        return RegisterStatusDataSerializer.INSTANCE;
    }
}
