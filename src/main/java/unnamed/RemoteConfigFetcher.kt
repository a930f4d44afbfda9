/*
 * Runs one of several suspending actions, chosen by mode, as a one-argument suspend lambda whose
 * argument is the caller's continuation. Modes 0 to 5 each start a single call on
 * MomentRepository's api or service and hand back its result. Any other mode reads the
 * SecureSettings DataStore once, decrypts four stored entries and builds a StoredSettings from
 * them. invoke copies the lambda through create and runs its first step with label 0. A suspended
 * call resumes invokeSuspend with label 1, where the awaited result is rethrown if it failed and
 * otherwise used.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences

import javax.crypto.SecretKey

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import kotlinx.coroutines.flow.catch

class RemoteConfigFetcher(
    val receiver: Any,
    completion: Continuation<*>?,
    val mode: Int,
) : SuspendLambda(1, completion), Function1<Any?, Any?> {
    /**
     * 0 means the first step has not run yet, and 1 means a suspending call was started. Any other
     * value on entry throws.
     */
    var label: Int = 0

    /**
     * Copies receiver and mode into a fresh instance, so each invocation gets its own label
     * starting at 0.
     */
    override fun create(completion: Continuation<*>): Continuation<*> {
        return RemoteConfigFetcher(receiver, completion, mode)
    }

    override fun invoke(p1: Any?): Any? {
        // The fresh instance runs its first step directly; p1 is taken as the continuation to
        // resume when done.
        return (create(p1 as Continuation<*>) as RemoteConfigFetcher).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (mode) {
            0 -> {
                // Resume path: the result of the call started below is rethrown if it failed, else
                // returned as this lambda's result.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultKt.throwOnFailure(result)
                    return result
                }
                ResultKt.throwOnFailure(result)
                val api = (receiver as MomentRepository).api
                label = 1
                // If load suspends, this returns COROUTINE_SUSPENDED and the later resume
                // re-enters with label 1. Otherwise its value is returned at once.
                return api.load(emptyMap(), this)
            }
            1 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultKt.throwOnFailure(result)
                    return result
                }
                ResultKt.throwOnFailure(result)
                val repository = receiver as MomentRepository
                val api = repository.api
                // The current settings value is converted and wrapped as the request body sent by
                // submit.
                val request = PayloadRequest(Payload(ValueConverter.convert(repository.settings.value)))
                label = 1
                return api.submit(request, this)
            }
            2 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultKt.throwOnFailure(result)
                    return result
                }
                ResultKt.throwOnFailure(result)
                val service = (receiver as MomentRepository).service
                val params = emptyMap<Any?, Any?>()
                label = 1
                return service.fetch(params, this)
            }
            3 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultKt.throwOnFailure(result)
                    return result
                }
                ResultKt.throwOnFailure(result)
                val api = (receiver as MomentRepository).api
                label = 1
                return api.refresh(emptyMap(), this)
            }
            4 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultKt.throwOnFailure(result)
                    return result
                }
                ResultKt.throwOnFailure(result)
                val api = (receiver as MomentRepository).api
                label = 1
                return api.fetch(emptyMap(), this)
            }
            5 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultKt.throwOnFailure(result)
                    return result
                }
                ResultKt.throwOnFailure(result)
                val api = (receiver as MomentRepository).api
                label = 1
                return api.sync(emptyMap(), this)
            }
            else -> {
                // Settings read: this branch needs the awaited snapshot itself, so it keeps it in
                // a local instead of returning it.
                val store = receiver as SecureSettings
                val awaited: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultKt.throwOnFailure(result)
                    awaited = result
                } else {
                    ResultKt.throwOnFailure(result)
                    // Exceptions from the preferences flow go to PreferencesErrorHandler, and
                    // first takes only the current snapshot.
                    val flow = store.dataStore.data.catch(PreferencesErrorHandler(3, null, 0))
                    label = 1
                    awaited = FlowKt.first(flow, this)
                    // Only a real suspension returns here. A snapshot available immediately falls
                    // through to decoding without a resume.
                    if (awaited === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val preferences = awaited as Preferences
                // One lazy key is shared by all four reads. decryptValue touches it only when an
                // entry exists, so it is built at most once and not at all when nothing is stored.
                val secretKey = lazy(SecretKeyInitializer(store, 2))
                val text = decryptValue(preferences, secretKey, store.textKey)
                // A missing, undecryptable or whitespace-only text counts as absent.
                val hasText = !(text == null || text.isBlank())
                var number: Long? = null
                val numberText = decryptValue(preferences, secretKey, store.numberKey)
                if (numberText != null) {
                    val parsed = numberText.toLongOrNull()
                    // Only positive numbers are kept. For example "42" gives 42, while "0", "-5"
                    // or "abc" leave number null.
                    if (parsed != null && parsed > 0L) {
                        number = parsed
                    }
                }
                val flagText = decryptValue(preferences, secretKey, store.flagKey)
                // Only "true" in any letter case yields true; missing or other text gives false.
                val flag = if (flagText != null) flagText.toBoolean() else false
                // A missing mode is passed on as the empty string, and StoredMode.fromValue
                // decides what that maps to.
                val modeText = decryptValue(preferences, secretKey, store.modeKey) ?: ""
                return StoredSettings(hasText, number, flag, StoredMode.fromValue(modeText))
            }
        }
    }

    companion object {
        /** Reads [key] from [preferences] and decrypts it; returns null when missing or undecryptable. */
        @JvmStatic
        fun decryptValue(
            preferences: Preferences,
            secretKey: Lazy<SecretKey>,
            key: Preferences.Key<String>,
        ): String? {
            val s = preferences[key]
            return if (s != null) {
                // runCatching turns any exception from decryption, including a failure to build
                // the lazy key, into a null result.
                val o1 = runCatching { SecureSettings.decrypt(s, secretKey.value) }
                if (o1.isSuccess) {
                    o1.getOrNull() as String?
                } else {
                    null
                }
            } else {
                null
            }
        }
    }
}
