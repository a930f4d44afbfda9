/*
 * Serializer for RegisterStatusData with five optional elements, indexed 0 to 4 in this order:
 * mid, registerStatus, registerCompleted, pendingSteps and userInfo. serialize skips an element
 * whose value equals its default unless the format asks for defaults. deserialize accepts the
 * elements in any order, records which ones arrived in a bit mask and passes that mask to the
 * RegisterStatusData constructor. The descriptor, childSerializers, serialize and deserialize must
 * all use the same index for each element.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")

package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object RegisterStatusDataSerializer : GeneratedSerializer<RegisterStatusData> {
    override val descriptor: SerialDescriptor

    init {
        // The 5 is the element count, and every addElement passes true to mark the element
        // optional, so a field missing from the input does not fail decoding.
        val serialDesc = PluginGeneratedSerialDescriptor("com.lorvodor.core.bean.register.RegisterStatusData", this, 5)
        serialDesc.addElement("mid", true)
        serialDesc.addElement("registerStatus", true)
        serialDesc.addElement("registerCompleted", true)
        serialDesc.addElement("pendingSteps", true)
        serialDesc.addElement("userInfo", true)
        this.descriptor = serialDesc
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: RegisterStatusData) {
        val userInfo = value.userInfo
        val pendingSteps = value.pendingSteps
        val registerCompleted = value.registerCompleted
        val registerStatus = value.registerStatus
        val mid = value.mid
        val serialDesc = this.descriptor
        val output = encoder.beginStructure(serialDesc)
        // pendingSteps uses the serializer stored at index 3 of
        // RegisterStatusData.childSerializers, read through .value, instead of a fixed serializer.
        val childSerializers = RegisterStatusData.childSerializers
        // Example: with mid = 0 and a format that does not encode defaults, nothing is written for
        // index 0, so decoding leaves mid at 0 and bit 1 of seen1 unset.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || mid != 0L) {
            output.encodeLongElement(serialDesc, 0, mid)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || registerStatus != RegisterStatus.Unspecified) {
            output.encodeSerializableElement(serialDesc, 1, RegisterStatusSerializer, registerStatus)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || registerCompleted) {
            output.encodeBooleanElement(serialDesc, 2, registerCompleted)
        }
        // Any empty list counts as the default because lists compare by content; userInfo is
        // likewise compared with a new AccountUserInfo() through its equals.
        if (output.shouldEncodeElementDefault(serialDesc, 3) || pendingSteps != emptyList<Any?>()) {
            output.encodeSerializableElement(serialDesc, 3, childSerializers[3].value as KSerializer<Any?>, pendingSteps)
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || userInfo != AccountUserInfo()) {
            output.encodeSerializableElement(serialDesc, 4, AccountUserInfoSerializer, userInfo)
        }
        output.endStructure(serialDesc)
    }

    /**
     * The array is positional and must follow the descriptor's index order from 0 to 4.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = RegisterStatusData.childSerializers
        return arrayOf(
            Long.serializer(),
            RegisterStatusSerializer,
            Boolean.serializer(),
            childSerializers[3].value,
            AccountUserInfoSerializer,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): RegisterStatusData {
        val serialDesc = this.descriptor
        val input = decoder.beginStructure(serialDesc)
        val childSerializers = RegisterStatusData.childSerializers
        // Each decoded element sets bit 1 shl index: mid 1, registerStatus 2, registerCompleted 4,
        // pendingSteps 8, userInfo 16. For example, input with only mid and userInfo gives 17.
        var seen1 = 0
        var registerCompleted = false
        var mid = 0L
        var registerStatus: RegisterStatus? = null
        var pendingSteps: List<*>? = null
        var userInfo: AccountUserInfo? = null
        var reading = true
        while (reading) {
            when (val index = input.decodeElementIndex(serialDesc)) {
                -1 -> reading = false
                0 -> {
                    mid = input.decodeLongElement(serialDesc, 0)
                    seen1 = seen1 or 1
                }
                1 -> {
                    // The value decoded so far is passed as the previous value, so a repeated
                    // element can be merged by formats that support merging.
                    registerStatus = input.decodeSerializableElement(serialDesc, 1, RegisterStatusSerializer, registerStatus)
                    seen1 = seen1 or 2
                }
                2 -> {
                    registerCompleted = input.decodeBooleanElement(serialDesc, 2)
                    seen1 = seen1 or 4
                }
                3 -> {
                    pendingSteps = input.decodeSerializableElement(
                        serialDesc,
                        3,
                        childSerializers[3].value as KSerializer<Any?>,
                        pendingSteps,
                    ) as List<*>?
                    seen1 = seen1 or 8
                }
                4 -> {
                    userInfo = input.decodeSerializableElement(serialDesc, 4, AccountUserInfoSerializer, userInfo)
                    seen1 = seen1 or 16
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(serialDesc)
        // Elements that never arrived stay null, 0 or false here, and seen1 tells the constructor
        // which values were actually decoded.
        return RegisterStatusData(seen1, mid, registerStatus, registerCompleted, pendingSteps, userInfo)
    }
}
