package unnamed

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/** `ViewModelHelpers(dao)`: the user_info DAO's insert binder, the 20 columns in table order. */
operator fun ViewModelHelpers.invoke(dao: SyncScheduler): StatementBinder<UserInfoEntity> =
    object : StatementBinder<UserInfoEntity> {
        override fun bind(statement: BindableStatement, entity: UserInfoEntity) {
            statement.bindLong(1, entity.mid)
            statement.bindText(2, entity.nickname)
            statement.bindText(3, entity.avatar)
            statement.bindLong(4, entity.gender.toLong())
            statement.bindLong(5, if (entity.genderEditable) 1L else 0L)
            statement.bindText(6, entity.birthday)
            statement.bindText(7, entity.country)
            statement.bindText(8, entity.countryFlag)
            statement.bindText(9, entity.intro)
            statement.bindText(10, entity.registerStatus)
            statement.bindLong(11, if (entity.registerCompleted) 1L else 0L)
            statement.bindText(12, Json.encodeToString(ListSerializer(ListItem.serializer()), entity.interests))
            statement.bindText(13, Json.encodeToString(ListSerializer(String.serializer()), entity.albumUrls))
            statement.bindLong(14, entity.followingNum)
            statement.bindLong(15, entity.followersNum)
            statement.bindText(16, entity.areaRegion)
            statement.bindLong(17, entity.regionId)
            val expireAt = entity.newUserExpireAt
            if (expireAt == null) statement.bindNull(18) else statement.bindLong(18, expireAt)
            statement.bindText(19, entity.showId)
            statement.bindLong(20, if (entity.isVerified) 1L else 0L)
        }
    }
