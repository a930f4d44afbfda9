package unnamed;

public abstract class StringEntryDefaults {
    public static final FieldSetHolder emptyValue = new FieldSetHolder(WireFieldType.STRING, WireFieldType.STRING, "");

}
