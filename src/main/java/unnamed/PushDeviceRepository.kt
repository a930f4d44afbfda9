package unnamed

/** Registers this device's FCM token for the signed-in user. */
class PushDeviceRepository(
    private val scope: SessionRequestHandler,
    private val sessionStateManager: SessionStateManager,
) {
    private val service = scope.transport.create(PushDeviceService::class.java)

    /**
     * The request is tagged with the session of [userId], so the transport drops it when that
     * session has ended; fails when the server answers with an error code.
     */
    suspend fun register(userId: Long, token: String): Result<Unit> = runCatching {
        val sessionId = sessionStateManager.getSessionIdIfUserMatches(userId)
        service.registerDevice(DeviceRegisterRequest(token), sessionId).handle().getOrThrow()
        Unit
    }
}
