package unnamed;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

/** Default entry of BussAttribute's client_ctx map field (STRING to STRING). */
public final class ClientCtxMapEntry {
    public static final MapEntryLite DEFAULT_ENTRY = MapEntryLite.newDefaultInstance(
            WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
}
