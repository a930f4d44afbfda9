package unnamed

/** The body of a chat message as the chat shows it: a text, a voice, ... */
sealed interface UploadPayload
