package unnamed

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/** The chat's conversation records kept across launches: the official conversations the user deleted. */
internal class ImConversationStore(context: Context) {
    private val prefs = context.getSharedPreferences("im_conversation_store", Context.MODE_PRIVATE)
    private val serializer = ListSerializer(DeletedOfficialConversation.serializer())
    private val deleted = MutableStateFlow(
        prefs.getString(KEY_DELETED, null)
            ?.let { runCatching { Json.decodeFromString(serializer, it) }.getOrNull() }
            .orEmpty()
    )

    val deletedConversations: StateFlow<List<DeletedOfficialConversation>> = deleted.asStateFlow()

    private companion object {
        const val KEY_DELETED = "deleted_official_conversations"
    }
}
