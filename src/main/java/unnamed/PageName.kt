package unnamed

/** The page enum under the name the analytics calls use. */
typealias PageName = RouteConstants
