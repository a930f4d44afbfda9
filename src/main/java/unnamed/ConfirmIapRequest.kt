/*
 * Serializable request to confirm an in-app purchase credential; the one-argument constructor sets
 * channelName to "google" and leaves channelOrderId null.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class ConfirmIapRequest(
    val appId: String,
    val channelName: String,
    val credential: String,
    val channelOrderId: String? = null,
) {
    constructor(credential: String) : this(
        appId = "YOUR_APP_ID",
        channelName = "google",
        credential = credential,
    )
}
