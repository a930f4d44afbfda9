package unnamed

/** Turns a user as the API gives it into its user_info row. */
object PhotoHelper {
    fun toRecord(info: UserInfo): SyncRecord = UserInfoEntity(
        mid = info.mid,
        nickname = info.nickname,
        avatar = info.avatar,
        gender = info.gender.code,
        genderEditable = info.genderEditable,
        birthday = info.birthday,
        country = info.country,
        countryFlag = info.countryFlag.orEmpty(),
        intro = info.intro,
        // Stored under the wire enum's name, as the column default 'REGISTER_STATUS_UNSPECIFIED' is.
        registerStatus = "REGISTER_STATUS_" + info.registerStatus.name.replace(Regex("(?<=[a-z])(?=[A-Z])"), "_").uppercase(),
        registerCompleted = info.registerCompleted,
        interests = info.interests,
        albumUrls = info.albumInfos.mapNotNull { it.url },
        followingNum = info.followingNum,
        followersNum = info.followersNum,
        areaRegion = info.areaRegion,
        regionId = info.regionId,
        newUserExpireAt = info.newUserExpireAt,
        showId = info.showId,
        isVerified = info.isVerified,
    )
}
