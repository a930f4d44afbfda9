/*
 * Holds the serializable request body that wraps one BaseParam.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class LoginAttributionRequest(
  val baseParam: BaseParam,
)
