/*
 * Static AES-GCM-SIV serialization parts: a converter from GcmSivSettings to SerializedParams, a
 * key parser, a key serializer and a ProtoKeyHandle. The static block calls
 * ProtoRegistry.ensureRegistered before it creates the handle.
 */
package unnamed;

public abstract class goa {
    public static final ClassConverterPair a = new ClassConverterPair(GcmSivSettings.class, SerializedParams.class, new SettingsSerializer(0));
    public static final KeyParserFunction b = new KeyParserFunction(3);
    public static final KeySerializerFunction c = new KeySerializerFunction();
    public static final ProtoKeyHandle d;

    static {
        ProtoRegistry.ensureRegistered();
        d = new ProtoKeyHandle(2, SerializedParams.class, "type.googleapis.com/google.crypto.tink.AesGcmSivKey");
    }
}
