package unnamed

/** A request tagged with this is sent without the stored access token. */
object NoAuthTag
