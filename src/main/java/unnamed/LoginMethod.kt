package unnamed

/**
 * The ways to sign in. The order is fixed: the login screen maps ordinals 0, 1 and 2 to Google,
 * Facebook and device. id is the server's name for the method, label the name in log lines.
 */
enum class LoginMethod(val id: String, val label: String) {
    GoogleLogin("google", "Google"),
    FacebookLogin("facebook", "Facebook"),
    DeviceLogin("device", "Device");

    companion object {
        /** The method whose id matches [value] (ignoring case), or null. */
        @JvmStatic
        fun fromValue(value: String?): LoginMethod? = entries.firstOrNull { it.id.equals(value, ignoreCase = true) }
    }
}
