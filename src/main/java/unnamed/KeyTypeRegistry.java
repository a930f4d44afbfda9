/*
 * Holds static setup for AesKeyProto and AesCmacKeyProto keys: two key converters, a registry, and
 * a proto handle carrying the AesCmacKey type URL.
 */
package unnamed;

public abstract class KeyTypeRegistry {
    public static final ConcurrentRegistry registry = new ConcurrentRegistry(13);
    public static final ClassConverterPair keyParserAes;
    public static final ClassConverterPair keyParserCmac;
    public static final ProtoKeyHandle cmacTypeUrl;

    static {
        keyParserAes = new ClassConverterPair(Key.class, AesKeyProto.class, new AesKeyConverter(8));
        keyParserCmac = new ClassConverterPair(Key.class, AesCmacKeyProto.class, new CmacKeyConverter(8));
        // Runs once during class initialization, after both converters exist and before
        // cmacTypeUrl is built.
        Registration.register();
        cmacTypeUrl = new ProtoKeyHandle(2, AesCmacKeyProto.class, "type.googleapis.com/google.crypto.tink.AesCmacKey");
    }
}
