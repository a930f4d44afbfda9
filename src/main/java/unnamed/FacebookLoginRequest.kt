package unnamed

/**
 * Pairs the Facebook access token with the shared base parameters.
 */
@g58
data class FacebookLoginRequest(val accessToken: String, val baseParam: BaseParam)
