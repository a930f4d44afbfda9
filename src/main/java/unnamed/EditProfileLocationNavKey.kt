package unnamed

/**
 * The profile editor itself (the "editInfo" link); [sessionId] tells one editing visit from
 * another, as for the name and bio editors. The route serializer lists it after
 * EditProfileNameNavKey and before GiftPanelNavKey, the place of an EditProfileNavKey in its sorted
 * list.
 */
data class EditProfileLocationNavKey(val sessionId: String = generateSessionId()) : RouteNavKey()
