package unnamed

/** The page asked to open [requestedUrl] in a new in-app web view, with its web view options as JSON text. */
class OpenWebviewCommand(
    val requestedUrl: String,
    val requestedWebviewOptionsJson: String?,
) {
    val url: String get() = requestedUrl
    val payload: String? get() = requestedWebviewOptionsJson
}
