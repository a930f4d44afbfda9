package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import org.junit.Assert.assertEquals
import org.junit.Test

/** The first commit's Java serializer of a saved page view writes and reads the form the plugin's serializer does. */
class SavedNavigationPageViewSerializationTest {
    @Suppress("UNCHECKED_CAST")
    @Test
    fun javaSerializerMatchesThePlugin() {
        val json = Json { serializersModule = SerializersModule { polymorphic(RouteNavKey::class) { subclass(HomeNavKey::class) } } }
        val view = SavedNavigationPageView(HomeNavKey, null, EntrySource.BUTTON, "u", null, "p")
        val java = SavedNavigationPageViewSerializer.INSTANCE as KSerializer<SavedNavigationPageView>
        val plugin = json.encodeToString(SavedNavigationPageView.serializer(), view)

        assertEquals(plugin, json.encodeToString(java, view))
        assertEquals(view, json.decodeFromString(java, plugin))
    }
}
