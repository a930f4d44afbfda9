/*
 * Holds an account's profile as an immutable data class with a default for every field, and is
 * serialized by AccountUserInfoSerializer. The second constructor takes a bitmask of which of the
 * 18 elements were read, plus nullable values, and uses each field's default where its bit is
 * clear. For example, seen = 0x6 keeps showId and nickname and leaves avatar as "". mid,
 * registerCompleted, isVerified and regionId are taken as passed whatever the mask says, so any
 * default for them must already be in the argument.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Serialization uses this custom serializer, not a generated one. In the mask constructor, a set
 * bit paired with a null reference value fails on the non-null assertion.
 */
@kotlinx.serialization.Serializable(with = AccountUserInfoSerializer::class)
data class AccountUserInfo(
    val mid: Long = 0,
    val showId: String = "",
    val nickname: String = "",
    val avatar: String = "",
    val gender: Gender = Gender.Unknown,
    val genderEditable: Boolean = true,
    val birthday: String = "",
    val country: String = "",
    val countryFlag: String = "",
    val intro: String = "",
    val registerStatus: RegisterStatus = RegisterStatus.Unspecified,
    val registerCompleted: Boolean = false,
    val interests: List<String> = emptyList(),
    val accountStatus: AccountStatus = AccountStatus.USER_ACCOUNT_STATUS_UNSPECIFIED,
    val isVerified: Boolean = false,
    val accountType: AccountType = AccountType.ACCOUNT_TYPE_NORMAL,
    val regionId: Long = 0,
    val areaRegion: String = ""
) {
    /** The serializer's constructor: bit i of [seen] is set for each element i that was read. */
    constructor(
        seen: Int, mid: Long, showId: String?, nickname: String?, avatar: String?, gender: Gender?,
        genderEditable: Boolean, birthday: String?, country: String?, countryFlag: String?, intro: String?,
        registerStatus: RegisterStatus?, registerCompleted: Boolean, interests: List<String>?,
        accountStatus: AccountStatus?, isVerified: Boolean, accountType: AccountType?, regionId: Long, areaRegion: String?,
    ) : this(
        mid,
        if (seen and 0x2 != 0) showId!! else "",
        if (seen and 0x4 != 0) nickname!! else "",
        if (seen and 0x8 != 0) avatar!! else "",
        if (seen and 0x10 != 0) gender!! else Gender.Unknown,
        if (seen and 0x20 != 0) genderEditable else true,
        if (seen and 0x40 != 0) birthday!! else "",
        if (seen and 0x80 != 0) country!! else "",
        if (seen and 0x100 != 0) countryFlag!! else "",
        if (seen and 0x200 != 0) intro!! else "",
        if (seen and 0x400 != 0) registerStatus!! else RegisterStatus.Unspecified,
        registerCompleted,
        if (seen and 0x1000 != 0) interests!! else emptyList(),
        if (seen and 0x2000 != 0) accountStatus!! else AccountStatus.USER_ACCOUNT_STATUS_UNSPECIFIED,
        isVerified,
        if (seen and 0x8000 != 0) accountType!! else AccountType.ACCOUNT_TYPE_NORMAL,
        regionId,
        if (seen and 0x20000 != 0) areaRegion!! else "",
    )

    /**
     * Shared serializer metadata, indexed by element position in declaration order (mid is 0 and
     * areaRegion is 17).
     */
    companion object {
        // Exposed as a static field to Java callers. Null slots mean no shared child serializer,
        // and the lazy ListSerializer is built once, on first access.
        @JvmField
        /** The shared serializer of each element, where the element has one: only interests (12). */
        val childSerializers: Array<Lazy<KSerializer<List<String>>>?> =
            arrayOfNulls<Lazy<KSerializer<List<String>>>>(18).also { it[12] = lazy { ListSerializer(String.serializer()) } }
    }
}
