package unnamed

/**
 * The settings view model's business-config step (DispatchLambda2 kind 17, moved here unchanged so that StateTask
 * kind 11 and DispatchLambda2 both run it): the message price entry shown only when the config enables it.
 */
internal fun messagePriceConfigUpdate(captured: Any, p1: Any?): Any {
    val kp = p1 as ImageRequestResult?
    val holder = captured as StateViewModel3
    val st = holder.stateHolder
    // Retry until no other writer changed the state between read and write; the copy
    // is rebuilt from the fresh value each pass, so concurrent updates are not lost.
    while (true) {
        val cur = st.value as SettingsUiState
        // The entry is null when there is no result, no messagePrice, or enabled is
        // false or null.
        val n = cur.copy(messagePriceEntry = (kp?.messagePrice)?.takeIf { it.enabled == true })
        if (st.compareAndSet(cur, n)) break
    }
    return kotlin.Unit
}
