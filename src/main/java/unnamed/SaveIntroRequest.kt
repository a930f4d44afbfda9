/*
 * Serializable record of an intro string and a boolean skipped flag.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class SaveIntroRequest(val intro: String, val skipped: Boolean)
