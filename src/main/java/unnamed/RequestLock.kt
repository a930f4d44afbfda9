package unnamed

/**
 * Gives the token for a request made on behalf of one member: the stored access token while that
 * member is the one signed in, else none.
 */
class RequestLock(private val credentials: CredentialStore) {
    fun getToken(memberId: Long): String? =
        if (credentials.getMemberId() == memberId.toString()) credentials.getAccessToken() else null
}
