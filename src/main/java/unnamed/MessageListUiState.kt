package unnamed

/** The conversation list's UI state under the name it prints itself as. */
internal typealias MessageListUiState = ConversationsState
