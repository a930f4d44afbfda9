package unnamed

/**
 * A one-off event for the screen; ShowMessage asks it to show a message.
 */
interface mh9
