package unnamed

import kotlinx.serialization.Serializable

/** The answer to follow and unfollow; no caller reads a field of it. */
@Serializable
class FollowResult
