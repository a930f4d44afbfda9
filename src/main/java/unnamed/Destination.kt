package unnamed

/** The page enum under the name NavigationRouter and the navigation calls use. */
typealias Destination = RouteConstants
