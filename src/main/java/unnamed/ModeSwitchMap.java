package unnamed;

public abstract class ModeSwitchMap {
    /**
     * Maps Mode ordinals 0, 1, 2 to case labels 1, 2, 3; other ordinals stay 0.
     */
    public static final int[] $SwitchMap$unnamed$Mode = new int[Mode.values().length];

    static {
        try {
            $SwitchMap$unnamed$Mode[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Mode[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Mode[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
