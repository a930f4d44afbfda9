/*
 * Declares the suspend push-device registration call, marked with the PlainBase64 encryption mode.
 */
package unnamed

interface PushDeviceService {
  @cl6("api/v1/im/push/device/register")
  @ApiEncryption(mode = EncryptionMode.PlainBase64)
  suspend fun registerDevice(
    @tk0 request: DeviceRegisterRequest,
    @tr8 expectedSessionId: Long?,
  ): ApiResponse<wr4>
}
