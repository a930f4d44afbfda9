package unnamed

/** The user_info row under the name the row binder (DeepLinkValidator.bind) uses; its columns by position. */
typealias CachedRecord = UserInfoEntity

val CachedRecord.textColumn2: String get() = nickname
val CachedRecord.textColumn3: String get() = avatar
val CachedRecord.longColumn4: Long get() = gender.toLong()
val CachedRecord.flagColumn5: Boolean get() = genderEditable
val CachedRecord.textColumn6: String get() = birthday
val CachedRecord.textColumn7: String get() = country
val CachedRecord.textColumn8: String get() = countryFlag
val CachedRecord.textColumn9: String get() = intro
val CachedRecord.textColumn10: String get() = registerStatus
val CachedRecord.flagColumn11: Boolean get() = registerCompleted
val CachedRecord.items: List<ListItem> get() = interests
val CachedRecord.strings: List<String> get() = albumUrls
val CachedRecord.longColumn14: Long get() = followingNum
val CachedRecord.longColumn15: Long get() = followersNum
val CachedRecord.textColumn16: String get() = areaRegion
val CachedRecord.longColumn17: Long get() = regionId
val CachedRecord.optionalLongColumn18: Long? get() = newUserExpireAt
val CachedRecord.textColumn19: String get() = showId
val CachedRecord.flagColumn20: Boolean get() = isVerified
