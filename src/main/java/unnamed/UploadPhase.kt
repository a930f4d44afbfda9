package unnamed

/** An upload's phase as the page sees it in upload progress events ("phase"). */
enum class UploadPhase(val wireName: String) {
    PREPARING("preparing"),
    UPLOADING("uploading"),
    CONFIRMING("confirming"),
}
