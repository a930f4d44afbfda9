/*
 * A hand-written kotlinx.serialization serializer that maps ApiCommonParams properties to 24 wire
 * names such as h_did and h_nt. The descriptor fixes each element's index, name and nullability,
 * and serialize and deserialize address elements by those same indices. childSerializers lists one
 * serializer per index in the same order. When writing, each property is compared against a
 * default literal and emitted only when it differs or when the format asks for defaults. When
 * reading, each local starts from those same literals, is overwritten by whatever elements arrive,
 * and the object is built once the two required ones are confirmed present.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Serializer for [ApiCommonParams].
 *
 * Fields holding their default value are skipped unless the format asks for defaults;
 * h_did and android_id are required and always written.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ApiCommonParamsSerializer : GeneratedSerializer<ApiCommonParams> {
    /**
     * Element indices follow declaration order, 0 for platform through 23 for android_id. Every
     * index used in serialize, deserialize and childSerializers must match this order, so
     * inserting an element means renumbering all three.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.lorvodor.core.network.ApiCommonParams") {
        // isOptional = true tells the format this element may be absent from the input. An absent
        // element keeps the starting value of its local in deserialize.
        element("platform", String.serializer().descriptor, isOptional = true)
        element("h_app", String.serializer().descriptor, isOptional = true)
        element("h_av", String.serializer().descriptor, isOptional = true)
        element("h_dt", Int.serializer().descriptor, isOptional = true)
        // h_did is required
        element("h_did", String.serializer().descriptor, isOptional = false)
        element("h_nt", Int.serializer().nullable.descriptor, isOptional = true)
        element("h_m", Long.serializer().nullable.descriptor, isOptional = true)
        element("h_ch", String.serializer().descriptor, isOptional = true)
        element("h_model", String.serializer().nullable.descriptor, isOptional = true)
        element("h_language", String.serializer().nullable.descriptor, isOptional = true)
        element("h_sys", String.serializer().nullable.descriptor, isOptional = true)
        element("h_zone_name", String.serializer().nullable.descriptor, isOptional = true)
        element("h_zone_abbreviation", String.serializer().nullable.descriptor, isOptional = true)
        element("h_zone_offset", Long.serializer().nullable.descriptor, isOptional = true)
        element("h_region_code", Long.serializer().nullable.descriptor, isOptional = true)
        element("h_area_code", Int.serializer().nullable.descriptor, isOptional = true)
        element("h_os", String.serializer().nullable.descriptor, isOptional = true)
        element("h_ip", String.serializer().nullable.descriptor, isOptional = true)
        element("h_area_region", String.serializer().nullable.descriptor, isOptional = true)
        element("h_tbaInfo", String.serializer().nullable.descriptor, isOptional = true)
        element("h_mcc", String.serializer().nullable.descriptor, isOptional = true)
        element("h_sim", String.serializer().nullable.descriptor, isOptional = true)
        element("h_blackbox", String.serializer().nullable.descriptor, isOptional = true)
        // android_id is required
        element("android_id", String.serializer().descriptor, isOptional = false)
    }

    /**
     * Returns one serializer per element index, 24 in descriptor order. The nullable wrappers must
     * match the descriptor's choices; for example, index 5 is int.nullable because h_nt is
     * declared with a nullable Int.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val string = String.serializer()
        val int = Int.serializer()
        val long = Long.serializer()
        return arrayOf(
            string, string, string, int, string, int.nullable, long.nullable, string,
            string.nullable, string.nullable, string.nullable, string.nullable, string.nullable,
            long.nullable, long.nullable, int.nullable,
            string.nullable, string.nullable, string.nullable, string.nullable, string.nullable, string.nullable, string.nullable,
            string,
        )
    }
    
    /**
     * Writes elements in index order from 0 to 23. For each optional element the format's
     * shouldEncodeElementDefault answer is checked first, so when defaults are requested every
     * element is written, even one equal to its default.
     */
    override fun serialize(encoder: Encoder, value: ApiCommonParams) {
        val composite = encoder.beginStructure(descriptor)
        
        // Optional fields (non-null default values)
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.platform != "android") {
            // Example: with defaults off, platform "android" is skipped and reads back as
            // "android", while platform "ios" is written.
            composite.encodeStringElement(descriptor, 0, value.platform)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.app != "lito") {
            composite.encodeStringElement(descriptor, 1, value.app)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.appVersion != "unknown") {
            composite.encodeStringElement(descriptor, 2, value.appVersion)
        }
        // deviceType 0 is the default and is omitted. Any other number, including a negative one,
        // is written.
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.deviceType != 0) {
            composite.encodeIntElement(descriptor, 3, value.deviceType)
        }
        
        // h_did is always encoded
        composite.encodeStringElement(descriptor, 4, value.deviceId)
        
        // Nullable fields - encode if differ from default
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.networkType != null) {
            // The non-null Int serializer is passed here. encodeNullableSerializableElement writes
            // a null itself and only hands non-null values to that serializer.
            composite.encodeNullableSerializableElement(descriptor, 5, Int.serializer(), value.networkType)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.memberId != null) {
            composite.encodeNullableSerializableElement(descriptor, 6, Long.serializer(), value.memberId)
        }
        // channel is non-nullable with a non-null default, so like indices 0 to 3 it is compared
        // to its literal rather than to null.
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.channel != "googleplay") {
            composite.encodeStringElement(descriptor, 7, value.channel)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 8) || value.model != null) {
            composite.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.model)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 9) || value.language != null) {
            composite.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.language)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 10) || value.systemId != null) {
            composite.encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.systemId)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 11) || value.zoneName != null) {
            composite.encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.zoneName)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 12) || value.zoneAbbreviation != null) {
            composite.encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.zoneAbbreviation)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 13) || value.zoneOffsetSeconds != null) {
            composite.encodeNullableSerializableElement(descriptor, 13, Long.serializer(), value.zoneOffsetSeconds)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 14) || value.regionCode != null) {
            composite.encodeNullableSerializableElement(descriptor, 14, Long.serializer(), value.regionCode)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 15) || value.areaCode != null) {
            composite.encodeNullableSerializableElement(descriptor, 15, Int.serializer(), value.areaCode)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 16) || value.osVersion != null) {
            composite.encodeNullableSerializableElement(descriptor, 16, String.serializer(), value.osVersion)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 17) || value.ip != null) {
            composite.encodeNullableSerializableElement(descriptor, 17, String.serializer(), value.ip)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 18) || value.areaRegion != null) {
            composite.encodeNullableSerializableElement(descriptor, 18, String.serializer(), value.areaRegion)
        }
        // Unlike the other nullable elements, this one defaults to "{}", not null. A null value
        // therefore counts as different and is written as an explicit null, which deserialize
        // reads back as null, while an omitted element reads back as "{}".
        if (composite.shouldEncodeElementDefault(descriptor, 19) || value.tracingInfoJson != "{}") {
            composite.encodeNullableSerializableElement(descriptor, 19, String.serializer(), value.tracingInfoJson)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 20) || value.mcc != null) {
            composite.encodeNullableSerializableElement(descriptor, 20, String.serializer(), value.mcc)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 21) || value.simCountry != null) {
            composite.encodeNullableSerializableElement(descriptor, 21, String.serializer(), value.simCountry)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 22) || value.blackBox != null) {
            composite.encodeNullableSerializableElement(descriptor, 22, String.serializer(), value.blackBox)
        }
        
        // android_id is always encoded
        composite.encodeStringElement(descriptor, 23, value.androidId)
        
        // Ends the structure begun at the start of serialize. Every element write must come before
        // this call.
        composite.endStructure(descriptor)
    }
    
    /**
     * decodeStructure opens the structure, runs the block, ends the structure and returns the
     * block's value. Elements may arrive in any order and in any subset, and each local holds the
     * value that is used if its element never arrives.
     */
    override fun deserialize(decoder: Decoder): ApiCommonParams {
        return decoder.decodeStructure(descriptor) {
            // These starting literals must equal the ones serialize compares against; otherwise a
            // skipped default would decode to a different value.
            var platform = "android"
            var app = "lito"
            var appVersion = "unknown"
            var deviceType = 0
            // deviceId and androidId start as null only to mark "not yet seen", and both are
            // checked after the loop.
            var deviceId: String? = null
            var networkType: Int? = null
            var memberId: Long? = null
            var channel = "googleplay"
            var model: String? = null
            var language: String? = null
            var systemId: String? = null
            var zoneName: String? = null
            var zoneAbbreviation: String? = null
            var zoneOffsetSeconds: Long? = null
            var regionCode: Long? = null
            var areaCode: Int? = null
            var osVersion: String? = null
            var ip: String? = null
            var areaRegion: String? = null
            var tracingInfoJson: String? = "{}"
            var mcc: String? = null
            var simCountry: String? = null
            var blackBox: String? = null
            var androidId: String? = null
            
            // Loops until the decoder reports DECODE_DONE. If an index repeats, its branch runs
            // again and the later value replaces the earlier one.
            while (true) {
                // Any other value, such as CompositeDecoder.UNKNOWN_NAME, falls to the else branch
                // and throws.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> platform = decodeStringElement(descriptor, 0)
                    1 -> app = decodeStringElement(descriptor, 1)
                    2 -> appVersion = decodeStringElement(descriptor, 2)
                    3 -> deviceType = decodeIntElement(descriptor, 3)
                    4 -> deviceId = decodeStringElement(descriptor, 4)
                    // The current local is passed as the previous value. An explicit null in the
                    // input stores null, even if a number was read for this index earlier.
                    5 -> networkType = decodeNullableSerializableElement(descriptor, 5, Int.serializer(), networkType)
                    6 -> memberId = decodeNullableSerializableElement(descriptor, 6, Long.serializer(), memberId)
                    7 -> channel = decodeStringElement(descriptor, 7)
                    8 -> model = decodeNullableSerializableElement(descriptor, 8, String.serializer(), model)
                    9 -> language = decodeNullableSerializableElement(descriptor, 9, String.serializer(), language)
                    10 -> systemId = decodeNullableSerializableElement(descriptor, 10, String.serializer(), systemId)
                    11 -> zoneName = decodeNullableSerializableElement(descriptor, 11, String.serializer(), zoneName)
                    12 -> zoneAbbreviation = decodeNullableSerializableElement(descriptor, 12, String.serializer(), zoneAbbreviation)
                    13 -> zoneOffsetSeconds = decodeNullableSerializableElement(descriptor, 13, Long.serializer(), zoneOffsetSeconds)
                    14 -> regionCode = decodeNullableSerializableElement(descriptor, 14, Long.serializer(), regionCode)
                    15 -> areaCode = decodeNullableSerializableElement(descriptor, 15, Int.serializer(), areaCode)
                    16 -> osVersion = decodeNullableSerializableElement(descriptor, 16, String.serializer(), osVersion)
                    17 -> ip = decodeNullableSerializableElement(descriptor, 17, String.serializer(), ip)
                    18 -> areaRegion = decodeNullableSerializableElement(descriptor, 18, String.serializer(), areaRegion)
                    19 -> tracingInfoJson = decodeNullableSerializableElement(descriptor, 19, String.serializer(), tracingInfoJson)
                    20 -> mcc = decodeNullableSerializableElement(descriptor, 20, String.serializer(), mcc)
                    21 -> simCountry = decodeNullableSerializableElement(descriptor, 21, String.serializer(), simCountry)
                    22 -> blackBox = decodeNullableSerializableElement(descriptor, 22, String.serializer(), blackBox)
                    // This required element is read with the non-null string reader. Once it is
                    // seen, androidId is no longer null and passes the check below.
                    23 -> androidId = decodeStringElement(descriptor, 23)
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }

            // h_did and android_id have no default and must be present
            if (deviceId == null || androidId == null) {
                // Lists only the names actually missing, in h_did then android_id order. For
                // example, input with h_did but no android_id fails with just ["android_id"], and
                // the descriptor's serial name identifies the class.
                throw MissingFieldException(
                    listOfNotNull(
                        if (deviceId == null) "h_did" else null,
                        if (androidId == null) "android_id" else null
                    ),
                    descriptor.serialName
                )
            }
            
            // After the throw above, deviceId and androidId are smart-cast to non-null String.
            // This object is the value decodeStructure returns.
            ApiCommonParams(
                platform = platform,
                app = app,
                appVersion = appVersion,
                deviceType = deviceType,
                deviceId = deviceId,
                networkType = networkType,
                memberId = memberId,
                channel = channel,
                model = model,
                language = language,
                systemId = systemId,
                zoneName = zoneName,
                zoneAbbreviation = zoneAbbreviation,
                zoneOffsetSeconds = zoneOffsetSeconds,
                regionCode = regionCode,
                areaCode = areaCode,
                osVersion = osVersion,
                ip = ip,
                areaRegion = areaRegion,
                tracingInfoJson = tracingInfoJson,
                mcc = mcc,
                simCountry = simCountry,
                blackBox = blackBox,
                androidId = androidId
            )
        }
    }
}
