package unnamed

import kotlinx.serialization.Serializable

/** The answer to block and unblock; no caller reads a field of it. */
@Serializable
class BlockResult
