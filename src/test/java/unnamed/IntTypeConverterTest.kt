package unnamed

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** IntTypeConverter reads an Int given as a number or a numeric string, and anything else as null. */
class IntTypeConverterTest {
    @Test fun numericStringsBecomeIntsTheRestNull() {
        val serializer = IntTypeConverter.INSTANCE as kotlinx.serialization.KSerializer<Int?>
        assertEquals(12, Json.decodeFromString(serializer, "\"12\""))
        assertEquals(7, Json.decodeFromString(serializer, "7"))
        assertNull(Json.decodeFromString(serializer, "\"seven\""))
        assertNull(Json.decodeFromString(serializer, "null"))
    }
}
