/*
 * A multi-purpose object whose integer kind decides what the untyped delegate field holds. Each
 * method casts delegate to the type it needs, so a method only works on instances built for it.
 * The scope stack is an ArrayDeque of Longs from kind 13, used by currentScope, expectScope and
 * checkCompleted. Kind 6 wraps spring specs for the animation methods, and kind 1 holds a PENDING
 * creation state that markCreating and markCreated advance. Kind 9 and other kinds feed accept's
 * binder calls. An AuthApiConfig passed to the (value, kind) constructor backs the token and
 * account requests.
 */
package unnamed

import android.os.Parcel
import android.text.TextUtils

import com.google.android.gms.common.api.Status
import com.google.android.gms.identitycredentials.GetCredentialRequest
import com.google.android.gms.tasks.TaskCompletionSource

import java.io.IOException
import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicInteger

public class IdentityClient : VectorSpec, BinderCall, eh7 {

    @JvmField
    public val kind: Int

    @JvmField
    public var delegate: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // Kinds 4, 13 and 17 get a lazy initializer, a Long stack with initial capacity 16, and a
        // counter. Every other kind starts with an empty list.
        when (kind) {
            4 -> delegate = LazyFactory.lazyOf(DelegateInitializer(this))
            13 -> delegate = ArrayDeque<Long>(16)
            17 -> delegate = AtomicInteger()
            else -> delegate = ArrayList<Any?>()
        }
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.delegate = value
    }

    constructor(owner: ClientOwner, request: ClientRequest) {
        this.kind = 9
        this.delegate = request
    }

    /**
     * With a threshold vector, each component gets its own spring spec that uses that component's
     * threshold. Without one, a single uniform spec covers all components.
     */
    constructor(dampingRatio: Float, stiffness: Float, threshold: AnimVector?) {
        this.kind = 6
        val specs: FloatSpecs
        if (threshold != null) {
            val perComponent = PerComponentSpecs()
            specs = perComponent
            val size = threshold.size()
            val componentSpecs = arrayOfNulls<ComponentSpringSpec>(size)
            for (i in 0 until size) {
                componentSpecs[i] = ComponentSpringSpec(dampingRatio, stiffness, threshold.get(i))
            }
            perComponent.specs = componentSpecs
        } else {
            specs = UniformSpringSpec(dampingRatio, stiffness)
        }
        this.delegate = VectorSpecAdapter(specs)
    }

    /**
     * The flag is not used, and delegate stays null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(owner: CreationOwner) {
        this.kind = 1
        this.delegate = UtilityHelpers.newObjectHolder(CreationState.PENDING)
    }

    public companion object {
        @JvmStatic
        public fun completeSignIn(client: IdentityClient, response: AssertionResponse, callback: AuthCallback, tokenCallback: TokenCallback) {
            // Success path: confirmation is not needed and there is no error message. The returned
            // tokens are then used to fetch account info, and the result goes to both callbacks.
            if (!response.needsConfirmation && TextUtils.isEmpty(response.errorMessage)) {
                val idToken = response.idToken
                val refreshToken = response.refreshToken
                val expiresIn = response.expiresIn
                client.getAccountInfo(
                    TokenInfo(expiresIn, idToken, refreshToken),
                    response.providerId,
                    response.rawUserInfo,
                    response.isNewUser,
                    response.credential(),
                    callback,
                    tokenCallback
                )
                return
            }
            val credential = response.credential()
            val email = response.email
            val tenantId = response.tenantId
            // A response that needs confirmation gets the fixed status code 17012. Any other
            // failure is mapped from the error message text.
            val status = if (response.needsConfirmation) Status(17012, null, null, null) else StatusMapper.fromErrorMessage(response.errorMessage)
            callback.onFailure(AuthPayload(status, credential, email, tenantId))
        }

        @JvmStatic
        public fun forCode(code: String?): IdentityClient {
            // Only a code of exactly one character is looked up. Null, "" or a longer code such as
            // "ab" gives UNINITIALIZED. The status is stored as the delegate of a kind-12
            // instance.
            val status = if (!TextUtils.isEmpty(code) && code!!.length <= 1) ConsentCodes.fromCode(code[0]) else ConsentStatus.UNINITIALIZED
            return IdentityClient(status, 12)
        }
    }

    public override fun isEndless(): Boolean {
        return false
    }

    public override fun accept(client: Any?, completion: Any?) {
        when (kind) {
            9 -> {
                // Kind 9: writes the result callback binder and then the request into a parcel
                // from the service, and sends it as call 1.
                val apiClient = client as ApiClientImpl
                val source = completion as TaskCompletionSource<*>
                val callback = ResultCallbackStub(0, source)
                val service = apiClient.service() as ApiServiceProxy
                val request = delegate as ClientRequest
                val parcel = service.obtainData()
                parcel.writeStrongBinder(callback)
                ParcelHelper.writeRequest(parcel, request)
                service.call(parcel, 1)
                return
            }
            else -> {
                // Other kinds: delegate must be a GetCredentialRequest. The call is made directly
                // on the remote binder as transaction 1, and results come back through the
                // CredentialResultCallback.
                val source = completion as TaskCompletionSource<*>
                val request = delegate as GetCredentialRequest
                val credentialClient = client as IdentityCredentialClientImpl
                val callback = CredentialResultCallback(source)
                val service = credentialClient.service() as IdentityCredentialService
                val flags = CallFlags(-1, -1, 0, true)
                val options = RequestOptions(flags, false)
                options.enabled = false
                val proxy = service as IdentityCredentialServiceProxy
                val parcel = Parcel.obtain()
                // The write order is the interface token, the callback binder, the request and
                // then the options. The receiving side reads them in that same order.
                parcel.writeInterfaceToken("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService")
                parcel.writeStrongBinder(callback)
                CredentialParcels.writeParcelable(parcel, request)
                CredentialParcels.writeParcelable(parcel, options)
                val reply = Parcel.obtain()
                try {
                    proxy.remote.transact(1, parcel, reply, 0)
                    // readException rethrows an exception reported by the remote side. The finally
                    // block recycles both parcels even if transact or readException throws.
                    reply.readException()
                } finally {
                    parcel.recycle()
                    reply.recycle()
                }
                return
            }
        }
    }

    public override fun update(value: Int) {
        (delegate as UpdateTarget).update(value)
    }

    public override fun reset() {
        (delegate as UpdateTarget).reset()
    }

    public override fun durationNanos(initial: AnimVector, target: AnimVector, initialVelocity: AnimVector): Long {
        return (delegate as VectorSpecAdapter).durationNanos(initial, target, initialVelocity)
    }

    public fun markCreating(continuation: Continuation3): Any? {
        val frame: CreationContinuation
        // The high bit of label marks a continuation that is being resumed. The bit is cleared and
        // the same frame is reused instead of wrapping it again.
        if (continuation is CreationContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            frame = continuation
        } else {
            frame = CreationContinuation(this, continuation)
        }
        val result = frame.result
        val label = frame.label
        if (label == 0) {
            m0a.b0(result)
            throw NullPointerException()
        }
        if (label == 1) {
            m0a.b0(result)
            // The state must move from PENDING to CREATING. If it was anything else, an exception
            // is thrown, so markCreating has to run before markCreated.
            if (!(delegate as AtomicStateRef).compareAndSet(CreationState.PENDING, CreationState.CREATING)) {
                throw NullPointerException()
            }
            return Unit
        }
        Logger2.stateError("call to 'resume' before 'invoke' with coroutine")
        return null
    }

    public fun split(matcher: SeparatorMatcher, sequence: CharSequence): Iterator<*> {
        return SplitIterator(this, matcher, sequence)
    }

    public fun markCreated() {
        val state = delegate as AtomicStateRef
        val created = CreationState.CREATED
        // CREATED is always stored. The exception is raised when the previous state was not
        // CREATING.
        if (AtomicStateRef.UPDATER.getAndSet(state, created) != CreationState.CREATING) {
            throw NullPointerException()
        }
    }

    public fun runAndWatch(key: ChannelKey, function: () -> Any?): Any? {
        // A null delegate means the manager was disposed, and this is reported through
        // RuntimeChecks.illegalState.
        if (delegate as SubscriptionManager? == null) {
            RuntimeChecks.illegalState("Called runAndWatch on a manager that has been disposed of")
        }
        val current = delegate as SubscriptionManager?
        if (current is SingleChannelManager) {
            val single = current
            val channel = single.channel
            // When a key different from the current single channel arrives, the manager is
            // promoted to one that tracks several channels. All existing subscriptions are copied
            // over, tagged with the first channel.
            if (channel != null && !channel.equals(key)) {
                val promoted = MultiChannelManager()
                val firstChannel = single.channel
                if (firstChannel == null) {
                    RuntimeChecks.illegalState("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second")
                }
                val watched = single.watchedSet
                val subscriptions = promoted.subscriptions
                // With no watched set, the single manager tracks one scope, which is carried over
                // as one subscription.
                if (watched == null) {
                    val scope = single.watchedScope
                    subscriptions.add(ChannelSubscription(firstChannel, scope!!))
                } else {
                    val elements = watched.elements
                    val metadata = watched.metadata
                    val lastIndex = metadata.size - 2
                    // Walks the set's metadata groups and moves every occupied slot over.
                    if (lastIndex >= 0) {
                        var group = 0
                        while (true) {
                            var word = metadata[group]
                            // Each metadata Long packs eight one-byte slot entries, and a byte
                            // below 128 marks a slot holding an element at index group * 8 + slot.
                            // For example, with lastIndex 2, groups 0 and 1 scan 8 slots each.
                            // Group 2 gets (0).inv() ushr 31 = 1, so it scans 7 slots, and then
                            // the loop stops.
                            if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                val slots = 8 - ((group - lastIndex).inv() ushr 31)
                                for (slot in 0 until slots) {
                                    if ((word and 0xffL) < 128L) {
                                        val element = elements[(group shl 3) + slot]
                                        subscriptions.add(ChannelSubscription(firstChannel, element))
                                    }
                                    word = word shr 8
                                }
                                if (slots != 8) {
                                    break
                                }
                            }
                            if (group == lastIndex) {
                                break
                            }
                            group++
                        }
                    }
                }
                // The promoted manager is committed before the single one is disposed and
                // replaced, so the copied subscriptions are in effect before the old ones go.
                promoted.commit()
                single.dispose()
                delegate = promoted
            }
        }
        val manager = delegate as SubscriptionManager
        val observer = manager.observerFor(key)
        // Reads made inside function are recorded through the key's observer in a nested snapshot.
        // The previous snapshot is restored and the nested one released even if function throws.
        // commit runs only when function returns normally.
        val snapshot = SnapshotRegistry.current().takeNested(observer)
        manager.beginWatch(key)
        val o: Any?
        try {
            val previous = snapshot.enter()
            try {
                o = function.invoke()
            } finally {
                StateSnapshot.restore(previous)
            }
        } finally {
            snapshot.release()
        }
        manager.commit()
        return o
    }

    public fun newHandle(name: String, enabled: Boolean): Handle {
        val factory = delegate as HandleFactory
        return Handle(name, factory, enabled)
    }

    public override fun valueAt(playTimeNanos: Long, initial: AnimVector, target: AnimVector, initialVelocity: AnimVector): AnimVector {
        return (delegate as VectorSpecAdapter).valueAt(playTimeNanos, initial, target, initialVelocity)
    }

    public fun refreshToken(s: String, callback: TokenCallback) {
        Checks.notEmpty(s)
        // A stored token that is still valid is returned right away with no network call.
        // Otherwise its refresh token is posted to the /token endpoint of tokenApi.
        val token = TokenInfo.parse(s)
        if (token.isValid()) {
            callback.onToken(token)
            return
        }
        val refresh = token.refreshToken
        val request = RefreshTokenRequest(refresh)
        val config = delegate as AuthApiConfig
        val refreshCallback = TokenRefreshCallback(this, callback)
        val endpoint: Endpoint = config.tokenApi as IdentityEndpoint
        // The API key from the config is added to the URL. The response is parsed into a new
        // TokenInfo and passed to TokenRefreshCallback, which also gets the original callback.
        RequestExecutor.post(endpoint.buildUrl("/token", config.apiKey as String), request, refreshCallback, TokenInfo(), endpoint.payload as AuthPayload)
    }

    public fun signInWithEmailLink(request: EmailLinkSignInRequest, callback: AuthCallback) {
        val config = delegate as AuthApiConfig
        val linkCallback = EmailLinkCallback(2, this, callback)
        val endpoint: Endpoint = config.identityApi as IdentityEndpoint
        // Unlike refreshToken, this goes to identityApi. The response is parsed into an
        // EmailLinkSignInResponse.
        RequestExecutor.post(endpoint.buildUrl("/emailLinkSignin", config.apiKey as String), request, linkCallback, EmailLinkSignInResponse(), endpoint.payload as AuthPayload)
    }

    public fun getAccountInfo(token: TokenInfo, providerId: String?, rawUserInfo: String?, isNewUser: Boolean?, credential: ProviderCredential, callback: AuthCallback, tokenCallback: TokenCallback) {
        val accessToken = token.accessToken
        val request = AccountInfoRequest(7)
        // The access token is checked with Checks.notEmpty before it is sent as the request's
        // idToken.
        Checks.notEmpty(accessToken)
        request.idToken = accessToken
        val config = this.delegate as AuthApiConfig
        // The callback keeps the token, the provider data and both callbacks, so the account info
        // result can be combined with them.
        val infoCallback = AccountInfoCallback(this, tokenCallback, rawUserInfo, providerId, isNewUser, credential, callback, token)
        val endpoint: Endpoint = config.identityApi as IdentityEndpoint
        RequestExecutor.post(endpoint.buildUrl("/getAccountInfo", config.apiKey as String), request, infoCallback, AccountInfoResponse(), endpoint.payload as AuthPayload)
    }

    @Throws(IOException::class)
    public fun checkCompleted() {
        val stack = delegate as ArrayDeque<*>
        // A non-empty scope stack means a scope was opened but not closed. The message gives the
        // stack depth and the top scope.
        if (!stack.isEmpty()) {
            val s = "data item not completed, stackSize: " + stack.size + " scope: " + currentScope()
            throw IOException(s)
        }
    }

    public override fun velocityAt(playTimeNanos: Long, initial: AnimVector, target: AnimVector, initialVelocity: AnimVector): AnimVector {
        return (delegate as VectorSpecAdapter).velocityAt(playTimeNanos, initial, target, initialVelocity)
    }

    public override fun endVelocity(initial: AnimVector, target: AnimVector, initialVelocity: AnimVector): AnimVector {
        return (delegate as VectorSpecAdapter).endVelocity(initial, target, initialVelocity)
    }

    @Throws(IOException::class)
    public fun expectScope(scope: Long) {
        var v = currentScope()
        // Throws only when the top scope differs from the expected one and is -1 or -2. For
        // example, expecting 5 while the top is -1 throws, but a top of 7 returns quietly.
        if (v != scope) {
            if (v != -1L) {
                if (v != -2L) {
                    return
                }
                v = -2L
            }
            val s = StringBuilders.builder("expected non-string scope or scope ", scope, " but found ").append(v).toString()
            throw IOException(s)
        }
    }

    public fun currentScope(): Long {
        val stack = delegate as ArrayDeque<Long>
        // An empty stack reports scope 0. Otherwise peek returns the most recently pushed scope
        // without removing it.
        if (stack.isEmpty()) {
            return 0L
        }
        return stack.peek()
    }
}
