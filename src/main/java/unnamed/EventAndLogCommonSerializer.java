/*
 * Converts EventAndLogCommon records to and from a kotlinx.serialization structure of 27 elements,
 * one per field, keyed by the snake_case names registered in the static descriptor. serialize
 * writes the elements in index order, skipping the five optional nullable ones when they are null
 * and defaults are not encoded. deserialize reads elements in whatever order the decoder yields
 * them, records each index it sees as a bit in a mask, and hands the mask plus all values to the
 * EventAndLogCommon constructor. The descriptor, childSerializers, serialize and deserialize share
 * one index numbering, so an element's index must agree in all four places.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectSerializer;

/**
 * Holds no per-call state; every value read or written lives in locals, so the one INSTANCE serves
 * every call.
 */
public final class EventAndLogCommonSerializer implements GeneratedSerializer {
    /**
     * Declared before the static block, so it is already assigned when the block passes it to
     * PluginGeneratedSerialDescriptor; moving it below the block would hand that constructor null,
     * because Java runs static initializers in textual order.
     */
    public static final EventAndLogCommonSerializer INSTANCE = new EventAndLogCommonSerializer();
    /**
     * Assigned once in the static block; getDescriptor, serialize and deserialize all read this
     * same instance.
     */
    private static final SerialDescriptor descriptor;

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // An argument that is not an EventAndLogCommon fails here with ClassCastException before
        // anything is written.
        EventAndLogCommon eventAndLogCommon = (EventAndLogCommon) obj;
        SerialDescriptor serialDescriptor = descriptor;
        // Every element is written through this composite encoder, and the index passed with each
        // one must match the position of its addElement call in the static block.
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        // Required string elements are written unconditionally, with no shouldEncodeElementDefault
        // check.
        beginStructure.encodeStringElement(serialDescriptor, 0, eventAndLogCommon.platform);
        beginStructure.encodeStringElement(serialDescriptor, 1, eventAndLogCommon.bundleId);
        beginStructure.encodeStringElement(serialDescriptor, 2, eventAndLogCommon.appVersion);
        // Optional elements are written only when defaults are encoded or the value is set
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 3) || eventAndLogCommon.ip != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, eventAndLogCommon.ip);
        }
        beginStructure.encodeStringElement(serialDescriptor, 4, eventAndLogCommon.zoneOffset);
        beginStructure.encodeStringElement(serialDescriptor, 5, eventAndLogCommon.manufacturer);
        beginStructure.encodeStringElement(serialDescriptor, 6, eventAndLogCommon.brand);
        beginStructure.encodeStringElement(serialDescriptor, 7, eventAndLogCommon.deviceModel);
        beginStructure.encodeStringElement(serialDescriptor, 8, eventAndLogCommon.osVersion);
        beginStructure.encodeStringElement(serialDescriptor, 9, eventAndLogCommon.networkType);
        beginStructure.encodeStringElement(serialDescriptor, 10, eventAndLogCommon.operator);
        beginStructure.encodeStringElement(serialDescriptor, 11, eventAndLogCommon.systemLanguage);
        beginStructure.encodeStringElement(serialDescriptor, 12, eventAndLogCommon.channel);
        beginStructure.encodeStringElement(serialDescriptor, 13, eventAndLogCommon.androidId);
        // Same rule as ip: with default encoding off and gaid null, no gaid element appears in the
        // output at all.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 14) || eventAndLogCommon.gaid != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 14, StringSerializer.INSTANCE, eventAndLogCommon.gaid);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 15) || eventAndLogCommon.osCountry != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 15, StringSerializer.INSTANCE, eventAndLogCommon.osCountry);
        }
        // uid sits between the optional os_country and screen_res, so index 16 here must stay
        // aligned with the addElement order.
        beginStructure.encodeStringElement(serialDescriptor, 16, eventAndLogCommon.uid);
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 17) || eventAndLogCommon.screenRes != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 17, StringSerializer.INSTANCE, eventAndLogCommon.screenRes);
        }
        // global_properties is not optional, so it is always written, even when empty, and uses
        // the same JsonObject serializer as in childSerializers.
        beginStructure.encodeSerializableElement(serialDescriptor, 18, JsonObjectSerializer.INSTANCE, eventAndLogCommon.globalProperties);
        beginStructure.encodeStringElement(serialDescriptor, 19, eventAndLogCommon.installationId);
        beginStructure.encodeStringElement(serialDescriptor, 20, eventAndLogCommon.tbaInstanceId);
        beginStructure.encodeStringElement(serialDescriptor, 21, eventAndLogCommon.distinctId);
        beginStructure.encodeStringElement(serialDescriptor, 22, eventAndLogCommon.appsflyerId);
        beginStructure.encodeStringElement(serialDescriptor, 23, eventAndLogCommon.appInstanceId);
        beginStructure.encodeStringElement(serialDescriptor, 24, eventAndLogCommon.afAppId);
        beginStructure.encodeStringElement(serialDescriptor, 25, eventAndLogCommon.firebaseAppId);
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 26) || eventAndLogCommon.deviceId != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 26, StringSerializer.INSTANCE, eventAndLogCommon.deviceId);
        }
        // Reached only when every element write above has returned without throwing.
        beginStructure.endStructure(serialDescriptor);
    }

    /**
     * Returns one serializer per element in descriptor index order; the five optional fields get
     * the nullable wrapper of the string serializer, matching the nullable encode and decode
     * calls, and index 18 gets the JsonObject serializer.
     */
    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        KSerializer ipSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
        KSerializer gaidSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
        KSerializer osCountrySerializer = BuiltinSerializersKt.getNullable(stringSerializer);
        KSerializer screenResSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
        KSerializer deviceIdSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
        // Array position is the element index: position 3 is ip, 14 gaid, 15 os_country, 17
        // screen_res, 18 global_properties and 26 device_id, for 27 entries in total.
        return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, ipSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, gaidSerializer, osCountrySerializer, stringSerializer, screenResSerializer, JsonObjectSerializer.INSTANCE, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, deviceIdSerializer};
    }

    /**
     * Reads elements until the decoder signals completion, so any input order is handled; this
     * method does not itself check that required elements were present, and the constructor
     * receives the mask instead.
     */
    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        boolean decoding = true;
        // One bit per element that was present in the input
        int mask = 0;
        // Every element starts as null, so an element missing from the input reaches the
        // constructor as null with its mask bit clear.
        String platform = null;
        String bundleId = null;
        String appVersion = null;
        String ip = null;
        String zoneOffset = null;
        String manufacturer = null;
        String brand = null;
        String deviceModel = null;
        String osVersion = null;
        String networkType = null;
        String operator = null;
        String systemLanguage = null;
        String channel = null;
        String androidId = null;
        String gaid = null;
        String osCountry = null;
        String uid = null;
        String screenRes = null;
        JsonObject globalProperties = null;
        String installationId = null;
        String tbaInstanceId = null;
        String distinctId = null;
        String appsflyerId = null;
        String appInstanceId = null;
        String afAppId = null;
        String firebaseAppId = null;
        String deviceId = null;
        while (decoding) {
            // Yields the descriptor index of the next element found in the input, resolved from
            // its serial name.
            int index = beginStructure.decodeElementIndex(serialDescriptor);
            switch (index) {
                // -1 is CompositeDecoder.DECODE_DONE, the end of the structure, which stops the
                // loop.
                case -1:
                    decoding = false;
                    break;
                case 0:
                    platform = beginStructure.decodeStringElement(serialDescriptor, 0);
                    mask |= 1;
                    break;
                case 1:
                    bundleId = beginStructure.decodeStringElement(serialDescriptor, 1);
                    mask |= 2;
                    break;
                case 2:
                    appVersion = beginStructure.decodeStringElement(serialDescriptor, 2);
                    mask |= 4;
                    break;
                case 3:
                    // The current ip is passed as the previous value, so a repeated ip element is
                    // decoded with the earlier one available, whereas repeated plain string
                    // elements simply overwrite.
                    ip = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, ip);
                    mask |= 8;
                    break;
                case 4:
                    zoneOffset = beginStructure.decodeStringElement(serialDescriptor, 4);
                    mask |= 16;
                    break;
                case 5:
                    manufacturer = beginStructure.decodeStringElement(serialDescriptor, 5);
                    mask |= 32;
                    break;
                case 6:
                    brand = beginStructure.decodeStringElement(serialDescriptor, 6);
                    mask |= 64;
                    break;
                case 7:
                    deviceModel = beginStructure.decodeStringElement(serialDescriptor, 7);
                    mask |= 128;
                    break;
                case 8:
                    osVersion = beginStructure.decodeStringElement(serialDescriptor, 8);
                    mask |= 256;
                    break;
                case 9:
                    networkType = beginStructure.decodeStringElement(serialDescriptor, 9);
                    mask |= 512;
                    break;
                case 10:
                    operator = beginStructure.decodeStringElement(serialDescriptor, 10);
                    mask |= 1024;
                    break;
                case 11:
                    systemLanguage = beginStructure.decodeStringElement(serialDescriptor, 11);
                    mask |= 2048;
                    break;
                case 12:
                    channel = beginStructure.decodeStringElement(serialDescriptor, 12);
                    mask |= 4096;
                    break;
                case 13:
                    androidId = beginStructure.decodeStringElement(serialDescriptor, 13);
                    mask |= 8192;
                    break;
                case 14:
                    gaid = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 14, StringSerializer.INSTANCE, gaid);
                    mask |= 16384;
                    break;
                case 15:
                    osCountry = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 15, StringSerializer.INSTANCE, osCountry);
                    mask |= 32768;
                    break;
                case 16:
                    uid = beginStructure.decodeStringElement(serialDescriptor, 16);
                    mask |= 65536;
                    break;
                case 17:
                    screenRes = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 17, StringSerializer.INSTANCE, screenRes);
                    mask |= 131072;
                    break;
                case 18:
                    // Decoded with the same JsonObject serializer used to write it, and left null
                    // if the input omits global_properties.
                    globalProperties = (JsonObject) beginStructure.decodeSerializableElement(serialDescriptor, 18, JsonObjectSerializer.INSTANCE, globalProperties);
                    mask |= 262144;
                    break;
                case 19:
                    installationId = beginStructure.decodeStringElement(serialDescriptor, 19);
                    mask |= 524288;
                    break;
                case 20:
                    tbaInstanceId = beginStructure.decodeStringElement(serialDescriptor, 20);
                    mask |= 1048576;
                    break;
                case 21:
                    distinctId = beginStructure.decodeStringElement(serialDescriptor, 21);
                    mask |= 2097152;
                    break;
                case 22:
                    appsflyerId = beginStructure.decodeStringElement(serialDescriptor, 22);
                    mask |= 4194304;
                    break;
                case 23:
                    appInstanceId = beginStructure.decodeStringElement(serialDescriptor, 23);
                    mask |= 8388608;
                    break;
                case 24:
                    afAppId = beginStructure.decodeStringElement(serialDescriptor, 24);
                    mask |= 16777216;
                    break;
                case 25:
                    firebaseAppId = beginStructure.decodeStringElement(serialDescriptor, 25);
                    mask |= 33554432;
                    break;
                case 26:
                    deviceId = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 26, StringSerializer.INSTANCE, deviceId);
                    // Each bit is 1 shifted left by the element index: device_id at index 26 sets
                    // 1 << 26 = 67108864 and global_properties at 18 sets 262144, so all 27 bits
                    // fit in an int.
                    mask |= 67108864;
                    break;
                // An index outside 0..26 throws UnknownFieldException without reaching
                // endStructure.
                default:
                    throw new UnknownFieldException(index);
            }
        }
        // Reached only after index -1; an exception from any element decode skips this call.
        beginStructure.endStructure(serialDescriptor);
        // Argument order follows the element indices with the mask first; since almost all values
        // are Strings, a reordering here would still compile but put values in the wrong fields.
        return new EventAndLogCommon(mask, platform, bundleId, appVersion, ip, zoneOffset, manufacturer, brand, deviceModel, osVersion, networkType, operator, systemLanguage, channel, androidId, gaid, osCountry, uid, screenRes, globalProperties, installationId, tbaInstanceId, distinctId, appsflyerId, appInstanceId, afAppId, firebaseAppId, deviceId);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        // The element count of 27 given here must equal the number of addElement calls below.
        PluginGeneratedSerialDescriptor serialDescriptorImpl = new PluginGeneratedSerialDescriptor("com.lorvodor.core.bean.analyticsEventLog.EventAndLogCommon", INSTANCE, 27);
        // The boolean marks the element optional; only ip, gaid, os_country, screen_res and
        // device_id pass true, matching the elements that serialize guards with
        // shouldEncodeElementDefault.
        serialDescriptorImpl.addElement("platform", false);
        serialDescriptorImpl.addElement("bundle_id", false);
        serialDescriptorImpl.addElement("app_version", false);
        serialDescriptorImpl.addElement("ip", true);
        serialDescriptorImpl.addElement("zone_offset", false);
        serialDescriptorImpl.addElement("manufacturer", false);
        serialDescriptorImpl.addElement("brand", false);
        serialDescriptorImpl.addElement("device_model", false);
        serialDescriptorImpl.addElement("os_version", false);
        serialDescriptorImpl.addElement("network_type", false);
        serialDescriptorImpl.addElement("operator", false);
        serialDescriptorImpl.addElement("system_language", false);
        serialDescriptorImpl.addElement("channel", false);
        serialDescriptorImpl.addElement("android_id", false);
        serialDescriptorImpl.addElement("gaid", true);
        serialDescriptorImpl.addElement("os_country", true);
        serialDescriptorImpl.addElement("uid", false);
        serialDescriptorImpl.addElement("screen_res", true);
        // Registered as required, which is why serialize writes it with no default check.
        serialDescriptorImpl.addElement("global_properties", false);
        serialDescriptorImpl.addElement("installation_id", false);
        serialDescriptorImpl.addElement("tba_instance_id", false);
        serialDescriptorImpl.addElement("distinct_id", false);
        serialDescriptorImpl.addElement("appsflyer_id", false);
        serialDescriptorImpl.addElement("app_instance_id", false);
        serialDescriptorImpl.addElement("af_app_id", false);
        serialDescriptorImpl.addElement("firebase_app_id", false);
        serialDescriptorImpl.addElement("device_id", true);
        descriptor = serialDescriptorImpl;
    }
}
