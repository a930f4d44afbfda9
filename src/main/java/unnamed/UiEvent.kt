package unnamed

/**
 * A one-off event a view model sends to its screen (GiftPanelViewModel's eventFlow; ShowToast is one).
 * The Followers/Following tab enum that RelationListUiState and its lambdas also call UiEvent is another thing.
 */
interface UiEvent
