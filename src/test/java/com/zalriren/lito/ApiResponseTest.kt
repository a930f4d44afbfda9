package com.zalriren.lito

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.ApiResponse

class ApiResponseTest {
    @Test
    fun bodyMissingFieldsStillDecodes() {
        val decoded = Json.decodeFromString(ApiResponse.serializer(String.serializer()), """{"data":"x"}""")
        assertEquals(ApiResponse(0, "", "x"), decoded)
    }
}
