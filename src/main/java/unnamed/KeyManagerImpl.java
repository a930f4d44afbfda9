/*
 * Finds key serializers by the key's runtime class and key parsers by the key data's type URL,
 * using maps copied from a builder at construction. An unknown class or type URL raises
 * GeneralSecurityException naming what was requested.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;

public final class KeyManagerImpl implements KeyConverter {
    public final HashMap keySerializers;
    public final HashMap keyParsers;
    public final HashMap primitiveSerializers;
    public final HashMap primitiveParsers;

    @Override
    public final KeyType serializeKey(MediaUtils key) throws GeneralSecurityException {
        Class keyClass = key.getClass();
        HashMap map = this.keySerializers;
        // Lookup is by exact runtime class, so a subclass of a registered key class finds no
        // serializer.
        if (map.containsKey(keyClass)) {
            return ((SerializerEntry) map.get(key.getClass())).serializer.serialize(key);
        }
        throw new GeneralSecurityException(StringBuilders.concat("No Key serializer for ", String.valueOf(key.getClass()), " available"));
    }

    public KeyManagerImpl(CameraHolder builder) {
        // Each map is copied into a new HashMap, so later additions to the builder's maps do not
        // reach this instance.
        this.keySerializers = new HashMap<>((HashMap) builder.keySerializers);
        this.keyParsers = new HashMap<>((HashMap) builder.keyParsers);
        this.primitiveSerializers = new HashMap<>((HashMap) builder.primitiveSerializers);
        this.primitiveParsers = new HashMap<>((HashMap) builder.primitiveParsers);
    }

    @Override
    public final MediaUtils parseKey(KeyType keyData) throws GeneralSecurityException {
        String keyType = (String) keyData.typeUrl;
        HashMap map = this.keyParsers;
        // Matching uses the type URL string as the key, so the exact string must have been
        // registered.
        if (map.containsKey(keyType)) {
            return ((ParserEntry) map.get(keyType)).parser.parse(keyData);
        }
        throw new GeneralSecurityException(StringBuilders.concat("No Key Parser for requested key type ", keyType, " available"));
    }
}
