package unnamed

/** AuthRepository's name for the delete-account request. */
typealias CancelAccountRequest = DeleteAccountRequest
