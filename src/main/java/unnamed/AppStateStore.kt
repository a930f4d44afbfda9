package unnamed

/** The main view model under the name its login-refresh bodies use. */
typealias AppStateStore = LiveStateCoordinator
