/*
 * Message content made of optional text, title, images and buttons plus a route and outside text,
 * each with a default.
 */
package unnamed

data class Official(
    val text: String? = null,
    val images: List<OfficialContentImage> = emptyList(),
    val title: String? = null,
    val route: String = "",
    val buttons: List<OfficialContentButton> = emptyList(),
    val outsideText: String = ""
) : MessageContent()
