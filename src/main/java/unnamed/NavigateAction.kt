package unnamed

/** A navigation request a screen sends up to the router. */
interface NavigateAction
