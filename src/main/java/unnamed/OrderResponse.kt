package unnamed

import kotlinx.serialization.Serializable

/** The answer to an IAP confirmation: the order and whether it was paid. */
@Serializable
data class OrderResponse(
    val orderNo: String? = null,
    val status: Int? = null,
)
