package unnamed

/** What a sign-in provider hands over for the server's login. */
sealed interface LoginCredential

/** A Google ID token and the profile that came with it. */
data class GoogleIdTokenInfo(
    val id: String,
    val displayName: String?,
    val givenName: String?,
    val familyName: String?,
    val email: String?,
    val phoneNumber: String?,
    val profilePictureUrl: String?,
    val nonce: String,
    val idToken: String,
    val hostedDomain: String?,
) : LoginCredential

/** A Facebook access token (FacebookLoginRequest's accessToken) and the Facebook user it was granted for. */
data class FacebookAccessToken(val accessToken: String, val userId: String) : LoginCredential
