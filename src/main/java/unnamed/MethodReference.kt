package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A bound no-argument function reference (`receiver::name`) whose call goes by id. Case 0 is
 * SignInViewModel::toggleCircleButtons (ScreenLambda kind 1).
 */
class MethodReference(
    arity: Int,
    @JvmField val id: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, 0), Function0<Any?> {
    override fun invoke(): Any? = (boundReceiver as SignInViewModel).toggleCircleButtons()
}
