/*
 * Converts UserInfo to and from a serialized form through a descriptor built once in init from 24
 * element names, whose order fixes each field's index. a writes fields by index, c lists one child
 * serializer per index in the same order, d reads indices back until -1 and rebuilds UserInfo, and
 * e returns the descriptor. All of these share one index numbering. Inserting, removing or
 * reordering a name in init means changing every index-based method together.
 */
package unnamed

/**
 * Serializer for [UserInfo]. Every element is optional and is written only when the
 * encoder asks for defaults or the value differs from its default.
 */
object UserInfoSerializer : ph3<UserInfo> {
    private val descriptor: z48

    /**
     * Index order here matters: mid is 0, accountType is 23, and the 24 passed to xu6 equals the
     * number of names.
     */
    init {
        val desc = xu6("com.lorvodor.core.bean.user.UserInfo", this, 24)
        desc.k("mid", true)
        desc.k("showid", true)
        desc.k("nickname", true)
        desc.k("avatar", true)
        desc.k("gender", true)
        desc.k("genderEditable", true)
        desc.k("birthday", true)
        desc.k("country", true)
        desc.k("countryFlag", true)
        desc.k("intro", true)
        desc.k("registerStatus", true)
        desc.k("registerCompleted", true)
        desc.k("interests", true)
        desc.k("albumInfos", true)
        desc.k("followingNum", true)
        desc.k("followersNum", true)
        desc.k("commonInterestCount", true)
        desc.k("age", true)
        desc.k("areaRegion", true)
        desc.k("regionId", true)
        desc.k("isHi", true)
        desc.k("accountStatus", true)
        desc.k("isVerified", true)
        desc.k("accountType", true)
        descriptor = desc
    }

    /**
     * Each field is written when f(desc) is true or when the value differs from the default
     * checked on its line. With f false, a UserInfo holding only those defaults gets no per-field
     * call, only c(desc) and the final a(desc).
     */
    override fun a(encoder: uq2, value: UserInfo) {
        val desc = descriptor
        val out = encoder.c(desc)
        val childSerializers = UserInfo.childSerializers
        if (out.f(desc) || value.mid != 0L) out.j(desc, 0, value.mid)
        if (out.f(desc) || value.showid != "") out.w(desc, 1, value.showid)
        if (out.f(desc) || value.nickname != "") out.w(desc, 2, value.nickname)
        if (out.f(desc) || value.avatar != "") out.w(desc, 3, value.avatar)
        if (out.f(desc) || value.gender != Gender.Unknown) out.o(desc, 4, GenderSerializer, value.gender)
        // The default compared here is true, unlike the other Boolean fields. So genderEditable is
        // written only when it is false or when f is true.
        if (out.f(desc) || value.genderEditable != true) out.n(desc, 5, value.genderEditable)
        if (out.f(desc) || value.birthday != "") out.w(desc, 6, value.birthday)
        if (out.f(desc) || value.country != "") out.w(desc, 7, value.country)
        // countryFlag, age and accountStatus are written through z. They match the pv1.M-wrapped
        // entries at indices 8, 17 and 21 in c and the x reads in d; the other object fields use o
        // and r.
        if (out.f(desc) || value.countryFlag != "") out.z(desc, 8, dm8, value.countryFlag)
        if (out.f(desc) || value.intro != "") out.w(desc, 9, value.intro)
        if (out.f(desc) || value.registerStatus != RegisterStatus.Unspecified) out.o(desc, 10, RegisterStatusSerializer, value.registerStatus)
        if (out.f(desc) || value.registerCompleted != false) out.n(desc, 11, value.registerCompleted)
        // != compares list contents, so any empty list counts as the default and is skipped,
        // whatever its concrete class.
        if (out.f(desc) || value.interests != emptyList<Any?>()) out.o(desc, 12, childSerializers[12].value as dt4<List<Long>?>, value.interests)
        if (out.f(desc) || value.albumInfos != emptyList<Any?>()) out.o(desc, 13, childSerializers[13].value as dt4<List<String?>?>, value.albumInfos)
        if (out.f(desc) || value.followingNum != 0L) out.j(desc, 14, value.followingNum)
        if (out.f(desc) || value.followersNum != 0L) out.j(desc, 15, value.followersNum)
        // v takes the index first and the descriptor last, unlike the writers around it.
        if (out.f(desc) || value.commonInterestCount != 0) out.v(16, value.commonInterestCount, desc)
        if (out.f(desc) || value.age != null) out.z(desc, 17, zl4, value.age)
        if (out.f(desc) || value.areaRegion != "") out.w(desc, 18, value.areaRegion)
        if (out.f(desc) || value.regionId != 0L) out.j(desc, 19, value.regionId)
        if (out.f(desc) || value.isHi != false) out.n(desc, 20, value.isHi)
        if (out.f(desc) || value.accountStatus != null) out.z(desc, 21, UserAccountStatusAdapter, value.accountStatus)
        if (out.f(desc) || value.isVerified != false) out.n(desc, 22, value.isVerified)
        if (out.f(desc) || value.accountType != AccountType.ACCOUNT_TYPE_NORMAL) out.o(desc, 23, AccountTypeSerializer, value.accountType)
        out.a(desc)
    }

    /**
     * Positions must line up with element indices. bg5 sits at every Long index (0, 14, 15, 19),
     * zk0 at every Boolean index (5, 11, 20, 22), and entries 12 and 13 come from
     * UserInfo.childSerializers.
     */
    override fun c(): Array<dt4<*>> {
        val childSerializers = UserInfo.childSerializers
        return arrayOf(
            bg5,
            dm8,
            dm8,
            dm8,
            GenderSerializer,
            zk0,
            dm8,
            dm8,
            pv1.M(dm8),
            dm8,
            RegisterStatusSerializer,
            zk0,
            childSerializers[12].value as dt4<*>,
            childSerializers[13].value as dt4<*>,
            bg5,
            bg5,
            zl4,
            pv1.M(zl4),
            dm8,
            bg5,
            zk0,
            pv1.M(UserAccountStatusAdapter),
            zk0,
            AccountTypeSerializer,
        )
    }

    /**
     * Reads indices from j until it returns -1, storing each value in a local and setting bit (1
     * shl index) in mask0. For example, index 4 sets 0x10 and index 23 sets 0x800000, so input
     * holding only mid and nickname ends with mask0 = 0x5.
     */
    override fun d(decoder: c02): UserInfo {
        val desc = descriptor
        val input = decoder.c(desc)
        val childSerializers = UserInfo.childSerializers
        var mask0 = 0
        // Locals start at null, 0 or false. A field absent from the input reaches the UserInfo
        // constructor with that starting value and its mask bit unset.
        var mid = 0L
        var showid: String? = null
        var nickname: String? = null
        var avatar: String? = null
        var gender: Gender? = null
        var genderEditable = false
        var birthday: String? = null
        var country: String? = null
        var countryFlag: String? = null
        var intro: String? = null
        var registerStatus: RegisterStatus? = null
        var registerCompleted = false
        var interests: List<Long>? = null
        var albumInfos: List<String?>? = null
        var followingNum: Long = 0L
        var followersNum: Long = 0L
        var commonInterestCount = 0
        var age: Int? = null
        var areaRegion: String? = null
        var regionId: Long = 0L
        var isHi = false
        var accountStatus: AccountStatus? = null
        var isVerified = false
        var accountType: AccountType? = null
        var done = false
        while (!done) {
            val index = input.j(desc)
            // An index outside 0..23 goes to g33.g. A repeated index overwrites the earlier value
            // and sets the same bit again.
            when (index) {
                -1 -> done = true
                0 -> {
                    mid = input.D(desc, 0)
                    mask0 = mask0 or 0x1
                }
                1 -> {
                    showid = input.n(desc, 1)
                    mask0 = mask0 or 0x2
                }
                2 -> {
                    nickname = input.n(desc, 2)
                    mask0 = mask0 or 0x4
                }
                3 -> {
                    avatar = input.n(desc, 3)
                    mask0 = mask0 or 0x8
                }
                4 -> {
                    // r and x receive the current local as their last argument, so a repeated
                    // index hands them the value read before.
                    gender = input.r(desc, 4, GenderSerializer, gender) as Gender?
                    mask0 = mask0 or 0x10
                }
                5 -> {
                    genderEditable = input.y(desc, 5)
                    mask0 = mask0 or 0x20
                }
                6 -> {
                    birthday = input.n(desc, 6)
                    mask0 = mask0 or 0x40
                }
                7 -> {
                    country = input.n(desc, 7)
                    mask0 = mask0 or 0x80
                }
                8 -> {
                    countryFlag = input.x(desc, 8, dm8, countryFlag) as String?
                    mask0 = mask0 or 0x100
                }
                9 -> {
                    intro = input.n(desc, 9)
                    mask0 = mask0 or 0x200
                }
                10 -> {
                    registerStatus = input.r(desc, 10, RegisterStatusSerializer, registerStatus) as RegisterStatus?
                    mask0 = mask0 or 0x400
                }
                11 -> {
                    registerCompleted = input.y(desc, 11)
                    mask0 = mask0 or 0x800
                }
                12 -> {
                    interests = input.r(desc, 12, childSerializers[12].value as dt4<List<Long>?>, interests) as List<Long>?
                    mask0 = mask0 or 0x1000
                }
                13 -> {
                    albumInfos = input.r(desc, 13, childSerializers[13].value as dt4<List<String?>?>, albumInfos) as List<String?>?
                    mask0 = mask0 or 0x2000
                }
                14 -> {
                    followingNum = input.D(desc, 14)
                    mask0 = mask0 or 0x4000
                }
                15 -> {
                    followersNum = input.D(desc, 15)
                    mask0 = mask0 or 0x8000
                }
                16 -> {
                    commonInterestCount = input.s(desc, 16)
                    mask0 = mask0 or 0x10000
                }
                17 -> {
                    age = input.x(desc, 17, zl4, age) as Int?
                    mask0 = mask0 or 0x20000
                }
                18 -> {
                    areaRegion = input.n(desc, 18)
                    mask0 = mask0 or 0x40000
                }
                19 -> {
                    regionId = input.D(desc, 19)
                    mask0 = mask0 or 0x80000
                }
                20 -> {
                    isHi = input.y(desc, 20)
                    mask0 = mask0 or 0x100000
                }
                21 -> {
                    accountStatus = input.x(desc, 21, UserAccountStatusAdapter, accountStatus) as AccountStatus?
                    mask0 = mask0 or 0x200000
                }
                22 -> {
                    isVerified = input.y(desc, 22)
                    mask0 = mask0 or 0x400000
                }
                23 -> {
                    accountType = input.r(desc, 23, AccountTypeSerializer, accountType) as AccountType?
                    mask0 = mask0 or 0x800000
                }
                else -> g33.g(index)
            }
        }
        // a(desc) runs only after j has returned -1, so all indices are consumed before the object
        // is built.
        input.a(desc)
        // mask0 is the first argument, followed by the 24 values in index order.
        return UserInfo(
            mask0, mid, showid, nickname, avatar,
            gender,
            genderEditable,
            birthday, country, countryFlag, intro,
            registerStatus,
            registerCompleted,
            interests,
            albumInfos,
            followingNum,
            followersNum,
            commonInterestCount, age,
            areaRegion,
            regionId,
            isHi,
            accountStatus, isVerified, accountType)
    }

    /**
     * Returns the single descriptor built in init, the same one a and d use.
     */
    override fun e(): z48 = descriptor
}
