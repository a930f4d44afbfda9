package unnamed;

import com.google.protobuf.WireFormat;

public abstract class StringEntryDefaults {
    public static final FieldSetHolder emptyValue = new FieldSetHolder(WireFormat.FieldType.STRING, WireFormat.FieldType.STRING, "");

}
