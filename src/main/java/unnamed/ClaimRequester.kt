package unnamed

/**
 * The daily sign-in claim service SignInHelper creates. The app names no path for it; it is posted
 * beside the other task routes with PlainBase64 encryption, like the asset routes.
 */
interface ClaimRequester {
    @ApiRoute("api/v1/task/sign_in/claim")
    @Encryption(mode = EncryptionMode.PlainBase64)
    suspend fun requestClaim(
        @RequestMap request: ClaimRequest,
    ): ApiResponse<SignInClaimResult>

    /** The day's sign-in panel (its path is named nowhere either; it sits beside the claim). */
    @ApiRoute("api/v1/task/sign_in/panel")
    @Encryption(mode = EncryptionMode.PlainBase64)
    suspend fun getSignInPanel(
        @RequestMap request: Map<String, String>,
    ): ApiResponse<SignInPanel>
}
