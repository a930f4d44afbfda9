package unnamed

import com.google.protobuf.ByteString
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.Internal
import com.google.protobuf.MessageLite
import com.google.protobuf.WireFormat

/**
 * Writes one tagged map-entry field (FieldSetHolder.writeTo). protobuf's own FieldSet.writeElement
 * is package-private, so the same steps go through CodedOutputStream's public writers.
 */
object FieldSetWriter {
    @JvmStatic fun writeElement(output: CodedOutputStream, type: WireFormat.FieldType, number: Int, value: Any) {
        if (type == WireFormat.FieldType.GROUP) {
            @Suppress("DEPRECATION")
            output.writeGroup(number, value as MessageLite)
            return
        }
        output.writeTag(number, type.wireType)
        when (type) {
            WireFormat.FieldType.DOUBLE -> output.writeDoubleNoTag(value as Double)
            WireFormat.FieldType.FLOAT -> output.writeFloatNoTag(value as Float)
            WireFormat.FieldType.INT64 -> output.writeInt64NoTag(value as Long)
            WireFormat.FieldType.UINT64 -> output.writeUInt64NoTag(value as Long)
            WireFormat.FieldType.INT32 -> output.writeInt32NoTag(value as Int)
            WireFormat.FieldType.FIXED64 -> output.writeFixed64NoTag(value as Long)
            WireFormat.FieldType.FIXED32 -> output.writeFixed32NoTag(value as Int)
            WireFormat.FieldType.BOOL -> output.writeBoolNoTag(value as Boolean)
            WireFormat.FieldType.MESSAGE -> output.writeMessageNoTag(value as MessageLite)
            WireFormat.FieldType.STRING ->
                if (value is ByteString) output.writeBytesNoTag(value) else output.writeStringNoTag(value as String)
            WireFormat.FieldType.BYTES ->
                if (value is ByteString) output.writeBytesNoTag(value) else output.writeByteArrayNoTag(value as ByteArray)
            WireFormat.FieldType.UINT32 -> output.writeUInt32NoTag(value as Int)
            WireFormat.FieldType.SFIXED32 -> output.writeSFixed32NoTag(value as Int)
            WireFormat.FieldType.SFIXED64 -> output.writeSFixed64NoTag(value as Long)
            WireFormat.FieldType.SINT32 -> output.writeSInt32NoTag(value as Int)
            WireFormat.FieldType.SINT64 -> output.writeSInt64NoTag(value as Long)
            WireFormat.FieldType.ENUM -> output.writeEnumNoTag(
                when (value) { is Valued -> value.value; is Internal.EnumLite -> value.number; else -> value as Int }
            )
            else -> Unit
        }
    }
}
