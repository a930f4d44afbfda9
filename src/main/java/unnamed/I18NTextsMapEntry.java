package unnamed;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

/** Default entry of TipsContent's i18n_texts map field (STRING to STRING). */
public final class I18NTextsMapEntry {
    public static final MapEntryLite DEFAULT_ENTRY = MapEntryLite.newDefaultInstance(
            WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
}
