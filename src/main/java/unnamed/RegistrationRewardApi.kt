/*
 * Declares two suspend endpoints for the registration reward, one fetching it and one
 * acknowledging it; both take a string map and use PlainBase64 mode.
 */
package unnamed

interface RegistrationRewardApi {
    @ApiRoute("api/v1/asset/registration_reward/get")
    @Encryption(mode = EncryptionMode.PlainBase64)
    suspend fun getRegistrationReward(
        @RequestMap request: Map<String, String>,
    ): ApiResponse<RegistrationReward>

    @ApiRoute("api/v1/asset/registration_reward/ack")
    @Encryption(mode = EncryptionMode.PlainBase64)
    suspend fun ackRegistrationReward(
        @RequestMap request: Map<String, String>,
    ): ApiResponse<RegistrationRewardAck>
}
