package unnamed;

/**
 * Statics that stand under this name. The byte arrays are the baseline-profile format versions
 * that AppUtils2 reads and writes (each is four ASCII digits, as the files carry them).
 */
public class InstrumentHelpers {
    public static final byte[] SECTIONED_VERSION = {'0', '1', '5', '\u0000'};
    public static final byte[] GROUPED_COMPRESSED_VERSION = {'0', '1', '0', '\u0000'};
    public static final byte[] INTERLEAVED_COMPRESSED_VERSION = {'0', '0', '9', '\u0000'};
    public static final byte[] METHOD_LIST_VERSION = {'0', '0', '5', '\u0000'};
    public static final byte[] CLASS_LIST_VERSION = {'0', '0', '1', '\u0000'};
    public static final byte[] METADATA_V1 = {'0', '0', '1', '\u0000'};
    public static final byte[] METADATA_V2 = {'0', '0', '2', '\u0000'};

    /** The file of a content source handed to block (ChatJoins.kt). */
    public static Object resolveContentFile(android.content.Context context, String source,
                                            Object block,
                                            kotlin.coroutines.Continuation<?> continuation) {
        return ChatJoinsKt.resolveContentFile(context, source, block, continuation);
    }
}
