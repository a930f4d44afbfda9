package unnamed

/** The credential store, under the name some callers give it. */
typealias DownloadUrls = CredentialStore
