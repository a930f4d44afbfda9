package unnamed

import kotlinx.serialization.Serializable

/** The step a new account has reached in the register flow; code is the value on the wire. */
@Serializable(with = RegisterStatusSerializer::class)
enum class RegisterStatus(val code: Int) {
    Unspecified(0),
    ProfileBasicPending(1),
    ProfileDetailPending(2),
    InterestPending(3),
    IntroPending(4),
    Completed(5);

    companion object {
        @JvmStatic
        fun fromCode(code: Int): RegisterStatus = entries.firstOrNull { it.code == code } ?: Unspecified
    }
}
