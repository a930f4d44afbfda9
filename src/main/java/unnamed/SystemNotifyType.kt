package unnamed

/** Custom message types that carry a system notify rather than a chat message. */
enum class SystemNotifyType(val code: String) {
    SYSTEM_NOTIFY(IMMessageType.IM_MESSAGE_TYPE_NOTIFY.number.toString());

    companion object {
        @JvmStatic
        fun fromCode(code: String): SystemNotifyType? = values().firstOrNull { it.code == code }
    }
}
