package unnamed

// One suspend body per index; each passes the shared empty body to one call on the owner.
internal class ActionLambda2(
    private val owner: AccountRepository,
    private val index: Int,
) : suspend () -> Any? {
    /**
     * Any index other than 0 to 4 calls sync. Only index 2 uses configManager.
     */
    override suspend fun invoke(): Any? = when (index) {
        0 -> owner.analytics.request(EmptyBody)
        1 -> owner.analytics.update(EmptyBody)
        2 -> owner.configManager.load(EmptyBody)
        3 -> owner.analytics.submit(EmptyBody)
        4 -> owner.analytics.fetch(EmptyBody)
        else -> owner.analytics.sync(EmptyBody)
    }
}
