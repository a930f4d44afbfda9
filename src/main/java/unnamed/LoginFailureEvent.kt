package unnamed

/** The analytics payload of a failed third-party login. */
object LoginFailureEvent {
    @JvmStatic
    fun create(
        method: LoginMethod,
        error: AppError,
        showId: String,
        deviceId: String,
        errorMessage: String,
        time: String,
    ): Map<String, String>? = mapOf(
        "login_type" to method.id,
        "error" to error.toString(),
        "show_id" to showId,
        "device_id" to deviceId,
        "error_message" to errorMessage,
        "time" to time,
    )
}

/** The device id of the common parameters, under the name AuthRepository reads. */
val ApiCommonParams.mid: String get() = deviceId
