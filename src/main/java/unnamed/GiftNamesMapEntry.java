package unnamed;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

/** Default entry of GiftContent's gift_names map field (STRING to STRING). */
public final class GiftNamesMapEntry {
    public static final MapEntryLite DEFAULT_ENTRY = MapEntryLite.newDefaultInstance(
            WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
}
