package unnamed

/**
 * A navigation event for the screen; OpenChat asks it to open a chat with a user.
 */
interface f06
