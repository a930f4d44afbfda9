/*
 * A serializable notification payload with a string seqid and an optional body, both defaulted.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
internal data class ImNotify(
    val seqid: String = "",
    val body: ImNotifyBody? = null,
)
