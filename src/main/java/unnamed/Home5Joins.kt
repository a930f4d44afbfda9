package unnamed

// home5: a name that MomentImageUploadTask reads under another name.

/** An upload's server answer (UploadOutcome.response). */
val UploadOutcome.data: UploadFileResponse get() = response
