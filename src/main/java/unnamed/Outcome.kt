package unnamed

/**
 * What a web-bridge handler answers: a success with its data, or a Failure with an error code and message;
 * buildResponseJson turns it into the bridge's response JSON.
 */
interface Outcome
