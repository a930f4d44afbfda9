package unnamed

import kotlin.coroutines.Continuation

/** SignInHelper.requestSignIn's body: the daily claim for [businessDate], checked (SignInClaimFetcher). */
class SignInRequestBlock(
    val owner: SignInHelper,
    val businessDate: String,
    completion: Continuation<*>?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = owner.fetchSignInData(businessDate)
}

/** SignInHelper.fetchSignInData's body: the sign-in panel, checked (SignInLoadCoroutine kind 1). */
class SignInDataBlock(
    val owner: SignInHelper,
    completion: Continuation<*>?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = SignInLoadCoroutine(owner, 1).invoke()
}
