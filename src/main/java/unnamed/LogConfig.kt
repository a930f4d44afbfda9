/*
 * Gathers static helpers in one companion object. OptionalSelector and AppScaffold are composable
 * builders: each takes a composer, a changed bitmask and, for AppScaffold, a defaults bitmask,
 * decides from those bits whether to draw or skip, and then registers a restart object holding its
 * arguments. The error helpers form one path. toApiError turns an a04 carrying HTTP 401 into an
 * ApiError, and STATUS_UNUSED_T and isUnauthorized test that ApiError's code. responseTimeout and
 * toApiError read response bodies through peek(), so the body itself is left unread. The remaining
 * helpers map routes, media kinds, remaining time and network exceptions, and the three log-level
 * properties all forward to one setting.
 */
package unnamed

import com.zalriren.lito.R
import java.net.UnknownHostException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Objects
import okhttp3.MediaType
import okhttp3.ResponseBody

public abstract class LogConfig {

    public companion object {
        // The log threshold; it lives in LogSettings, these are its other names.
        public var minLevel: Int
            get() = LogSettings.minPriority
            set(value) {
                LogSettings.minPriority = value
            }
        public var level: Int
            get() = LogSettings.minPriority
            set(value) {
                LogSettings.minPriority = value
            }
        public var minPriority: Int
            get() = LogSettings.minPriority
            set(value) {
                LogSettings.minPriority = value
            }

        public const val STATUS_UNUSED_A: Int = 0
        public const val connectRetry: Int = 0
        public const val STATUS_UNUSED_C: Int = 0
        public const val STATUS_UNUSED_D: Int = 0

        @JvmField
        @Volatile
        public var STATUS_UNUSED_E: Int = Int.MIN_VALUE

        public const val STATUS_UNUSED_F: Int = 0
        public const val STATUS_UNUSED_G: Int = 0
        public const val STATUS_UNUSED_H: Int = 0
        public const val STATUS_UNUSED_I: Int = 0
        public const val STATUS_UNUSED_J: Int = 0
        public const val STATUS_UNUSED_K: Int = 0
        public const val STATUS_UNUSED_L: Int = 0
        public const val STATUS_UNUSED_M: Int = 0
        public const val STATUS_UNUSED_N: Int = 0
        public const val STATUS_UNUSED_O: Int = 0
        public const val STATUS_UNUSED_P: Int = 0
        public const val STATUS_UNUSED_Q: Int = 0
        public const val STATUS_UNUSED_R: Int = 0
        public const val STATUS_UNUSED_S: Int = 0
        public const val STATUS_UNUSED_Q1_T: Int = 0
        public const val STATUS_UNUSED_U: Int = 0
        public const val STATUS_UNUSED_V: Int = 0
        public const val STATUS_UNUSED_W: Int = 0
        public const val STATUS_UNUSED_X: Int = 0

        // Shows only the content when no callback is given, otherwise wraps it in a selector
        // with a light gradient background.
        @JvmStatic
        public fun OptionalSelector(
            onSelect: Function1<Any?, Unit>?,
            modifier: wu5,
            value: ev9,
            content: wg1,
            composer: wg3,
            changed: Int
        ) {
            composer.h0(-134563518)
            // dirty starts from changed and adds 4 or 2 for onSelect and 256 or 128 for value,
            // depending on what composer.h and composer.f report. The later test (dirty and 0xe)
            // == 4 reads the onSelect bits back.
            val dirty = changed or (if (composer.h(onSelect)) 4 else 2) or (if (composer.f(value)) 256 else 128)
            // The second argument is false only when the masked bits equal 1170 (0x492). That
            // requires onSelect to have added 2, value to have added 128, changed to supply 0x10
            // and 0x400, and bit 0 to be clear. In that case the else branch calls composer.a0
            // instead of drawing.
            if (composer.X(dirty and 1, (dirty and 0x493) != 1170)) {
                composer.c0()
                if ((changed and 1) != 0 && !composer.D()) {
                    composer.a0()
                }
                composer.r()
                // With no callback, only content is invoked, with 6. The restart is then
                // registered with flag 0 and the method returns early, so none of the color,
                // background or click setup below runs.
                if (onSelect == null) {
                    composer.g0(-1576991624)
                    content.invoke(composer, 6)
                    composer.u()
                    val scope = composer.v()
                    if (scope != null) {
                        scope.e(OptionalSelectorRestart(onSelect, modifier, value, content, changed, 0))
                        return
                    }
                    return
                }
                composer.g0(-1576953184)
                composer.u()
                val label = aa6.a(value)
                val primary = al1.q()
                val transparent = ac1.i
                val textColors = jw.z(primary, al1.x(), transparent, composer)
                val itemColors = x10.u(0L, al1.q(), al1.x(), 0L, transparent, 0L, 0L, composer, 105)
                val extraColors = a86.a(0L, 0L, 0L, al1.q(), transparent, composer, 207)
                // Bundles the three color sets built above into one value with 21. It is both the
                // input of the click handler and part of that handler's cache check.
                val style = OptionalSelectorStyle(textColors, itemColors, extraColors, 21)
                val background = fma.o(listOf(wb1.a(ar1.e(4294243829L)), wb1.a(ar1.e(4294967295L))), 0.0f, 14)
                val containerColor = al1.x()
                val colors = bf0.r(al1.x(), yk4.C(composer), al1.x(), composer, 199680, 455)
                // Applies the two-color value built by fma.o to the caller's modifier through
                // go4.s. That result, not the bare modifier, is what la6.e receives.
                val backgroundModifier = go4.s(modifier, background, null, 6)
                val invalid = composer.h(style) or ((dirty and 0xe) == 4)
                // The click handler is kept in the composer slot. It is rebuilt and stored with p0
                // only when composer.h reports style, when the onSelect bits equal 4, or when the
                // slot still holds mi1.a. Otherwise the stored handler from S() is reused.
                var onClick = composer.S()
                if (invalid || onClick === mi1.a) {
                    onClick = OptionalSelectorClick(3, style, onSelect)
                    composer.p0(onClick)
                }
                // Receives the cached handler, the styled modifier, the label derived from value,
                // the colors, the container color, and content wrapped by e66.q0 under a fixed
                // key.
                la6.e(
                    onClick as Function1<Any?, Unit>, backgroundModifier, label, colors, containerColor, 0L, null,
                    e66.q0(-582096694, OptionalSelectorContent(content, 1, 0.toByte()), composer), composer,
                    12607488
                )
            } else {
                composer.a0()
            }
            // Both the drawn path and the skipped path end here. When composer.v returns a scope,
            // it gets an OptionalSelectorRestart with flag 1 that carries the original arguments
            // and changed.
            val scope = composer.v()
            if (scope == null) {
                return
            }
            scope.e(OptionalSelectorRestart(onSelect, modifier, value, content, changed, 1))
        }

        // Scaffold with theme defaults; [defaults] marks the arguments that take their default value.
        @JvmStatic
        public fun AppScaffold(
            modifier: wu5?,
            windowInsets: qv9?,
            title: Function2<wg3, Int, Unit>?,
            topBarColor: Long,
            containerColor: Long,
            bottomBar: Function2<wg3, Int, Unit>?,
            snackbarHost: Function2<wg3, Int, Unit>?,
            floatingActionButton: Function2<wg3, Int, Unit>?,
            overlay: ef3?,
            content: ef3,
            composer: wg3,
            changed: Int,
            defaults: Int
        ) {
            composer.h0(-842162290)
            // Each bit of defaults marks a defaulted argument: 1 modifier, 2 windowInsets, 4
            // title, 8 topBarColor, 0x10 containerColor, 0x20 bottomBar, 0x100 overlay. An
            // argument gets fixed bits when defaulted and keeps changed's bits when they are
            // already set. Otherwise composer.f, h or e decides between a higher and a lower
            // value.
            val modifierDefault = defaults and 1
            var dirty: Int
            var modifierArg = modifier
            if (modifierDefault != 0) {
                // For example, defaults = 1 with changed = 0 gives dirty = 6, and modifierArg
                // later becomes tu5.b.
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = (if (composer.f(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            var insets = windowInsets
            if ((changed and 0x30) == 0) {
                val insetsBits: Int
                if ((defaults and 2) == 0) {
                    if (composer.f(windowInsets)) {
                        insetsBits = 32
                    } else {
                        insetsBits = 16
                    }
                } else {
                    insetsBits = 16
                }
                dirty = dirty or insetsBits
            }
            val titleDefault = defaults and 4
            var titleArg = title
            if (titleDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(title)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                val colorBits: Int
                if ((defaults and 8) == 0 && composer.e(topBarColor)) {
                    colorBits = 2048
                } else {
                    colorBits = 1024
                }
                dirty = dirty or colorBits
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if ((defaults and 0x10) == 0 && composer.e(containerColor)) 16384 else 8192)
            }
            val bottomBarDefault = defaults and 0x20
            var bottomBarArg = bottomBar
            if (bottomBarDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.h(bottomBar)) 131072 else 65536)
            }
            // flags always carries 0xd80000 for the snackbarHost and floatingActionButton slots,
            // which are never passed to the composer. A defaulted overlay adds 0x6000000 on top of
            // that.
            var flags = dirty or 0xd80000
            val overlayDefault = defaults and 0x100
            var overlayArg = overlay
            if (overlayDefault != 0) {
                flags = dirty or 0x6d80000
            } else if ((changed and 0x6000000) == 0) {
                flags = flags or (if (composer.h(overlay)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                flags = flags or (if (composer.h(content)) 536870912 else 268435456)
            }
            var topBarColorArg = topBarColor
            var containerColorArg = containerColor
            val snackbarHostArg: Function2<wg3, Int, Unit>?
            val floatingActionButtonArg: Function2<wg3, Int, Unit>?
            if (composer.X(flags and 1, (flags and 0x12492493) != 306783378)) {
                composer.c0()
                if ((changed and 1) != 0 && !composer.D()) {
                    // On this path the arguments stay as passed. Only the bits of a defaulted
                    // windowInsets (0x70), topBarColor (0x1c00) or containerColor (0xe000) are
                    // cleared from flags.
                    composer.a0()
                    var masked = if ((defaults and 2) != 0) flags and 0x70.inv() else flags
                    if ((defaults and 8) != 0) {
                        masked = masked and 0x1c00.inv()
                    }
                    snackbarHostArg = snackbarHost
                    floatingActionButtonArg = floatingActionButton
                    flags = if ((defaults and 0x10) != 0) masked and 0xe000.inv() else masked
                } else {
                    // On this path each defaulted argument is resolved: modifier from tu5.b,
                    // insets from sz1.z, title to null, colors from vga.f0(composer). Their insets
                    // and color bits are cleared as well.
                    if (modifierDefault != 0) {
                        modifierArg = tu5.b
                    }
                    if ((defaults and 2) != 0) {
                        insets = sz1.z(composer)
                        flags = flags and 0x70.inv()
                    }
                    if (titleDefault != 0) {
                        titleArg = null
                    }
                    if ((defaults and 8) != 0) {
                        topBarColorArg = vga.f0(composer).c()
                        flags = flags and 0x1c00.inv()
                    }
                    if ((defaults and 0x10) != 0) {
                        containerColorArg = vga.f0(composer).a()
                        flags = 0xe000.inv() and flags
                    }
                    bottomBarArg = if (bottomBarDefault != 0) AppScaffoldDefaults.bottomBar else bottomBarArg
                    // snackbarHost and floatingActionButton are taken from AppScaffoldDefaults on
                    // this path whatever the caller passed, while bottomBar is replaced only when
                    // its defaults bit is set.
                    val defaultSnackbarHost = AppScaffoldDefaults.snackbarHost
                    val defaultFloatingActionButton = AppScaffoldDefaults.floatingActionButton
                    if (overlayDefault != 0) {
                        overlayArg = null
                    }
                    snackbarHostArg = defaultSnackbarHost
                    floatingActionButtonArg = defaultFloatingActionButton
                }
                composer.r()
                val scaffoldModifier = ge8.c(modifierArg)
                val contentColor = vga.f0(composer).b()
                // The top bar closes over the resolved title and top-bar color. The body closes
                // over containerColor, overlay and content. Each is wrapped by e66.q0 under its
                // own fixed key.
                val topBar = e66.q0(-2127063214, AppScaffoldTopBar(titleArg, topBarColorArg), composer)
                val body = e66.q0(-253986211, AppScaffoldContent(containerColorArg, overlayArg, content), composer)
                // The final mask moves each argument's bits to its position in the b11.b call. The
                // bottomBar bits 0x70000 shifted right by 9 become 0x380. The containerColor bits
                // 0xe000 shifted left by 6 become 0x380000. The insets bits 0x70 shifted left by
                // 21 become 0xe000000.
                val shifted = flags shr 9
                b11.b(
                    scaffoldModifier, topBar, bottomBarArg, snackbarHostArg, floatingActionButtonArg, 0,
                    containerColorArg, contentColor, insets, body, composer,
                    (shifted and 0xe000) or ((shifted and 0x380) or 0x30000030 or (shifted and 0x1c00)) or
                        (0x380000 and (flags shl 6)) or ((flags shl 21) and 0xe000000)
                )
            } else {
                // When drawing is skipped, all arguments stay as passed, so the restart below
                // receives the caller's values unchanged.
                composer.a0()
                snackbarHostArg = snackbarHost
                floatingActionButtonArg = floatingActionButton
            }
            // The restart receives the resolved arguments together with the original changed and
            // defaults, so a rerun repeats the same default decisions.
            val scope = composer.v()
            if (scope != null) {
                scope.e(
                    AppScaffoldRestart(
                        modifierArg, insets, titleArg, topBarColorArg, containerColorArg, bottomBarArg,
                        snackbarHostArg, floatingActionButtonArg, overlayArg, content, changed, defaults
                    )
                )
            }
        }

        // HTTP status code of an HTTP error, or null for other errors.
        @JvmStatic
        public fun httpStatusCode(e: Throwable): Int? {
            if (e is a04) {
                return e.a()
            }
            return null
        }

        @JvmStatic
        public fun mediaKindIndex(kind: MediaKind): Int {
            // Images are matched by type, so any MediaKindImage gives 0. Video and audio are
            // compared by equality and give 1 and 2, and every other kind gives 3.
            if (kind is MediaKindImage) {
                return 0
            }
            if (kind == MediaKindVideo) {
                return 1
            }
            if (kind == MediaKindAudio) {
                return 2
            }
            return 3
        }

        // True when the API error code of [e] is one of the retryable codes.
        @JvmStatic
        public fun STATUS_UNUSED_T(e: Throwable?): Boolean {
            val retryable = ApiErrorCodes.retryable as Iterable<Int?>
            val apiError = toApiError(e)
            // When toApiError returns null, contains is asked about a null code. The result is
            // then true only if the retryable list itself holds null.
            return retryable.contains(apiError?.code)
        }

        // Readable message of an error; for HTTP errors the JSON or plain-text error body is
        // preferred over the status message.
        @JvmStatic
        public fun responseTimeout(e: Throwable): String? {
            // Errors that are not a04 fall through to Throwable.message. For an a04, e.b() is the
            // fallback whenever the body is missing, unsupported, unreadable or blank.
            if (e is a04) {
                val body: ResponseBody? = e.c().a()
                if (body == null) {
                    val message: String = e.b()
                    return message
                }
                val type: MediaType? = body.contentType()
                var found: String? = null
                val isJson = type != null && type.type == "application" &&
                    (type.subtype == "json" || type.subtype.endsWith("+json"))
                val isPlainText = type != null && type.type == "text" && type.subtype == "plain"
                // Only application/json, any application subtype ending in +json, and text/plain
                // are read. A missing or different content type returns e.b() without touching the
                // body.
                if (!isJson && !isPlainText) {
                    val message: String = e.b()
                    return message
                }
                // Reads at most 4096 bytes from a peeked copy, leaving the body itself unread.
                val text: String? = runCatching {
                    body.source().peek().use { peeked ->
                        peeked.a0(4096L)
                        val length = Math.min(4096L, peeked.e().size)
                        // The charset comes from the content type when it names one, and UTF-8 is
                        // used otherwise.
                        var charset: Charset? = type?.charset(StandardCharsets.UTF_8)
                        if (charset == null) {
                            charset = StandardCharsets.UTF_8
                        }
                        peeked.s(length, charset).trim()
                    }
                }.getOrNull()
                // Any failure while reading makes text null, which is treated as an empty string
                // and so ends in the e.b() fallback.
                var result: String = text ?: ""
                if (!result.isBlank()) {
                    // The text is passed to ms4.a.e and kept only when the result is a wr4. A
                    // parse failure just leaves json null.
                    val json: wr4? = runCatching { ms4.a.e(result) as? wr4 }.getOrNull()
                    // The keys are tried in order, and the first non-blank string wins. For
                    // {"msg":"","message":"Too many"}, msg is skipped as blank and "Too many" is
                    // returned.
                    for (key in listOf("msg", "message", "reason")) {
                        val element = json?.get(key) as? bs4
                        var candidate: String? = null
                        if (element != null) {
                            val stringElement = if (element.c()) element else null
                            if (stringElement != null) {
                                candidate = stringElement.a()
                                if (candidate == null || candidate.isBlank()) {
                                    candidate = null
                                }
                            }
                        }
                        if (candidate != null) {
                            found = candidate
                            break
                        }
                    }
                    if (found == null) {
                        // With no usable key, a JSON body falls back to e.b(). A text/plain body
                        // such as "Service down" is returned as the trimmed text itself.
                        if (!isPlainText) {
                            result = e.b()
                        }
                    } else {
                        result = found
                    }
                    return result
                }
                result = e.b()
                return result
            }
            return e.message
        }

        // Remaining time in milliseconds until the user's end time, or null when it does not apply.
        @JvmStatic
        public fun status1(
            limit: Long,
            skip: Boolean,
            user: UserInfo?,
            mode: ChatMode,
            source: EntrySource,
            nowMillis: Long
        ): Long? {
            // Returns null when limit is zero or negative or when skip is set, before the user is
            // examined.
            if (limit <= 0L) {
                return null
            }
            if (skip) {
                return null
            }
            val remaining: Long?
            if (user != null && user.id > 0L && user.gender == Gender.Female) {
                val endTime = user.endTimeSeconds
                if (endTime != null) {
                    val endSeconds: Long = endTime
                    // The bound keeps endSeconds * 1000 within Long range: the largest accepted
                    // value, 9223372036854775, times 1000 is still below Long.MAX_VALUE.
                    if (1L <= endSeconds && endSeconds < 9223372036854776L && nowMillis >= 0L) {
                        // For example, an end time of 1000 s with nowMillis = 400000 gives 1000000
                        // - 400000 = 600000 ms. An end time already passed gives a negative
                        // difference and therefore null.
                        val difference = endSeconds * 1000L - nowMillis
                        if (difference < 0L) {
                            remaining = null
                        } else {
                            remaining = difference
                        }
                    } else {
                        remaining = null
                    }
                } else {
                    remaining = null
                }
            } else {
                remaining = null
            }
            if (remaining != null) {
                // A computed time is returned only in MatchChatMode or for entries from
                // EntrySource.Matchmaking. Any other mode or source gets null.
                if (mode != MatchChatMode && source != EntrySource.Matchmaking) {
                    return null
                }
                return remaining
            }
            return null
        }

        @JvmStatic
        public fun isUnauthorized(e: Throwable?): Boolean {
            val apiError = toApiError(e)
            val code: Int?
            if (apiError != null) {
                code = apiError.code
            } else {
                code = null
            }
            // The code comes from toApiError, so a plain HTTP 401 whose body has code 401002
            // counts, and so does a bare 401. An HTTP 403 gives no ApiError and therefore false.
            return code != null && code == 401002 || code != null && code == 401
        }

        // Converts an HTTP 401 into an ApiError using the "code" and "msg" fields of the JSON body.
        @JvmStatic
        public fun toApiError(e: Throwable?): ApiError? {
            if (e is ApiError) {
                return e
            }
            if (e is a04) {
                // code and message start as 401 and e.b(). The body fields "code" and "msg"
                // replace them only when present and usable.
                var code = 401
                if (e.a() == 401) {
                    // The text is read from a peeked source, so the body stays unread. A missing
                    // body or any read failure leaves text null.
                    val text: String? = runCatching {
                        val body: ResponseBody? = e.c().a()
                        if (body == null) {
                            null
                        } else {
                            val source: uo0? = body.source()
                            source?.peek()?.use { peeked -> peeked.w() }
                        }
                    }.getOrNull()
                    var message: String = e.b()
                    val json: wr4?
                    if (text != null) {
                        json = runCatching { ms4.a.e(text) as? wr4 }.getOrNull()
                    } else {
                        json = null
                    }
                    val codeElement = json?.get("code") as? bs4
                    if (codeElement != null) {
                        // The body code replaces 401 only when hr4.g returns a non-null value for
                        // the element.
                        val parsed = hr4.g(codeElement)
                        if (parsed != null) {
                            code = parsed
                        }
                    }
                    val msgElement = json?.get("msg") as? bs4
                    if (msgElement != null) {
                        // msg is used only when the element passes its c() check and a() returns
                        // non-null. Otherwise the status message e.b() is kept.
                        val stringElement = if (msgElement.c()) msgElement else null
                        if (stringElement != null) {
                            val msg = stringElement.a()
                            if (msg != null) {
                                message = msg
                            }
                        }
                    }
                    return ApiError(code, message)
                }
            }
            // Reached by any a04 whose status is not 401 and by all other throwables, so those
            // give no ApiError.
            return null
        }

        // Last route of the back stack that is not transient, else the start route.
        @JvmStatic
        public fun status(router: ContentMapper): Route {
            val routes = router.backStack()
            // Walks the back stack from its end toward the start, stopping at the first entry that
            // is not a TransientRoute.
            val iterator = routes.listIterator(routes.size)
            var found: Any?
            do {
                if (!iterator.hasPrevious()) {
                    found = null
                    break
                }
                found = iterator.previous()
            } while ((found as Route) is TransientRoute)
            val route = found as? Route
            // An empty back stack, or one holding only transient routes, falls back to the
            // router's start route.
            if (route == null) {
                return router.startRoute()
            }
            return route
        }

        // Replaces the message of host lookup failures with the "network disconnected" text.
        @JvmStatic
        public fun mapNetworkException(e: Exception): Exception {
            if (e is UnknownHostException) {
                // The replacement keeps the original exception as its cause, so the host-lookup
                // detail is still reachable.
                val replaced = UnknownHostException(ResourceStrings.getString(R.string.common_network_disconnected))
                replaced.initCause(e)
                return replaced
            }
            if (e is RequestException) {
                // Only a RequestException whose direct cause is an UnknownHostException is
                // replaced, and the original is passed into the new one. Other exceptions return
                // unchanged.
                if (e.cause is UnknownHostException) {
                    return RequestException(
                        Objects.requireNonNull(ResourceStrings.getString(R.string.common_network_disconnected)),
                        e
                    )
                }
            }
            return e
        }
    }
}
