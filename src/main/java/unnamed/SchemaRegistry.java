/*
 * Builds and caches one protobuf message schema per message class in a concurrent map, with
 * DEFAULT as a shared registry. getSchema checks the class, gets its descriptor info from the
 * factory's delegate, and then picks a schema form. It builds a GeneratedSchema when bit 2 of the
 * info flags is set; otherwise MessageSchemaFactory builds one from the lite or full runtime
 * parts. An invalid class or a missing full extension schema is reported through Logger2, and the
 * method returns null.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
    public static final SchemaRegistry DEFAULT;
    public final WindowInsetsHandler factory;
    public final ConcurrentHashMap schemaMap;

    static {
        DEFAULT = new SchemaRegistry();
    }

    public SchemaRegistry() {
        this.factory = new WindowInsetsHandler(2);
        this.schemaMap = new ConcurrentHashMap();
    }

    /**
     * A class already in the cache is returned at once. Only a cache miss runs the checks and
     * building below.
     */
    public final ProtoSchema getSchema(final Class clazz) {
        NullChecks.checkNotNull(clazz, "messageType");
        ProtoSchema putIfAbsent;
        if ((putIfAbsent = (ProtoSchema) this.schemaMap.get(clazz)) == null) {
            final Class messageClass = GeneratedRuntime.messageClass;
            // A class passes if it extends GeneratedMessageLite, or if the full message base class
            // is absent or is a supertype of it. Any other class is rejected.
            if (!GeneratedMessageLite.class.isAssignableFrom(clazz)) {
                final Class generatedClass = GeneratedRuntime.messageClass;
                if (generatedClass != null && !generatedClass.isAssignableFrom(clazz)) {
                    Logger2.reportInvalidArgument("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                    return null;
                }
            }
            final MessageDescriptorInfo info = ((MessageInfoSource) this.factory.delegate).infoFor(clazz);
            ProtoSchema messageSchema;
            // With flag bit 2 set, the schema wraps only the accessor, the extension schema and
            // the default instance. The lite or full parts are chosen by the class's base type.
            if ((info.flags & 0x2) == 0x2) {
                if (GeneratedMessageLite.class.isAssignableFrom(clazz)) {
                    final FieldAccessor liteAccessor = GeneratedRuntime.liteAccessor;
                    final ExtensionSchema liteExtensions = ExtensionSchemaHolder.lite;
                    final DefaultInstance defaultInstance = info.defaultInstance;
                    messageSchema = new GeneratedSchema(liteAccessor, liteExtensions, defaultInstance);
                }
                else {
                    final FieldAccessor fullAccessor = GeneratedRuntime.fullAccessor;
                    final ExtensionSchema fullExtensions = ExtensionSchemaHolder.full;
                    // The full extension schema can be absent. In that case the problem is
                    // reported, and no schema is returned or cached.
                    if (fullExtensions == null) {
                        Logger2.reportInvalidState("Protobuf runtime is not correctly loaded.");
                        return null;
                    }
                    final DefaultInstance defaultInstance = info.defaultInstance;
                    messageSchema = new GeneratedSchema(fullAccessor, fullExtensions, defaultInstance);
                }
            }
            else if (GeneratedMessageLite.class.isAssignableFrom(clazz)) {
                ExtensionSchema liteExtensions = null;
                // Extensions are passed only when the syntax ordinal is not 1. Ordinal 1 builds
                // the schema with a null extension schema.
                if (EnumOrdinals.ordinalOf(info.syntax()) != 1) {
                    liteExtensions = ExtensionSchemaHolder.lite;
                }
                messageSchema = MessageSchemaFactory.create(info, ProtoFactories.lite, MapFactories.lite, GeneratedRuntime.liteAccessor, liteExtensions, ProtoEnums.lite);
            }
            else {
                final ProtoFactory protoFactory = ProtoFactories.full;
                final MapFactory mapFactory = MapFactories.full;
                final FieldAccessor fullAccessor = GeneratedRuntime.fullAccessor;
                ExtensionSchema fullExtensions;
                // Full messages follow the same rule, except that a full extension schema which is
                // needed but absent stops the build with a report.
                if (EnumOrdinals.ordinalOf(info.syntax()) != 1) {
                    fullExtensions = ExtensionSchemaHolder.full;
                    if (fullExtensions == null) {
                        Logger2.reportInvalidState("Protobuf runtime is not correctly loaded.");
                        return null;
                    }
                }
                else {
                    fullExtensions = null;
                }
                messageSchema = MessageSchemaFactory.create(info, protoFactory, mapFactory, fullAccessor, fullExtensions, ProtoEnums.full);
            }
            // If another thread stored a schema for this class first, that one is returned and the
            // schema just built is dropped. This way every caller gets the same instance.
            if ((putIfAbsent = (ProtoSchema) this.schemaMap.putIfAbsent(clazz, messageSchema)) == null) {
                putIfAbsent = messageSchema;
            }
        }
        return putIfAbsent;
    }
}
