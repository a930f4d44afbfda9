package unnamed

/** A Play purchase's state as the payment flow reads it (in this order: callers switch on the ordinal). */
enum class PurchaseState {
    PENDING,
    PURCHASED,
    UNSPECIFIED,
}
