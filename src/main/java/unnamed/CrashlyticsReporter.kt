package unnamed

/** The crash reporter the graph makes once at start; LitoApplication only checks that it was injected. */
class CrashlyticsReporter
