/*
 * OpenWebviewAction that carries the url to open and an optional JSON string of options.
 */
package unnamed

data class OpenWebview(
	val url: String,
	val optionsJson: String?
) : OpenWebviewAction
