package unnamed

/**
 * Runs the body selected by [variant] in an immediate transaction. Outside an enclosing
 * transaction the database's change tracker is synced before and refreshed afterwards.
 */
internal suspend fun ConnectionScope.conditionalDispatch(
    database: Database,
    action: Function1<*, *>,
    variant: Int,
): Any? {
    val mode = TransactionMode.IMMEDIATE
    if (!isInTransaction()) {
        database.tracker().sync()
    }
    // isInTransaction is checked again after the body, so refresh is skipped whenever this call
    // ran inside an enclosing transaction.
    val result = runTransaction(mode, TransactionBody(variant, null, action))
    if (!isInTransaction()) {
        database.tracker().refresh()
    }
    return result
}
