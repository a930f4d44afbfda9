package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A bound function reference (`receiver::name`) whose call goes by id. Case 12 is the root's
 * LiveStateCoordinator::canNavigate (ComposeLambda case 2); no other case's caller builds yet.
 */
class DispatchingFunctionReference(
    arity: Int,
    @JvmField val id: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, 0), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = (boundReceiver as LiveStateCoordinator).canNavigate(p1 as RouteNavKey)
}
