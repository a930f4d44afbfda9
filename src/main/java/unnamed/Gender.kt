package unnamed

import kotlinx.serialization.Serializable

/** A user's gender; code is the value on the wire. */
@Serializable(with = GenderSerializer::class)
enum class Gender(val code: Int) {
    Unknown(0),
    Male(1),
    Female(2);

    companion object {
        @JvmStatic
        fun fromCode(code: Int): Gender = entries.firstOrNull { it.code == code } ?: Unknown
    }
}
