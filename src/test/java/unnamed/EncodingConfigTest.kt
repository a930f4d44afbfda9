package unnamed

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class EncodingConfigTest {
    @Test
    fun roundTripsThroughItsParser() {
        val config = EncodingConfig.newBuilder().build() as EncodingConfig
        config.setLevel(4)
        config.setMode(3)
        val bytes = config.toByteArray()
        val parsed = config.parserForType.parseFrom(bytes) as EncodingConfig
        assertEquals(4, parsed.level)
        assertEquals(3, parsed.mode)
        assertArrayEquals(bytes, parsed.toByteArray())
    }
}
