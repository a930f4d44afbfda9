package unnamed

/** Restores the stored login session into the manager (StartupTaskCoroutine.restoreSession). */
suspend fun restoreSessionTask(manager: SessionStateManager) = StartupTaskCoroutine().restoreSession(manager)
