package unnamed

import kotlinx.serialization.Serializable

/** The relation counter answer: AccountRepository stores `counter` on the current user. */
@Serializable
data class RelationCounter(val counter: CountingTransformer? = null)
