package unnamed

/**
 * InstallEventReporter's uploader: SessionRequestHandler2, the handler with `syncItems(list)`
 * built over the same SensitiveKeys the reporter is given.
 */
typealias EventUploader = SessionRequestHandler2
