package unnamed

import kotlinx.serialization.Serializable

/** Whether a chat message is free or paid for (the model of the protobuf BussRevenueType). */
@Serializable
enum class RevenueType { Free, Paid }
