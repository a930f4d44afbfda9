/*
 * Turns strings and URIs into app values: API and site URLs, `lito` deep links mapped to
 * navigation keys, hashed or redacted log text, and JSON string or item lists. It also binds a
 * CachedRecord to a 21-parameter statement and runs a Google browser sign-in. parseRoute and
 * resolve use parseIdParam for numeric ids and pass `web` links to AlphaUtils.isAllowedWebUri.
 * decodeStringList and decodeItemList read back the JSON that bind writes into parameters 13 and
 * 12. The only mutable shared state is environmentProvider, which apiUrl reads on each call, so a
 * swapped provider takes effect on the next URL built.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthWebException
import com.google.firebase.auth.OAuthCredential
import com.google.firebase.auth.OAuthProvider
import java.net.URI
import java.security.MessageDigest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/** URL and deep-link helpers, log hashing, list decoding, row binding and Google browser sign-in. */
object DeepLinkValidator : StatementBinder<CachedRecord>, kotlin.coroutines.CoroutineContext.Key<kotlin.coroutines.CoroutineContext.Element> {
    /** Supplies the current backend environment. */
    @Volatile
    var environmentProvider: () -> Environment = { BuildConfig.ENVIRONMENT }

    /** Suspends until the task completes and returns its outcome. */
    suspend fun awaitTask(task: Task<*>): Any? = suspendCancellableCoroutine { cont ->
        task.addOnCompleteListener(TaskCompletionListener(cont))
    }

    /** Joins the public website base with a leading-slash-normalized relative path. */
    fun siteUrl(path: String): String =
        "${"https://app.example".trimEnd('/')}/${path.trimStart('/')}"

    // Builds an API URL for the current environment, appending non-blank query parameters before any fragment.
    fun apiUrl(path: String, query: Array<out Pair<String, String>>): String {
        val base = when (environmentProvider()) {
            Environment.Dev -> ApiBase.Dev
            Environment.Test -> ApiBase.Test
            Environment.Production -> ApiBase.Production
        }.baseUrl.trimEnd('/')
        val url = "$base/${path.trimStart('/')}"
        // Pairs with blank values are dropped, and keys and values are percent-encoded, so ("q","a
        // b") and ("p","") give just "q=a%20b".
        val params = query
            .filter { !it.second.isBlank() }
            .joinToString("&") { (key, value) -> "${Uri.encode(key)}=${Uri.encode(value)}" }
        // When every value is blank the URL is returned with no "?" added.
        if (params.isBlank()) return url

        // Splitting at the first '#' keeps the parameters ahead of the fragment: "base/x?a=1#top"
        // plus "b=2" becomes "base/x?a=1&b=2#top".
        val fragment = url.indexOf('#')
        val mainPart = if (fragment >= 0) url.substring(0, fragment) else url
        val fragmentPart = if (fragment >= 0) url.substring(fragment) else ""
        // A path already ending in "?" or "&" needs no separator, one that already has a query
        // gets "&", and any other path starts the query with "?".
        val separator = when {
            mainPart.endsWith("?") || mainPart.endsWith("&") -> ""
            mainPart.contains("?") -> "&"
            else -> "?"
        }
        return "$mainPart$separator$params$fragmentPart"
    }

    /**
     * Gives 64 lowercase hex characters of the SHA-256 digest, "none" for null or blank input, and
     * "unavailable" if hashing throws; return@runCatching leaves only the lambda.
     */
    fun hashForLog(value: String?): String = runCatching {
        if (value.isNullOrBlank()) return@runCatching "none"
        MessageDigest.getInstance("SHA-256")
            .digest(value.toByteArray(Charsets.UTF_8))
            .joinToString("") { byte -> "%02x".format(byte) }
    }.getOrDefault("unavailable")

    /**
     * The match on value is exact and case-sensitive; null or an unknown string falls back to
     * Track.DEFAULT.
     */
    fun categoryOf(raw: String?): Track =
        Track.entries.firstOrNull { it.value == raw } ?: Track.DEFAULT

    /**
     * The when has no else branch, so each MomentCategory must be given a destination here.
     */
    fun feedDestination(category: MomentCategory): RouteConstants = when (category) {
        MomentCategory.Recommend -> RouteConstants.FEED_SQUARE
        MomentCategory.Following -> RouteConstants.FEED_FOLLOW_TAB
    }

    /**
     * Null, empty or whitespace-only keys return null before the map lookup; any other key is
     * looked up after trimming, and unknown keys also give null.
     */
    fun destinationOf(key: String?): RouteConstants? {
        val normalized = key?.trim().orEmpty()
        if (normalized.isEmpty()) return null
        return RouteConstants.byKey[normalized]
    }

    /** Maps an id string back to its login method, or null if unknown. */
    fun loginMethodOf(id: String?): LoginMethod? {
        // The id is trimmed and compared ignoring case, and the first entry that matches wins, so
        // " Google " matches an id of "google".
        val normalized = id?.trim()
        return LoginMethod.entries.firstOrNull { it.id.equals(normalized, ignoreCase = true) }
    }

    /**
     * Malformed JSON or a non-array gives an empty list, just as a valid "[]" does, so callers
     * cannot tell the two apart.
     */
    fun decodeStringList(value: String): List<String> =
        runCatching { Json.decodeFromString(ListSerializer(String.serializer()), value) }
            .onFailure {
                val message = "Json decodeFromString to list fail ---> ${it.message}"
                // A minLevel of Int.MAX_VALUE turns logging off; otherwise the error is logged
                // when ERROR is at or above minLevel.
                if (LogConfig.minLevel != Int.MAX_VALUE && Log.ERROR >= LogConfig.minLevel) {
                    loggerFor("JsonUtils").e(message, it)
                }
            }
            .getOrNull().orEmpty()

    /**
     * Reads back the JSON that bind writes into parameter 12, with the same empty-list fallback
     * and logging rule.
     */
    fun decodeItemList(value: String): List<ListItem> =
        runCatching { Json.decodeFromString(ListSerializer(ListItem.serializer()), value) }
            .onFailure {
                val message = "Json decodeFromString to list fail ---> ${it.message}"
                if (LogConfig.minLevel != Int.MAX_VALUE && Log.ERROR >= LogConfig.minLevel) {
                    loggerFor("JsonUtils").e(message, it)
                }
            }
            .getOrNull().orEmpty()

    /**
     * Longer secrets are replaced first so that one containing a shorter one is hidden whole: with
     * "ab" and "abcd", "xabcdx" becomes "x<redacted>x", not "x<redacted>cdx".
     */
    fun redactSecrets(message: String, secrets: List<String>): String {
        var safe = message
        secrets
            .filter { !it.isBlank() }
            .sortedByDescending { it.length }
            .forEach { safe = safe.replace(it, "<redacted>") }
        return AppCrashHandler.sensitivePattern.replace(safe) { "<redacted>" }
    }

    /**
     * The scheme is compared ignoring case, but the host must equal one of the strings below
     * exactly.
     */
    fun parseRoute(uri: Uri?): MediaKind? {
        if (uri == null || !uri.scheme.equals("lito", ignoreCase = true)) return null
        // Most hosts accept no path segments; "profile" and "chat" may instead carry their id as
        // the first segment.
        return when (uri.host) {
            "home" -> MediaKindUnknown
            "profile" -> parseIdParam(uri, "uid", "userId")
                ?.let { UserInfoNavKey(userId = it) }
            "me" -> ProfileNavKey.takeIf { uri.pathSegments.isEmpty() }
            "moment" -> {
                if (uri.pathSegments.isEmpty()) {
                    // The moment id must parse as a positive Long; a missing id, "0" or "-3" makes
                    // the whole link give null.
                    val id = uri.getQueryParameter("momentId")?.trim()?.toLongOrNull()?.takeIf { it > 0 }
                    if (id != null) {
                        // A missing parameter gives null, which never equals "true", so comments
                        // open only for "true" in any case.
                        val openComments = uri.getQueryParameter("toComments")?.trim()
                            .equals("true", ignoreCase = true)
                        // Unlike the moment id, a bad or non-positive commentId only becomes null
                        // and keeps the route.
                        val commentId = uri.getQueryParameter("commentId")?.trim()?.toLongOrNull()?.takeIf { it > 0 }
                        VideoKind(videoId = id, isShowBottom = openComments, firstCommentId = commentId)
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
            "recharge" -> RechargeNavKey.takeIf { uri.pathSegments.isEmpty() }
            "momentPush" -> CreateMomentNavKey.INSTANCE.takeIf { uri.pathSegments.isEmpty() }
            "moments" -> MomentsNavKey.takeIf { uri.pathSegments.isEmpty() }
            "messages" -> MediaKindDefault.takeIf { uri.pathSegments.isEmpty() }
            "chat" -> parseIdParam(uri, "uid", "userId", "conversationId")?.let { id ->
                ImageKind(
                    id,
                    "",
                    AccountType.fromString(uri.getQueryParameter("accountType")?.trim()),
                )
            }
            "appSign" -> MediaKindNone.takeIf { uri.pathSegments.isEmpty() }
            "editInfo" -> if (uri.pathSegments.isEmpty()) EditProfileLocationNavKey() else null
            "web" -> {
                // This return leaves parseRoute itself, so a `web` link with a path or a blank url
                // gives no route.
                if (uri.pathSegments.isNotEmpty()) return null
                val raw = uri.getQueryParameter("url")?.trim().orEmpty().takeIf { it.isNotBlank() } ?: return null
                // Only http(s) URLs with a host, no user info and an allowed address are accepted.
                val parsed = runCatching { URI(raw) }.getOrNull()?.takeIf {
                    (it.scheme.equals("http", ignoreCase = true) || it.scheme.equals("https", ignoreCase = true)) &&
                        !it.host.isNullOrBlank() &&
                        it.userInfo == null
                } ?: return null
                // The untouched raw string, not the parsed URI, becomes the event's url.
                if (AlphaUtils.isAllowedWebUri(parsed)) CommandEvent(url = raw) else null
            }
            else -> null
        }
    }

    /** The route a link opens, under the name the launch tracker uses. */
    fun resolve(uri: Uri?): MediaKind? = parseRoute(uri)

    /** A legal page's path prefix in the form a web page key gives its path ([CommandEvent.command]). */
    fun normalizePrefix(prefix: String): String = CommandEvent.normalizePath(prefix)

    fun parseIdParam(uri: Uri, vararg names: String): Long? =
        uri.pathSegments.firstOrNull()?.takeIf { it.isNotBlank() }?.toLongOrNull()
            ?: names.firstNotNullOfOrNull { uri.getQueryParameter(it)?.trim()?.toLongOrNull() }

    /**
     * Positions 1 to 21 must follow the statement's column order; booleans become 1 or 0, and the
     * two lists are stored as JSON text.
     */
    override fun bind(statement: BindableStatement, entity: CachedRecord) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.textColumn2)
        statement.bindText(3, entity.textColumn3)
        statement.bindLong(4, entity.longColumn4)
        statement.bindLong(5, if (entity.flagColumn5) 1L else 0L)
        statement.bindText(6, entity.textColumn6)
        statement.bindText(7, entity.textColumn7)
        statement.bindText(8, entity.textColumn8)
        statement.bindText(9, entity.textColumn9)
        statement.bindText(10, entity.textColumn10)
        statement.bindLong(11, if (entity.flagColumn11) 1L else 0L)
        statement.bindText(12, Json.encodeToString(ListSerializer(ListItem.serializer()), entity.items))
        statement.bindText(13, Json.encodeToString(ListSerializer(String.serializer()), entity.strings))
        statement.bindLong(14, entity.longColumn14)
        statement.bindLong(15, entity.longColumn15)
        statement.bindText(16, entity.textColumn16)
        statement.bindLong(17, entity.longColumn17)
        val optionalLong = entity.optionalLongColumn18
        if (optionalLong == null) {
            // A missing value is stored as SQL NULL rather than 0.
            statement.bindNull(18)
        } else {
            statement.bindLong(18, optionalLong)
        }
        statement.bindText(19, entity.textColumn19)
        statement.bindLong(20, if (entity.flagColumn20) 1L else 0L)
        // The id is bound again as the key of the row to update.
        statement.bindLong(21, entity.id)
    }

    /** Signs in with Google through the browser flow and always signs Firebase out afterwards. */
    suspend fun signInWithGoogleBrowser(context: Context, nonce: String): Any {
        // Walks the ContextWrapper chain to the nearest Activity and stops at a non-wrapper or a
        // base that points to itself, which would otherwise loop forever.
        var current: Context = context
        var activity: Activity? = null
        while (true) {
            if (current is Activity) {
                activity = current
                break
            }
            if (current !is ContextWrapper) break
            val base = current.baseContext
            if (base === current) break
            current = base
        }
        if (activity == null) {
            return SignInFailure(AuthError("Google browser sign-in requires an Activity"))
        }
        val auth = FirebaseAuth.getInstance()
        // "select_account" asks Google to show the account chooser, and the nonce is sent with the
        // request and passed back in the success result.
        val builder = OAuthProvider.newBuilder("google.com", auth)
        builder.addCustomParameter("prompt", "select_account")
        builder.addCustomParameter("nonce", nonce)
        val provider = builder.build()
        try {
            // A sign-in already in progress, left by an earlier start, is awaited instead of
            // starting a second one.
            val task = auth.pendingAuthResult ?: auth.startActivityForSignInWithProvider(activity, provider)
            // If the result is not an AuthResult the cast throws, and the general Exception branch
            // turns that into a failure.
            val result = awaitTask(task) as AuthResult
            val credential = result.credential as? OAuthCredential
            val user = result.user
            // Profile fields come from the google.com provider entry first and fall back to the
            // user's own fields.
            val googleInfo = user?.providerData?.firstOrNull { it.providerId == "google.com" }
            return googleSignInSuccess(
                credential?.idToken,
                googleInfo?.uid,
                googleInfo?.displayName ?: user?.displayName,
                googleInfo?.email ?: user?.email,
                (googleInfo?.photoUrl ?: user?.photoUrl)?.toString(),
                nonce,
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of reporting a failure; this
            // catch must stay ahead of the general Exception catch.
            throw e
        } catch (e: FirebaseAuthWebException) {
            if (LogConfig.minLevel != Int.MAX_VALUE && Log.ERROR >= LogConfig.minLevel) {
                loggerFor("GoogleBrowserOAuth").e("Google browser OAuth failed", e)
            }
            // The user closing the browser gives AuthCancelled, which is kept apart from real
            // errors.
            return if (e.errorCode == "ERROR_WEB_CONTEXT_CANCELED") {
                SignInFailure(AuthCancelled)
            } else {
                SignInFailure(AuthError("Google browser sign-in failed", e))
            }
        } catch (e: Exception) {
            if (LogConfig.minLevel != Int.MAX_VALUE && Log.ERROR >= LogConfig.minLevel) {
                loggerFor("GoogleBrowserOAuth").e("Google browser OAuth failed", e)
            }
            return SignInFailure(AuthError("Google browser sign-in failed", e))
        } finally {
            // Runs on every path past the Activity check, including the returns and the rethrow,
            // so no Firebase session outlives this call.
            auth.signOut()
        }
    }
}
