package unnamed

/** The main view model under the name its log tag and coroutine bodies use. */
typealias LitoAppViewModel = LiveStateCoordinator
