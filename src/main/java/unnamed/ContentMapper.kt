package unnamed

import androidx.navigation3.runtime.NavBackStack

/** A back stack of screen keys (Navigation 3): the root's and one per tab. */
typealias ContentMapper = NavBackStack<RouteNavKey>
