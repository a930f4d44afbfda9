package unnamed

import kotlinx.serialization.Serializable

/** The kind of account behind a user; code is the value on the wire. */
@Serializable(with = AccountTypeSerializer::class)
enum class AccountType(val code: Int) {
    ACCOUNT_TYPE_NORMAL(0),
    ACCOUNT_TYPE_OFFICIAL_ASSISTANT(1),
    ACCOUNT_TYPE_CUSTOMER_SERVICE(2);

    companion object {
        /** Accepts the constant's name, its name without the prefix, or its code; anything else is NORMAL. */
        @JvmStatic
        fun fromString(value: String?): AccountType = entries.firstOrNull {
            it.name.equals(value, ignoreCase = true) ||
                it.name.removePrefix("ACCOUNT_TYPE_").equals(value, ignoreCase = true) ||
                it.code.toString() == value
        } ?: ACCOUNT_TYPE_NORMAL
    }
}
