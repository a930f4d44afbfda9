package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class KindedCancellationExceptionTest {
    @Test
    fun kindOneCarriesNoStackTrace() {
        // The kind is set after super(), so the trace must be redone for kind 1 to take effect.
        assertEquals(0, KindedCancellationException("cancelled", 1).stackTrace.size)
        assertTrue(KindedCancellationException("cancelled", 0).stackTrace.isNotEmpty())
    }
}
