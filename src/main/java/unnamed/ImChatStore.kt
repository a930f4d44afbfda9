package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** The chat's in-memory state of the login; [foreground] is the conversation open on screen. */
class ImChatStore {
    val foreground = Foreground()

    class Foreground {
        /** The selected conversation; null when none is open. */
        val conversation = MutableStateFlow<ServerTimeInfo?>(null)
    }
}
