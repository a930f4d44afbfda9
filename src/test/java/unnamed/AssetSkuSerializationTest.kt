package unnamed

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class AssetSkuSerializationTest {
    @Test
    fun optionalFieldsTakeTheirDefaultsAndTheCoinsAreRequired() {
        val sku = Json.decodeFromString(AssetSku.serializer(), """{"id":"1","productId":"coins_60","originalCoin":"60","bonusCoin":"6","totalCoin":"66"}""")
        assertEquals(AssetSku("1", "coins_60", "60", "6", "66"), sku)
        assertEquals(1, sku.discountMultiplier)
        // A multiplier of 0 is not the default (1), so it is written.
        assertEquals(true, Json.encodeToString(AssetSku.serializer(), sku.copy(discountMultiplier = 0)).contains("\"discountMultiplier\":0"))
        try {
            Json.decodeFromString(AssetSku.serializer(), """{"id":"1","productId":"coins_60","originalCoin":"60","bonusCoin":"6"}""")
            throw AssertionError("totalCoin is required")
        } catch (expected: MissingFieldException) {
            assertEquals(listOf("totalCoin"), expected.missingFields)
        }
    }
}
