package unnamed

/** A Play billing call answered with a response code other than OK. */
class BillingException(
    val responseCode: Int,
    val debugMessage: String,
) : Exception("Play billing responseCode=$responseCode debugMessage=$debugMessage")
