package unnamed

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** The report's level (a Java enum) goes over the wire under its constant name and reads back. */
class LogReportRequestSerializationTest {
    @Test
    fun levelTravelsByName() {
        val request = LogReportRequest("detail", LogLevel.LOG_LEVEL_ERROR, "short", "Pay")
        val text = Json.encodeToString(LogReportRequest.serializer(), request)
        assertEquals("{\"detailMsg\":\"detail\",\"level\":\"LOG_LEVEL_ERROR\",\"shortMsg\":\"short\",\"tag\":\"Pay\"}", text)
        assertEquals(request, Json.decodeFromString(LogReportRequest.serializer(), text))
    }
}
