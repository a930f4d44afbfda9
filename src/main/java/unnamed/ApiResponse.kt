/*
 * Generic serializable envelope holding a numeric code, optional message and optional payload.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class ApiResponse<T>(val code: Int = 0, val msg: String? = "", val data: T? = null)
