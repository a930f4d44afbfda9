/*
 * Requests the sign-in claim for a business date and accepts the response only if it passes a
 * chain of checks. A non-200 code throws ApiException, and any other failed check logs a warning
 * and returns null, so callers get either a fully checked result or nothing.
 */
package unnamed

internal suspend fun SignInHelper.requestSignInClaim(
    businessDate: String
): ApiResponse<SignInClaimResult> {
    return service.requestClaim(
        ClaimRequest(businessDate)
    )
}

internal suspend fun SignInHelper.fetchSignInData(
    businessDate: String
): SignInClaimResult? {
    businessDate.validateBusinessDay()
    val response = container.launchRequest {
        requestSignInClaim(businessDate)
    }.getOrThrow()

    if (response.code != 200) {
        throw ApiException(response.code, response.msg ?: "")
    }

    val result = response.data ?: run {
        Logger2.warn("Missing sign-in claim response data")
        return null
    }

    // A result carrying an end notice is rejected even when it also holds a claim.
    if (result.endNotice != null) {
        Logger2.warn("Successful sign-in claim cannot include an end notice")
        return null
    }

    val claim = result.claim ?: run {
        Logger2.warn("Missing sign-in claim")
        return null
    }

    // The reward id must be positive, so "0" or a negative value is rejected.
    if (claim.rewardId.toLongValue() <= 0L) {
        Logger2.warn("Invalid sign-in claim ID")
        return null
    }

    claim.businessDay.validateBusinessDay()
    if (claim.businessDay != businessDate) {
        Logger2.warn("Sign-in claim business day does not match request")
        return null
    }

    claim.reward.value.toLongValue()
    // Only PENDING and CREDITED states pass; any other status returns null.
    if (claim.rewardState != ClaimStatus.PENDING && claim.rewardState != ClaimStatus.CREDITED) {
        Logger2.warn("Invalid sign-in claim reward state")
        return null
    }

    return result
}
