package unnamed;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

/** Default entry of BatchGetIntimacyData's scores map field (INT64 to INT64). */
public final class ScoreListInfo {
    public static final MapEntryLite DEFAULT = MapEntryLite.newDefaultInstance(
            WireFormat.FieldType.INT64, 0L, WireFormat.FieldType.INT64, 0L);
}
