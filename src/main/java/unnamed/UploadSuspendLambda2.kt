/*
 * Throws CancelledException unless the login service is logged in with the expected session id and
 * user id.
 */
package unnamed

private fun MediaUploadViewModel.requireLoggedIn(
  expectedSessionId: Long?,
  expectedMid: Long,
) {
    val loginSession = loginSessionService
    if (
        loginSession.session.value != LoginState.LoggedIn ||
        expectedSessionId == null ||
        loginSession.sessionId != expectedSessionId ||
        loginSession.userId.value != expectedMid
    ) {
        throw CancelledException("UNAUTHENTICATED", "Upload requires the current login session")
    }
}
