/*
 * Serializable pair of an access token string and a BaseParam value.
 */
package unnamed

@kotlinx.serialization.Serializable
data class FacebookLoginRequest(val accessToken: String, val baseParam: BaseParam)
