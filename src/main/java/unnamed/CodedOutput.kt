package unnamed

import com.google.protobuf.CodedOutputStream

/** The varint size helpers of protobuf's CodedOutputStream that FieldSetHolder calls. */
object CodedOutput {
    @JvmStatic fun computeUInt32SizeNoTag(value: Int): Int = CodedOutputStream.computeUInt32SizeNoTag(value)
    @JvmStatic fun computeUInt64SizeNoTag(value: Long): Int = CodedOutputStream.computeUInt64SizeNoTag(value)
    @JvmStatic fun computeInt32SizeNoTag(value: Int): Int = CodedOutputStream.computeInt32SizeNoTag(value)
}
