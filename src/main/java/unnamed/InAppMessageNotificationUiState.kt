package unnamed

/**
 * Data class, so equals, hashCode and copy cover all three properties.
 */
internal data class InAppMessageNotificationUiState(
    val notification: InAppMessageNotification?,
    val showReplyRewardHint: Boolean,
    val officialAccount: OfficialAccountInfo?,
) {
    companion object {
        init {
            // Loads OfficialAccountInfo's companion when this class is initialized.
            OfficialAccountInfo.Companion
        }
    }

}
