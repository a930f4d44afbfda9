package unnamed

/** A toast that SubmitViewModel sends when a submit fails. */
data class ShowToastEvent(val message: String)
