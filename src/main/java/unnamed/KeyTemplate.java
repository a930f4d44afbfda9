package unnamed;

/**
 * Three values held together, with the kind number its creator passes (FieldSetHolder keeps a
 * map entry's key type, value type and default value in one, kind 24).
 */
public final class KeyTemplate {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public KeyTemplate(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }
}
