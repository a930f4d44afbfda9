package unnamed

/** UserProfileData's name for an album photo. */
typealias Album = AlbumInfo
