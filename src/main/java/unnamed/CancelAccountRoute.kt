package unnamed

/**
 * A screen key the router classifies for analytics (NavigationRouter.toPageType). No file of this
 * build makes one yet; the screen's key extends this when its screen comes into the build.
 */
abstract class CancelAccountRoute : RouteNavKey()
