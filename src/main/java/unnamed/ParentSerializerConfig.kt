package unnamed

import com.google.protobuf.GeneratedMessageLite

/**
 * protobuf-lite's GeneratedMessageLite as the app's messages extend it: their dispatch takes the
 * MethodToInvoke as its ordinal + 1.
 */
abstract class ParentSerializerConfig : GeneratedMessageLite<ParentSerializerConfig, ParentSerializer>() {

    abstract fun dynamicMethod(method: Int): Any?

    override fun dynamicMethod(method: MethodToInvoke, arg0: Any?, arg1: Any?): Any? =
        dynamicMethod(method.ordinal + 1)

    companion object {
        /** Parses [data] as the message of [defaultInstance]; bad bytes throw InvalidProtocolBufferException. */
        @JvmStatic
        fun parseFromBytes(defaultInstance: ParentSerializerConfig, data: ByteArray): ParentSerializerConfig =
            defaultInstance.parserForType.parseFrom(data)

        @JvmStatic
        fun parseMessage(defaultInstance: ParentSerializerConfig, data: ByteArray): ParentSerializerConfig =
            parseFromBytes(defaultInstance, data)
    }
}
