package unnamed

import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.ExtensionRegistryLite
import com.google.protobuf.MapEntryLite
import com.google.protobuf.MapFieldLite
import com.google.protobuf.WireFormat.FieldType
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Test

class FieldSetHolderTest {
    private fun write(holder: FieldSetHolder, key: Any, value: Any): ByteArray {
        val bytes = ByteArrayOutputStream()
        val out = CodedOutputStream.newInstance(bytes)
        FieldSetHolder.writeTo(out, holder.fieldSet, key, value)
        out.flush()
        return bytes.toByteArray()
    }

    /** The written entry has the size computeSize gives, and protobuf's own map entry reads it back. */
    @Test fun entryRoundTripsThroughProtobuf() {
        val strings = FieldSetHolder(FieldType.STRING, FieldType.STRING, "")
        val bytes = write(strings, "ключ", "abc")
        assertEquals(FieldSetHolder.computeSize(strings.fieldSet, "ключ", "abc"), bytes.size)
        val map = MapFieldLite.emptyMapField<String, String>().mutableCopy()
        // On the wire a map entry is a length-delimited message: its length, then the two fields.
        MapEntryLite.newDefaultInstance(FieldType.STRING, "", FieldType.STRING, "")
            .parseInto(map, CodedInputStream.newInstance(byteArrayOf(bytes.size.toByte()) + bytes), ExtensionRegistryLite.getEmptyRegistry())
        assertEquals(mapOf("ключ" to "abc"), map)

        val mixed = FieldSetHolder(FieldType.DOUBLE, FieldType.SINT32, 0)
        assertEquals(FieldSetHolder.computeSize(mixed.fieldSet, 1.5, -70000), write(mixed, 1.5, -70000).size)
    }
}
