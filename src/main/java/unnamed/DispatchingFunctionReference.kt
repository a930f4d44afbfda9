package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A bound function reference (`receiver::name`) whose call goes by id. Case 12 is the root's
 * LiveStateCoordinator::canNavigate (ComposeLambda case 2); case 2 SignInViewModel::setConsentChecked (ScreenLambda kind 1).
 */
class DispatchingFunctionReference(
    arity: Int,
    @JvmField val id: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, 0), Function1<Any?, Any?> {
    /** The form ScreenLambda kind 1 builds: (arity, receiver, owner, name, signature, flags, id). */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, id: Int) :
        this(arity, id, owner, receiver, name, signature)

    override fun invoke(p1: Any?): Any? = when (id) {
        // SignInViewModel::setConsentChecked: the view model's setLoading sets consentChecked.
        2 -> (boundReceiver as SignInViewModel).setLoading(p1 as Boolean)
        else -> (boundReceiver as LiveStateCoordinator).canNavigate(p1 as RouteNavKey)
    }
}
