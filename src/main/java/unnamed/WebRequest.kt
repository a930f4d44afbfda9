/*
 * Carries a web purchase's product, session, launch and result plus a mutable worker, with
 * equality and hash over all five fields.
 */
package unnamed

class WebRequest(
    public val productId: String,
    public val session: WebSession,
    public val launch: WebLaunch,
    public val result: WebResult,
) {
    /**
     * Part of equals and hashCode, so changing it changes the hash of a request already used as a
     * key.
     */
    public var worker: WorkerJob? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebRequest) return false

        if (productId != other.productId) return false
        if (session != other.session) return false
        if (launch != other.launch) return false
        // result is compared by reference, not by equals, so equal but distinct results make the
        // requests unequal.
        if (result !== other.result) return false
        if (worker != other.worker) return false

        return true
    }

    override fun hashCode(): Int {
        var result1 = productId.hashCode()
        result1 = 31 * result1 + session.hashCode()
        result1 = 31 * result1 + launch.hashCode()
        result1 = 31 * result1 + result.hashCode()
        result1 = 31 * result1 + (worker?.hashCode() ?: 0)
        return result1
    }

    override fun toString(): String = "WebRequest(productId=$productId, session=$session, launch=$launch, result=$result, worker=$worker)"
}
