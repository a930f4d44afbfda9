package unnamed

/**
 * The sign-in keys (login, register): the root does not send a logged-out user away from them to
 * the login screen.
 */
interface AuthRoute
