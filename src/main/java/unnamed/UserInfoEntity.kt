package unnamed

/** A row of the main database's user_info table (com.lorvodor.core.database.entity.UserInfoEntity in the schema). */
data class UserInfoEntity(
    val mid: Long,
    val nickname: String,
    val avatar: String,
    val gender: Int,
    val genderEditable: Boolean,
    val birthday: String,
    val country: String,
    val countryFlag: String,
    val intro: String,
    val registerStatus: String,
    val registerCompleted: Boolean,
    val interests: List<Interest>,
    val albumUrls: List<String>,
    val followingNum: Long,
    val followersNum: Long,
    val areaRegion: String,
    val regionId: Long,
    val newUserExpireAt: Long?,
    val showId: String,
    val isVerified: Boolean,
) {
    companion object
}
