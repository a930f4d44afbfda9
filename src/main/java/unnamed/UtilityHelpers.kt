/*
 * Collects static helpers in a companion object: composable screens and animated icons driven
 * through a wg3 composer, analytics parameters for pop-up events, conversion between the Tink
 * KmsEnvelopeAeadKey proto format and jqa parameters, CameraX quirk settings read from bundle
 * metadata, credential parsing from Bundles, EXIF reading from content URIs, and bit helpers for
 * packed longs, zigzag values and UTF-8 lengths. Each composable follows one shape: open a group
 * with h0, compute per-parameter dirty bits, run the body or call a0, then assign a lambda holding
 * the same arguments to the d field of the scope returned by v(). Mutable shared state lives in
 * backgroundExecutor and in the icon caches sl0.g, go4.g and g6b.f, each filled on first use.
 * Several helpers call each other in a fixed chain: snackbarHost feeds animatedSnackbarHost,
 * mediaViewerPager ends in pagerScaffold, the log helpers build on buildPopUpParams, and
 * loadQuirkSettings runs loadQuirkClassNames and then loadQuirkClasses.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.hardware.camera2.CaptureRequest
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.exifinterface.media.ExifInterface
import com.zalriren.lito.R
import java.io.File
import java.io.FileOutputStream
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Subclasses supply findView and hasView; all other members live in the companion object and need
 * no instance.
 */
abstract class UtilityHelpers : lf3 {

    /**
     * Abstract lookup by integer id; the nullable return lets an implementation report a missing
     * view without throwing.
     */
    abstract fun findView(id: Int): View?

    abstract fun hasView(): Boolean

    companion object {
        /**
         * Starts null and is filled lazily by getBackgroundExecutor; because it is a public var,
         * any direct assignment changes the executor that later callers receive.
         */
        @JvmField
        var backgroundExecutor: ExecutorService? = null

        /**
         * Built once when the companion initialises, so every reader shares the same wg1 instance.
         */
        @JvmField
        val composableLambda = wg1(a61(19), false, -831462787)

        @JvmField
        val defaultInstance = c43(1)

        /**
         * A fresh Any() is equal only to itself under the default equals, so no other value can
         * compare equal to it.
         */
        @JvmField
        val marker = Any()

        /**
         * parametersSerializer and parametersParser handle jqa parameters, keySerializer and
         * keyParser handle kqa keys; both parsers carry the same KmsEnvelopeAeadKey type URL.
         */
        @JvmField
        val parametersSerializer = m7b(jqa::class.java, zoa(2))

        @JvmField
        val parametersParser = h7b("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", hoa(3))

        @JvmField
        val keySerializer = u5b(kqa::class.java, gpa(2))

        @JvmField
        val keyParser = o5b("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", noa(3))

        /**
         * Maps the code strings "0" through "14" to fixed b singletons, with no entry for "12".
         * "12", any other number and any non-numeric text all reach x74 with the raw string, so an
         * unknown code still yields a value instead of failing. Matching is exact: " 3" or "03" do
         * not match "3".
         */
        @JvmStatic
        fun fromCode(s: String): m84 {
            return when (s) {
                "0" -> i84.b
                "1" -> g84.b
                "2" -> c84.b
                "3" -> k84.b
                "4" -> z74.b
                "5" -> a84.b
                "6" -> j84.b
                "7" -> y74.b
                "8" -> f84.b
                "9" -> e84.b
                "10" -> l84.b
                "11" -> b84.b
                "13" -> h84.b
                "14" -> d84.b
                else -> x74(s)
            }
        }

        @JvmStatic
        @Synchronized
        fun getBackgroundExecutor(): Executor {
            var executor = backgroundExecutor
            if (executor == null) {
                // A single thread runs submitted tasks one at a time in submission order; sj1
                // receives the thread name and the value 2.
                executor = Executors.newSingleThreadExecutor(sj1("ExoPlayer:BackgroundExecutor", 2))
                backgroundExecutor = executor
            }
            // executor is non-null here because it was either read non-null or just created, so
            // the !! cannot fire.
            return executor!!
        }

        // The float is stored in the upper 32 bits
        @JvmStatic
        fun unpackFloatHigh(l: Long): Float = java.lang.Float.intBitsToFloat((l shr 32).toInt())

        /**
         * Returns false only when r.e is a j64 whose chosen text is blank and no element of r.l
         * gives a non-blank d(s); every other case, including r.e not being a j64, returns true.
         * Example: with c[s] = "" and a = "Hi", the text is "Hi", which is not blank, so the
         * result is true.
         */
        @JvmStatic
        fun isMissingText(r: r24, s: String): Boolean {
            val textContent = r.e as? j64
            if (textContent != null) {
                // The entry for s in c takes priority; a null or blank entry falls back to a, so c
                // = {s: "  "} uses a.
                val localized = textContent.c[s] as String?
                val text: String = if (localized != null && !localized.isBlank()) localized else textContent.a
                if (text.isBlank()) {
                    val items = r.l
                    // One item with non-blank text for s is enough to return true; an empty r.l
                    // returns false.
                    for (item in items) {
                        // Each element must be an f54, or the cast throws ClassCastException.
                        if (!(item as f54).d(s).isBlank()) {
                            return true
                        }
                    }
                    return false
                }
            }
            return true
        }

        /**
         * wg.b is called only while the S flag of wg is true; with S false, block is dropped and i
         * is never used.
         */
        @JvmStatic
        fun applyIfInserting(wg: wg3, i: Int?, block: Function2<*, *, *>) {
            if (wg.S) wg.b(i, block)
        }

        /**
         * Tests bit 1 (value 2); comparePacked uses it as its last ordering rule. Example: packed
         * = 3 gives true, packed = 1 gives false.
         */
        @JvmStatic
        fun hasSecondFlag(packed: Long): Boolean = (packed and 2L) != 0L

        /**
         * Tests bit 0 (value 1). Together with hasSecondFlag and unpackFloatHigh, a packed long
         * carries two flags in its low bits and a float in its high 32 bits.
         */
        @JvmStatic
        fun hasFirstFlag(packed: Long): Boolean = (packed and 1L) != 0L

        /**
         * Keeps only the high 32 bits of the long from b11.t(event) and compares them with i; two
         * longs that differ only in their low 32 bits match the same i.
         */
        @JvmStatic
        fun matchesKeyCode(i: Int, event: KeyEvent): Boolean = (b11.t(event) shr 32).toInt() == i

        /**
         * Reads gc1.a through wg.j twice, once for jw.H and once for x10.D, then passes both
         * results and the a86.a defaults to j62 with 21 as its last argument; the result depends
         * on whatever gc1.a resolves to in wg.
         */
        @JvmStatic
        fun createDefaultTextStyle(wg: wg3): j62 {
            val colorsLocal = gc1.a
            val primaryStyle = jw.H(wg.j(colorsLocal) as ec1)
            val secondaryStyle = x10.D(wg.j(colorsLocal) as ec1)
            val defaults = a86.a(0L, 0L, 0L, 0L, 0L, wg, 255)
            return j62(primaryStyle, secondaryStyle, defaults, 21)
        }

        /**
         * Resolves a string-array resource whose id is stored as an int under str. Returns an
         * empty array, never null, in three cases: the key is absent (not logged), the value is -1
         * or not an int, since Bundle.getInt returns the -1 default for a wrong type (logged), or
         * the resource lookup throws Resources.NotFoundException (logged with the exception).
         */
        @JvmStatic
        fun loadQuirkClassNames(context: Context, bundle: Bundle, str: String): Array<String> {
            // Checked first so that an absent key stays silent; only a present key with an
            // unusable value reaches the logging branches.
            if (!bundle.containsKey(str)) {
                return arrayOf()
            }
            val i = bundle.getInt(str, -1)
            if (i == -1) {
                dg6.x0("QuirkSettingsLoader", "Resource ID not found for key: ".plus(str))
                return arrayOf()
            }
            return try {
                context.resources.getStringArray(i)
            } catch (e: Resources.NotFoundException) {
                dg6.y0("QuirkSettingsLoader", "Quirk class names resource not found: $i", e)
                arrayOf()
            }
        }

        /**
         * For Sending and Failed, h wins when set; every other state, and a null h, uses g.
         * Example: f = Failed, g = 100, h = 250 returns 250; f = Failed with h null returns 100;
         * any other f returns 100 whatever h is.
         */
        @JvmStatic
        fun getEffectiveTimestamp(r: r24): Long {
            val f = r.f
            if (f != m54.Sending && f != m54.Failed) {
                return r.g
            }
            val h = r.h
            if (h != null) {
                return h
            }
            return r.g
        }

        /**
         * Builds the shared analytics map for pop-up events: pop_up_name always comes first,
         * page_id follows only for a non-blank s, and task_id only when xd1 is TASK_REWARD and s2
         * is non-blank. Null and blank values are left out rather than sent empty. Example:
         * TASK_REWARD with s = "home" and s2 = " " gives only pop_up_name and page_id.
         */
        @JvmStatic
        fun buildPopUpParams(xd1: xd, s: String?, s2: String?): LinkedHashMap<String, String> {
            // The result of vi5.j is cast to LinkedHashMap, which throws for any other map type; a
            // LinkedHashMap keeps keys in the order they are added below.
            val linkedHashMap = vi5.j(
                arrayOf(
                    Pair("pop_up_name", xd1.a)
                )
            ) as LinkedHashMap<String, String>
            if (s != null && !s.isBlank()) {
                linkedHashMap["page_id"] = s
            }
            if (xd1 == xd.TASK_REWARD && s2 != null && !s2.isBlank()) {
                linkedHashMap["task_id"] = s2
            }
            return linkedHashMap
        }

        /**
         * Wraps block in td8 with selector 6 and hands it to wg.b with Unit as the value; unlike
         * updateIfChanged there is no check of wg.S or wg.S(), so wg.b is reached on every call.
         */
        @JvmStatic
        fun recordUnitEffect(wg: wg3, block: Function1<*, *>) {
            wg.b(Unit, td8(block, 6))
        }

        /**
         * Opens a g0 group, gets an ow7 from e66.u0 with an empty input array and the u77(22)
         * factory, and closes the group with q(false) before returning; the g0 and q calls must
         * stay paired.
         */
        @JvmStatic
        fun rememberPopupState(wg: wg3): ow7 {
            wg.g0(1967007413)
            val empty = arrayOf<Any?>()
            var p = wg.S()
            // The factory is built only when the slot value equals mi1.a and is then passed to p0,
            // so later calls reuse the same u77 instance.
            if (p == mi1.a) {
                p = u77(22)
                wg.p0(p)
            }
            val rememberSaveable = e66.u0(empty, ow7.e, p as Function0<*>, wg, 384) as ow7
            // c is reassigned from tw7.a on every call, not only when the ow7 is first created, so
            // it always holds what wg.j returns now.
            rememberSaveable.c = wg.j(tw7.a) as rw7
            wg.q(false)
            return rememberSaveable
        }

        /**
         * Turns class names into Class objects that implement f67. A name that is not found or
         * does not implement f67 is logged and skipped, so the set may be smaller than ss, and
         * duplicate names collapse into one entry. Class.forName also initialises the class;
         * errors other than ClassNotFoundException, such as one thrown by a static initialiser,
         * reach the caller.
         */
        @JvmStatic
        fun loadQuirkClasses(ss: Array<String>): HashSet<Class<*>> {
            val hashSet = HashSet<Class<*>>()
            for (s in ss) {
                var c: Class<*>? = null
                try {
                    c = Class.forName(s)
                    // isAssignableFrom accepts f67 itself and any subtype; clearing c keeps a
                    // rejected class out of the set below.
                    if (!f67::class.java.isAssignableFrom(c)) {
                        dg6.x0("QuirkSettingsLoader", "$s does not implement the Quirk interface.")
                        c = null
                    }
                } catch (e: ClassNotFoundException) {
                    dg6.y0("QuirkSettingsLoader", "Class not found: $s", e)
                }
                if (c != null) {
                    hashSet.add(c)
                }
            }
            return hashSet
        }

        // Errors of type re raised by the block are ignored
        @JvmStatic
        suspend fun runSuppressing(function: Function0<*>, block: Function2<*, *, *>) {
            // The ff block is built from function and block and handed to ww.C, and this call
            // suspends until ww.C returns; a throwable that is not an re reaches the caller
            // unchanged.
            try {
                ww.C(ff(function, block, null, 0))
            } catch (e: re) {
            }
        }

        /**
         * Puts both instants in the same timeZone and compares Calendar fields 0, 1 and 6, which
         * are ERA, YEAR and DAY_OF_YEAR, so the day boundary depends on the zone. Example: 23:55
         * and 00:05 on either side of local midnight give false, while 00:05 and 23:55 of one
         * local day give true.
         */
        @JvmStatic
        fun isSameDay(l: Long, l2: Long, timeZone: TimeZone): Boolean {
            val calendar = Calendar.getInstance(timeZone)
            calendar.timeInMillis = l
            val calendar2 = Calendar.getInstance(timeZone)
            calendar2.timeInMillis = l2
            // ERA is compared too, so years with the same number in different eras are not taken
            // as equal.
            return calendar.get(0) == calendar2.get(0) &&
                calendar.get(1) == calendar2.get(1) &&
                calendar.get(6) == calendar2.get(6)
        }

        /**
         * When wg.S is true or wg.S() is not equal to o, o is passed to p0 and then, with o2, to
         * wg.b; an equal value skips both calls. p0 always runs before b.
         */
        @JvmStatic
        fun updateIfChanged(wg: wg3, o: Any?, o2: Function2<*, *, *>) {
            if (wg.S || wg.S() != o) {
                wg.p0(o)
                wg.b(o, o2)
            }
        }

        /**
         * Copies each option of ak whose c is a CaptureRequest.Key and whose value from ak.c is
         * non-null into a new LinkedHashMap, in the order ak.b() yields them; options with any
         * other c or a null value are skipped without error.
         */
        @JvmStatic
        fun extractCaptureOptions(ak: ak1): LinkedHashMap<CaptureRequest.Key<*>, Any> {
            val linkedHashMap = LinkedHashMap<CaptureRequest.Key<*>, Any>()
            // The cast to Set<h90> is unchecked on the element type, so a non-h90 element fails
            // only when it is read in the loop.
            for (option in ak.b() as Set<h90>) {
                val key = option.c as? CaptureRequest.Key<*> ?: continue
                val c = ak.c(option) ?: continue
                linkedHashMap[key] = c
            }
            return linkedHashMap
        }

        /**
         * Extends the buildPopUpParams map with action and optional ids, then sends it through
         * ee1.a as a pop_up_click event. Keys appear in the order pop_up_name, page_id, task_id,
         * action, sku_id, reward_id, each present only when its rule holds.
         */
        @JvmStatic
        fun logPopUpClick(
            ee1: ee,
            xd1: xd,
            pagePopupId: String?,
            action: wd,
            skuId: String?,
            rewardId: String?,
            taskId: String?
        ) {
            val buildPopUpParams = buildPopUpParams(xd1, pagePopupId, taskId)
            buildPopUpParams["action"] = action.a
            // sku_id needs SELECT_SKU and a non-blank value; a skuId passed with any other action
            // is dropped.
            if (action == wd.SELECT_SKU && skuId != null && !skuId.isBlank()) {
                buildPopUpParams["sku_id"] = skuId
            }
            // reward_id needs both CHECK_IN and CONFIRM. Example: CHECK_IN with CANCEL and
            // rewardId "r1" sends no reward_id.
            if (xd1 == xd.CHECK_IN && action == wd.CONFIRM && rewardId != null && !rewardId.isBlank()) {
                buildPopUpParams["reward_id"] = rewardId
            }
            ee1.a("pop_up_click", buildPopUpParams)
        }

        /**
         * Fixes the pop-up kind to GOOGLE_PLAY_PAYMENT and the action to CANCEL; with all optional
         * ids null, the event carries only pop_up_name, an optional page_id and action.
         */
        @JvmStatic
        fun logCancelClick(ee1: ee, pagePopupId: String?) {
            logPopUpClick(
                ee1,
                xd.GOOGLE_PLAY_PAYMENT,
                pagePopupId,
                wd.CANCEL,
                null,
                null,
                null
            )
        }

        /**
         * Sends pop_up_view for GOOGLE_PLAY_PAYMENT with no action key, unlike the click events;
         * task_id cannot appear because s2 is null and the kind is not TASK_REWARD.
         */
        @JvmStatic
        fun logPopUpView(ee1: ee, pagePopupId: String?) {
            ee1.a("pop_up_view", buildPopUpParams(xd.GOOGLE_PLAY_PAYMENT, pagePopupId, null))
        }

        /**
         * Always throws UnsupportedOperationException; the Nothing return type lets a caller use
         * it where an expression is expected, such as an else branch.
         */
        @JvmStatic
        inline fun preventInstantiation(): Nothing =
            throw UnsupportedOperationException()

        /**
         * Returns m unchanged when m2 is empty. Otherwise the result is m itself when its a flag
         * is true, or the uea from m.c() when it is false; d() is called on that map before all of
         * m2 is copied in. A null or non-uea argument makes the casts throw.
         */
        @JvmStatic
        fun mergeMaps(m: Any?, m2: Any?): uea {
            var realMutableMap = m as uea
            val m3 = m2 as uea
            if (!m3.isEmpty()) {
                if (!realMutableMap.a) {
                    realMutableMap = realMutableMap.c()
                }
                realMutableMap.d()
                if (!m3.isEmpty()) {
                    realMutableMap.putAll(m3)
                }
            }
            return realMutableMap
        }

        /**
         * Builds jqa parameters from the proto key format dhb1. The DEK template is rebuilt
         * through the pfb builder and parsed by pn4.P, and its concrete class picks one of six w93
         * strategies; any other class throws GeneralSecurityException. fla1 picks the variant:
         * fla.e keeps x93.i, fla.c switches to x93.h, anything else throws. A null kekUri from
         * z(), or DEK parameters whose a() is true, are reported through s0a.f, and null is
         * returned if control comes back.
         */
        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun createKmsEnvelopeKey(dhb1: dhb, fla1: fla): jqa? {
            var variant = x93.i
            val nfb1 = pfb.t()
            // C() and B() are copied from the template in dhb1.t(), while i is always set to 4,
            // before c() builds the pfb.
            nfb1.f(dhb1.t().C())
            nfb1.h(dhb1.t().B())
            nfb1.i(4)
            val dekParameters = pn4.P((nfb1.c() as pfb).c())
            // Each DEK parameter class maps to one strategy: aoa to j, epa to l, hsa to k, fna to
            // m, sna to n, roa to o.
            val strategy = when (dekParameters) {
                is aoa -> w93.j
                is epa -> w93.l
                is hsa -> w93.k
                is fna -> w93.m
                is sna -> w93.n
                is roa -> w93.o
                else -> throw GeneralSecurityException("Unsupported DEK parameters when parsing ".plus(dekParameters.toString()))
            }
            if (fla1 == fla.c) {
                variant = x93.h
            } else if (fla1 != fla.e) {
                throw GeneralSecurityException("Unable to parse OutputPrefixType: $fla1")
            }
            val s = dhb1.z()
            val parameters = dekParameters as tma
            // kekUri is checked before the ID-requirement check, so a format failing both reports
            // the missing kekUri.
            if (s != null) {
                if (!parameters.a()) {
                    if ((strategy != w93.j || parameters !is aoa) && (strategy != w93.l || parameters !is epa) &&
                        (strategy != w93.k || parameters !is hsa) && (strategy != w93.m || parameters !is fna) &&
                        (strategy != w93.n || parameters !is sna) && (strategy != w93.o || parameters !is roa)
                    ) {
                        throw GeneralSecurityException(
                            xt0.m(
                                "Cannot use parsing strategy ", strategy.b,
                                " when new keys are picked according to ", parameters.toString(), "."
                            )
                        )
                    }
                    // serializeKmsKeyFormat reads b for the kekUri and d for the DEK parameters of
                    // the jqa built here.
                    return jqa(variant, s, strategy, parameters)
                }
                s0a.f("dekParametersForNewKeys must not have ID Requirements")
                return null
            }
            s0a.f("kekUri must be set")
            return null
        }

        /**
         * Draws a camera icon in a 64-unit box whose scale animates between 0.6 and 1.0 as the
         * visible state flips; when composer.X returns false, only a0 is called. The image vector
         * is built on first use and kept in the static sl0.g, so later calls reuse it.
         */
        @JvmStatic
        fun animatedCameraIcon(changed: Int, composer: wg3) {
            composer.h0(-50840230)
            // X receives bit 0 of changed and whether changed is non-zero.
            if (composer.X(changed and 1, changed != 0)) {
                val tint = (composer.j(gc1.a) as ec1).a
                var icon = sl0.g
                // Geometry is in the 24 by 24 viewport given to ee4; the nodes are added in two
                // groups, each with its own sh8 fill of wb1.b.
                if (icon == null) {
                    val builder = ee4("Filled.CameraAlt", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val black = wb1.b
                    val fill = sh8(black)
                    val nodes = ArrayList<Any>(32)
                    nodes.add(zo6(12.0f, 12.0f))
                    nodes.add(hp6(-3.2f, 0.0f))
                    nodes.add(dp6(3.2f, 3.2f, 0.0f, true, true, 6.4f, 0.0f))
                    nodes.add(dp6(3.2f, 3.2f, 0.0f, true, true, -6.4f, 0.0f))
                    ee4.a(builder, nodes, fill)
                    val fill2 = sh8(black)
                    val path = ro6()
                    path.f(9.0f, 2.0f)
                    path.d(7.17f, 4.0f)
                    path.d(4.0f, 4.0f)
                    path.b(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    path.h(12.0f)
                    path.b(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    path.c(16.0f)
                    path.b(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.d(22.0f, 6.0f)
                    path.b(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                    path.c(-3.17f)
                    path.d(15.0f, 2.0f)
                    path.d(9.0f, 2.0f)
                    path.a()
                    path.f(12.0f, 17.0f)
                    path.b(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
                    path.g(2.24f, -5.0f, 5.0f, -5.0f)
                    path.g(5.0f, 2.24f, 5.0f, 5.0f)
                    path.g(-2.24f, 5.0f, -5.0f, 5.0f)
                    path.a()
                    ee4.a(builder, path.a, fill2)
                    icon = builder.b()
                    sl0.g = icon
                }
                val painter = qy9.N(icon, composer)
                // visible starts as false from ar1.F and is created only once, since the slot is
                // filled only when it equals mi1.a.
                var visibleSlot = composer.S()
                val emptySlot = mi1.a
                if (visibleSlot == emptySlot) {
                    visibleSlot = ar1.F(false)
                    composer.p0(visibleSlot)
                }
                val visible = visibleSlot as k56<Any?>
                // The target is 1.0 while visible holds true and 0.6 otherwise, animated with the
                // fk9.s0(0.5, 200.0) spec under the label cameraScale.
                val scale = go.b(
                    if (visible.getValue() as Boolean) 1.0f else 0.6f, fk9.s0(0.5f, 200.0f, null, 4),
                    "cameraScale", composer, 3120, 20
                )
                var effect = composer.S()
                // qn5 receives the visible holder; apart from the animation that reads it, nothing
                // else in this function touches visible after it is created.
                if (effect == emptySlot) {
                    effect = qn5(visible, null, 1)
                    composer.p0(effect)
                }
                jw.h(composer, Unit, effect as Function2<*, *, *>)
                val sized = ge8.k(tu5.b, 64.0f)
                var modifierBlock = composer.S()
                if (modifierBlock == emptySlot) {
                    modifierBlock = mv5(28)
                    composer.p0(modifierBlock)
                }
                val modifier = sz1.B(sized, modifierBlock as Function1<*, *>)
                // The me2 draw block is rebuilt only when scale, painter or tint is reported
                // changed or nothing is stored yet; otherwise the earlier block is reused.
                val invalid = composer.f(scale) or composer.h(painter) or composer.e(tint)
                var draw = composer.S()
                if (invalid || draw == emptySlot) {
                    draw = me2(scale, painter, tint)
                    composer.p0(draw)
                }
                il5.a(modifier, draw as Function1<*, *>, composer, 6)
            } else {
                composer.a0()
            }
            // jh1 holds only changed because this function has no other parameters.
            val scope = composer.v()
            if (scope != null) {
                scope.d = jh1(changed, 29)
            }
        }

        // Number of bytes needed to encode the string as UTF-8
        @JvmStatic
        fun utf8Length(s: String): Int {
            // Starts from one byte per char and adds the extra bytes: 1 for each char from U+0080
            // to U+07FF, 2 for each char at or above U+0800, and 2 for each valid surrogate pair.
            // Example: "aé€" has length 3; the first loop stops at é, é adds 1, € adds 2, giving
            // 6.
            val length = s.length
            var i = 0
            // An ASCII prefix needs no extra bytes and is skipped without arithmetic; an all-ASCII
            // string returns its length.
            while (i < length && s[i] < '\u0080') {
                i++
            }
            var total = length
            while (i < length) {
                val charAt = s[i]
                if (charAt < '\u0800') {
                    // (127 - code) ushr 31 is 1 for codes above 127 and 0 for ASCII, so the count
                    // needs no branch.
                    total += (127 - charAt.code) ushr 31
                    i++
                    continue
                }
                val extra: Int
                // Once a char at or above U+0800 appears, the rest of the string is counted in
                // this inner loop and the outer loop ends through the break below.
                try {
                    val fullLength = s.length
                    var count = 0
                    while (i < fullLength) {
                        val ch = s[i]
                        if (ch < '\u0800') {
                            count += (127 - ch.code) ushr 31
                        } else {
                            count += 2
                            if (ch >= '\ud800' && ch <= '\udfff') {
                                // A surrogate whose codePointAt is below 65536 is unpaired, such
                                // as a lone high surrogate at the end, and throws hxa. For a valid
                                // pair the extra i++ skips the low surrogate, so the pair adds 2
                                // to the 2 its chars already count, giving 4 bytes.
                                if (Character.codePointAt(s, i) < 65536) {
                                    throw hxa("Unpaired surrogate at index $i of $fullLength")
                                }
                                i++
                            }
                        }
                        i++
                    }
                    extra = count
                } catch (e: hxa) {
                    // On an unpaired surrogate the count comes from the standard UTF-8 encoder,
                    // which replaces the bad char instead of failing.
                    return s.toByteArray(StandardCharsets.UTF_8).size
                }
                total += extra
                break
            }
            // total falls below length only when the Int sum wraps past Int.MAX_VALUE on very long
            // input; that value, widened by 2^32, is passed to fz7.h, and 0 is returned if control
            // comes back.
            if (total >= length) {
                return total
            }
            fz7.h(total + 4294967296L)
            return 0
        }

        /**
         * Keeps one entry per zf8 key seen so far and renders each entry with content. State lives
         * in a yy2 holder created once: a holds the last current, b the list of xy2 entries, c the
         * recompose scope. When current differs from the last value the entry list is rebuilt;
         * then a layout node is emitted and every entry is composed in its own keyed group.
         */
        @JvmStatic
        fun animatedSnackbarHost(current: zf8, modifier: wu5, content: ef3, composer: wg3, changed: Int) {
            composer.h0(-977568115)
            var dirty: Int
            // Each parameter owns a 3-bit group in dirty: current at 0x6, modifier at 0x30,
            // content at 0x180. When the caller left a group at 0, the composer is asked and the
            // group gets 4 for a change or 2 for none, shifted into place.
            if ((changed and 6) == 0) {
                dirty = (if (composer.f(current)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(content)) 256 else 128)
            }
            // (dirty and 0x93) equals 146 (0x92) only when every group has its 2 bit set and bit 0
            // is clear; only then does X get false as its second argument.
            if (composer.X(dirty and 1, (dirty and 0x93) != 146)) {
                val paneTitle = vga.o0(R.string.m3c_snackbar_pane_title, composer)
                var stateSlot = composer.S()
                if (stateSlot == mi1.a) {
                    val created = yy2()
                    stateSlot = created
                    // a starts as a fresh Any(), an object no caller can pass in as current.
                    created.a = Any()
                    created.b = ArrayList()
                    composer.p0(stateSlot)
                }
                val holder = stateSlot as yy2
                val previous = holder.a
                val items = holder.b
                // Old keys are kept in their existing order, current is appended once if new, and
                // null keys are dropped. Example: entries for A and B with current null give keys
                // [A, B, null]; the null is removed and entries for A and B are recreated. This
                // branch never removes an earlier key.
                if (current != previous) {
                    // The two branches open g0 groups with different keys, each closed by
                    // q(false), so they never share a group.
                    composer.g0(1154891761)
                    holder.a = current
                    val keys = ArrayList<Any?>(items.size)
                    val itemCount = items.size
                    for (index in 0 until itemCount) {
                        keys.add((items[index] as xy2).a as zf8)
                    }
                    val allKeys = ArrayList<Any?>(keys)
                    if (!allKeys.contains(current)) {
                        allKeys.add(current)
                    }
                    items.clear()
                    val presentKeys = ArrayList<Any?>(allKeys.size)
                    val keyCount = allKeys.size
                    for (index in 0 until keyCount) {
                        val key = allKeys[index]
                        if (key != null) {
                            presentKeys.add(key)
                        }
                    }
                    val presentCount = presentKeys.size
                    for (index in 0 until presentCount) {
                        val key = presentKeys[index] as zf8
                        // Every entry is recreated, not only a new one, so each yf8 holds the
                        // latest current, holder and paneTitle.
                        items.add(xy2(key, e66.q0(-1952400805, yf8(key, current, holder, paneTitle), composer)))
                    }
                    composer.q(false)
                } else {
                    composer.g0(1443908949)
                    composer.q(false)
                }
                // Emits a layout node: j0 opens it, k(factory) is used when S is true and s0
                // otherwise, then measure policy, locals, the compound hash and the materialized
                // modifier are applied in that order, and q(true) at the end closes it.
                val measurePolicy = zl0.c(pz2.h, false)
                val compoundHash = dg6.M(composer)
                val localMap = composer.l()
                val materialized = o21.Y(composer, modifier)
                val factory = fi1.b
                composer.j0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.s0()
                }
                updateIfChanged(composer, measurePolicy, fi1.f)
                updateIfChanged(composer, localMap, fi1.e)
                val setHash = fi1.g
                // The hash goes through ap1.r rather than updateIfChanged, with the same
                // S-or-different test written inline.
                if (composer.S || composer.S() != compoundHash) {
                    ap1.r(compoundHash, composer, compoundHash, setHash)
                }
                updateIfChanged(composer, materialized, fi1.d)
                val recomposeScope = composer.C()
                // With no scope from C() the function reports through bo0.b and returns; otherwise
                // the scope's b field gets bit value 1 and the scope is kept in holder.c.
                if (recomposeScope == null) {
                    bo0.b("no recompose scope found")
                    return
                }
                recomposeScope.b = recomposeScope.b or 1
                holder.c = recomposeScope
                composer.g0(-1888182177)
                val size = items.size
                for (index in 0 until size) {
                    val item = items[index] as xy2
                    val key = item.a as zf8
                    val itemContent = item.b
                    // e0 receives each entry's key, so each group is identified by its key rather
                    // than only by its position.
                    composer.e0(1325010085, key)
                    // Each entry's own composable from xy2.b is invoked with a bh0(8, content,
                    // key) wrapper, so content is called once per key.
                    itemContent.a(e66.q0(-1893791890, bh0(8, content, key), composer), composer, 6)
                    composer.q(false)
                }
                composer.q(false)
                composer.q(true)
            } else {
                composer.a0()
            }
            val scope = composer.v()
            if (scope != null) {
                // wl receives the original changed value, not the computed dirty.
                scope.d = wl(current, modifier, content, changed, 20)
            }
        }

        /**
         * Works in the opposite direction from createKmsEnvelopeKey: serializes the DEK parameters
         * d with pn4.S, reparses them as a pfb, and builds a dhb holding kekUri b and that DEK
         * format. A qea from the reparse becomes GeneralSecurityException, the same checked type
         * createKmsEnvelopeKey throws.
         */
        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun serializeKmsKeyFormat(jqa1: jqa): dhb {
            val serialized = pn4.S(jqa1.d)
            try {
                val dekFormat = pfb.v(serialized, eea.a)
                val builder = dhb.x()
                val kekUri = jqa1.b
                // builder.d() runs before each write into builder.b, once before the kekUri and
                // once before the DEK format; both writes go through the static dhb.v and dhb.w.
                builder.d()
                dhb.v(builder.b as dhb, kekUri)
                builder.d()
                dhb.w(builder.b as dhb, dekFormat)
                return builder.c() as dhb
            } catch (e: qea) {
                throw GeneralSecurityException("Parsing KmsEnvelopeAeadKeyFormat failed: ", e)
            }
        }

        /**
         * Shows list as pages in a scaffold with optional top bar, bottom bar and overlay,
         * starting at initialPage after clamping. Bits in defaults mark arguments the caller left
         * out: 0x8 modifier, 0x10 overlay, 0x20 topBar, 0x40 bottomBar, 0x100 onPageSelected,
         * 0x400 onItemAction, with defaults tu5.b, null, null, b11.j, null and null. The resolved
         * values, not the raw arguments, go into the hx5 lambda at the end.
         */
        @JvmStatic
        fun pagerScaffold(
            list: List<Any?>,
            initialPage: Int,
            onBack: Function0<*>,
            modifier: wu5,
            overlay: ef3?,
            topBar: Function2<*, *, *>?,
            bottomBar: Function2<*, *, *>?,
            pageContent: ef3,
            onPageSelected: Function1<*, *>?,
            flag: Boolean,
            onItemAction: Function1<*, *>?,
            composer: wg3,
            changed: Int,
            defaults: Int
        ) {
            composer.h0(2145507246)
            var dirty: Int
            // Groups: list 0x6, initialPage 0x30, onBack 0x180, modifier 0xc00, overlay 0x6000,
            // topBar 0x30000, bottomBar 0x180000, pageContent 0xc00000, onPageSelected 0x6000000,
            // flag 0x30000000. onItemAction does not fit in 32 bits and gets dirty1.
            if ((changed and 6) == 0) {
                dirty = (if (composer.h(list)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.d(initialPage)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(onBack)) 256 else 128)
            }
            val modifierDefault = defaults and 8
            var currentModifier = modifier
            if (modifierDefault != 0) {
                // A defaulted argument gets both bits of its group, 0xc00 here, without asking the
                // composer about the value passed.
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 2048 else 1024)
            }
            val overlayDefault = defaults and 0x10
            var currentOverlay = overlay
            if (overlayDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.h(overlay)) 16384 else 8192)
            }
            val topBarDefault = defaults and 0x20
            var currentTopBar = topBar
            if (topBarDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.h(topBar)) 131072 else 65536)
            }
            val bottomBarDefault = defaults and 0x40
            var currentBottomBar = bottomBar
            if (bottomBarDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.h(bottomBar)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.h(pageContent)) 8388608 else 4194304)
            }
            val onPageSelectedDefault = defaults and 0x100
            if (onPageSelectedDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composer.h(onPageSelected)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composer.g(flag)) 536870912 else 268435456)
            }
            val onItemActionDefault = defaults and 0x400
            // dirty1 is 6 for a defaulted onItemAction and otherwise 4 or 2 from the composer.
            val dirty1 = if (onItemActionDefault != 0) {
                6
            } else {
                if (composer.h(onItemAction)) 4 else 2
            }
            val finalTopBar: Function2<*, *, *>?
            val finalOnPageSelected: Function1<*, *>?
            val finalOnItemAction: Function1<*, *>?
            if (composer.X(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 3) != 2)) {
                if (modifierDefault != 0) {
                    currentModifier = tu5.b
                }
                if (overlayDefault != 0) {
                    currentOverlay = null
                }
                if (topBarDefault != 0) {
                    currentTopBar = null
                }
                currentBottomBar = if (bottomBarDefault != 0) b11.j else currentBottomBar
                val pageSelected = if (onPageSelectedDefault != 0) null else onPageSelected
                val itemAction = if (onItemActionDefault != 0) null else onItemAction
                val size = list.size
                val lastIndex = list.size - 1
                // a77.h gets bounds 0 and the last index, with 0 for both on an empty list.
                // Example: five items and initialPage 9 give bounds 0 and 4.
                val startPage = a77.h(initialPage, 0, if (lastIndex < 0) 0 else lastIndex)
                val sizeChanged = composer.d(size)
                var pageCount = composer.S()
                // The fx5(size) page-count lambda is rebuilt only when size changes, so a new list
                // of the same size keeps the old lambda.
                if (sizeChanged || pageCount == mi1.a) {
                    pageCount = fx5(size)
                    composer.p0(pageCount)
                }
                val pagerState = lm6.b(startPage, pageCount as Function0<*>, composer, 0, 2)
                // Shifting dirty right by 3 moves the onBack group from 0x380 to 0x70 for ar1.b,
                // and moves the bottomBar group into 0x70000, the bits passed on to x55.b.
                val shifted = dirty shr 3
                ar1.b(false, onBack, composer, shifted and 0x70, 1)
                val fillModifier = currentModifier.d(ge8.c)
                val background = wb1.b
                finalTopBar = currentTopBar
                finalOnPageSelected = pageSelected
                finalOnItemAction = itemAction
                // The top bar lambda zg0 and the page lambda gx5 are each wrapped by e66.q0 with
                // their own fixed key; wb1.b, the value the icons use as their fill, is passed
                // twice.
                x55.b(
                    fillModifier, null,
                    e66.q0(1091536618, zg0(currentTopBar, size, pagerState, currentOverlay, onBack), composer),
                    background, background, currentBottomBar, null, null, null,
                    e66.q0(-1444877670, gx5(list, pageContent, pagerState, flag, pageSelected, itemAction, onBack), composer),
                    composer, (0x70000 and shifted) or 0x30006d80, 450
                )
            } else {
                // When skipped, the raw onPageSelected and onItemAction go to the lambda below,
                // and modifier, overlay, topBar and bottomBar keep the raw arguments because the
                // default branch did not run.
                composer.a0()
                finalOnPageSelected = onPageSelected
                finalTopBar = currentTopBar
                finalOnItemAction = onItemAction
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = hx5(
                    list, initialPage, onBack, currentModifier, currentOverlay, finalTopBar, currentBottomBar,
                    pageContent, finalOnPageSelected, flag, finalOnItemAction, changed, defaults
                )
            }
        }

        /**
         * Only casts o: it throws when o is null or not a uea and otherwise has no effect.
         */
        @JvmStatic
        fun ensureUea(o: Any?) {
            o as uea
        }

        /**
         * Builds a pr4 from the pq4.d defaults, but only when their indent is exactly four spaces;
         * any other indent is reported through bo0.a and null is returned if control comes back.
         */
        @JvmStatic
        inline fun createPrettyPrinter(builder: dr): pr4? {
            val defaults = pq4.d
            val config = defaults.a
            val indent = config.e
            val module = defaults.b
            if (indent == "    ") {
                // Copies the default indent and the config fields h, i and j, fixes the boolean
                // options, and uses "type" as the string argument.
                val printerConfig = xq4(
                    true,
                    true,
                    true,
                    false,
                    indent,
                    true,
                    "type",
                    config.h,
                    config.i,
                    config.j
                )
                val printer = pr4(printerConfig, Objects.requireNonNull(module))
                // Any module other than s58.a gets h(hh4(printerConfig)) with the same
                // printerConfig; s58.a is left untouched.
                if (module != s58.a) {
                    module.h(hh4(printerConfig))
                }
                return printer
            }
            bo0.a("Indent should not be specified when default printing mode is used")
            return null
        }

        /**
         * Wraps pagerScaffold with view model state for one item id: it derives the current item,
         * its active state, a per-instance key and a pending request from viewModel.k, runs load,
         * source and request effects, and builds overlay, top bar, bottom bar and page lambdas.
         * After the pager it adds, when needed, the option menu, the dialog from uiState.n and the
         * cp0.b content. Many remembered values are rebuilt whenever idBits equals 2048.
         */
        @JvmStatic
        fun mediaViewerPager(
            source: qa6,
            list: List<Any?>,
            initialPage: Int,
            id: Long,
            secondaryId: Long,
            modifier: wu5,
            onBack: Function0<*>,
            viewModel: y06,
            onDismiss: Function0<*>,
            primaryText: String?,
            secondaryText: String?,
            composer: wg3,
            changed: Int
        ) {
            composer.h0(-512337194)
            // Caller bits in changed are OR-ed with the composer answers. Groups: source 0x6, list
            // 0x30, initialPage 0x180, id 0xc00, secondaryId 0x6000, modifier forced to 0x30000,
            // onBack 0x180000, viewModel 0xc00000, onDismiss 0x6000000, primaryText 0x30000000;
            // secondaryText uses dirty1.
            val dirty = changed or (if (composer.h(source)) 4 else 2) or (if (composer.h(list)) 32 else 16) or
                (if (composer.d(initialPage)) 256 else 128) or (if (composer.e(id)) 2048 else 1024) or
                (if (composer.e(secondaryId)) 16384 else 8192) or 0x30000 or
                (if (composer.h(onBack)) 1048576 else 524288) or
                (if (composer.h(viewModel)) 8388608 else 4194304) or
                (if (composer.h(onDismiss)) 67108864 else 33554432) or
                (if (composer.f(primaryText)) 536870912 else 268435456)
            val dirty1 = if (composer.f(secondaryText)) 4 else 2
            val currentModifier: wu5
            if (composer.X(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 3) != 2)) {
                composer.c0()
                // modifier is kept only when bit 0 of changed is set and D() is false; every other
                // path replaces it with tu5.b.
                if ((changed and 1) != 0 && !composer.D()) {
                    composer.a0()
                    currentModifier = modifier
                } else {
                    currentModifier = tu5.b
                }
                composer.r()
                val owner = composer.j(e95.a) as g95
                val uiState = g77.p(viewModel.k, null, composer, 0, 7)
                var currentItem: vx5? = (uiState.getValue() as g06).j
                // currentItem is kept only when its a equals id, so state for another id is
                // ignored.
                if (currentItem == null || currentItem.a != id) {
                    currentItem = null
                }
                val isActiveItem: Boolean
                if (currentItem != null) {
                    val itemKey = currentItem.c.a
                    val activeKey = (uiState.getValue() as g06).d
                    // isActiveItem needs a non-null uiState.d equal to currentItem.c.a; a null d
                    // is never active.
                    isActiveItem = activeKey != null && itemKey == activeKey
                } else {
                    isActiveItem = false
                }
                val containsId = (uiState.getValue() as g06).p.contains(id)
                val keyInputs = arrayOf<Any?>(id)
                var keyFactory = composer.S()
                val emptySlot = mi1.a
                if (keyFactory == emptySlot) {
                    keyFactory = pq5(7)
                    composer.p0(keyFactory)
                }
                // instanceKey comes from e66.t0 with id as its only input and the pq5(7) factory,
                // cast to String; the pending request and dialog state below must match it.
                val instanceKey = e66.t0(keyInputs, keyFactory as Function0<*>, composer, 48) as String
                var pendingRequest: ty9? = (uiState.getValue() as g06).A
                // pendingRequest applies only when its a equals instanceKey.
                if (pendingRequest == null || pendingRequest.a != instanceKey) {
                    pendingRequest = null
                }
                val environment = composer.j(oj1.i) as y83
                val controller = composer.j(oj1.q) as ph8
                var scopeSlot = composer.S()
                if (scopeSlot == emptySlot) {
                    // The coroutine scope from jw.C is created once with EmptyCoroutineContext and
                    // then reused.
                    scopeSlot = jw.C(EmptyCoroutineContext, composer)
                    composer.p0(scopeSlot)
                }
                val coroutineScope = scopeSlot as lp1
                val pageIndex = (uiState.getValue() as g06).c
                val viewModelChanged = composer.h(viewModel)
                // idBits isolates the id group; 2048 there means the composer reported id as
                // changed, which rebuilds many values below.
                val idBits = dirty and 0x1c00
                val loadInvalid = viewModelChanged or (idBits == 2048)
                var loadEffect = composer.S()
                if (loadInvalid || loadEffect == emptySlot) {
                    loadEffect = lx5(viewModel, id, null, 0)
                    composer.p0(loadEffect)
                }
                // jw.i receives viewModel, id and pageIndex with loadEffect, whose lx5 block is
                // rebuilt only when viewModel or id is reported changed.
                jw.i(viewModel, id, pageIndex, loadEffect as Function2<*, *, *>, composer)
                val actionInvalid = composer.f(controller) or composer.h(environment) or composer.h(viewModel)
                var actionSlot = composer.S()
                if (actionInvalid || actionSlot == emptySlot) {
                    actionSlot = kw5(controller, environment, viewModel, 1)
                    composer.p0(actionSlot)
                }
                val primaryAction = actionSlot as Function0<*>
                var firstSlot = composer.S()
                // The three pending flags start false and are recreated when id changes; they have
                // the same shape launchIfIdle takes.
                if (idBits == 2048 || firstSlot == emptySlot) {
                    firstSlot = ar1.F(false)
                    composer.p0(firstSlot)
                }
                val pendingFirst = firstSlot as k56<Any?>
                var secondSlot = composer.S()
                if (idBits == 2048 || secondSlot == emptySlot) {
                    secondSlot = ar1.F(false)
                    composer.p0(secondSlot)
                }
                val pendingSecond = secondSlot as k56<Any?>
                var thirdSlot = composer.S()
                if (idBits == 2048 || thirdSlot == emptySlot) {
                    thirdSlot = ar1.F(false)
                    composer.p0(thirdSlot)
                }
                val pendingThird = thirdSlot as k56<Any?>
                val currentPageIndex = (uiState.getValue() as g06).c
                // menuVisible returns to a fresh false holder whenever the page index or id is
                // reported changed.
                val menuInvalid = composer.d(currentPageIndex) or (idBits == 2048)
                var menuSlot = composer.S()
                if (menuInvalid || menuSlot == emptySlot) {
                    menuSlot = ar1.F(false)
                    composer.p0(menuSlot)
                }
                val menuVisible = menuSlot as k56<Any?>
                var optionsSlot = composer.S()
                if (optionsSlot == emptySlot) {
                    // The option list, Unlike then Report, is built once and never rebuilt.
                    optionsSlot = ob1.j(arrayOf<pm5>(py5.Unlike.a(), py5.Report.a()))
                    composer.p0(optionsSlot)
                }
                val menuOptions = optionsSlot as List<*>
                val sourceBits = dirty and 0xe
                // sourceBits == 4 means source was reported changed; composer.h(source) is asked
                // again only when it was not.
                val sourceInvalid = composer.h(viewModel) or composer.f(owner) or
                    (sourceBits == 4 || composer.h(source))
                var sourceEffect = composer.S()
                if (sourceInvalid || sourceEffect == emptySlot) {
                    val effect = fr5(viewModel, owner, source, null, 2)
                    composer.p0(effect)
                    sourceEffect = effect
                }
                jw.j(viewModel, source, sourceEffect as Function2<*, *, *>, composer)
                val requestInvalid = composer.f(pendingRequest) or composer.f(controller) or
                    composer.h(environment) or composer.h(viewModel)
                var requestEffect = composer.S()
                if (requestInvalid || requestEffect == emptySlot) {
                    val effect = xw5(pendingRequest, controller, environment, viewModel, null, 1)
                    composer.p0(effect)
                    requestEffect = effect
                }
                jw.j(viewModel, pendingRequest, requestEffect as Function2<*, *, *>, composer)
                // (dirty and 0x380000) == 1048576 tests whether onBack was reported changed.
                val backInvalid = composer.f(uiState) or composer.f(primaryAction) or
                    ((dirty and 0x380000) == 1048576)
                var backSlot = composer.S()
                if (backInvalid || backSlot == emptySlot) {
                    backSlot = z40(primaryAction, onBack, uiState, 29)
                    composer.p0(backSlot)
                }
                val onPagerBack = backSlot as Function0<*>
                val overlayContent = e66.q0(
                    -1152575241,
                    jx5(isActiveItem, viewModel, id, instanceKey, menuVisible, containsId, currentItem, secondaryId, uiState),
                    composer
                )
                val topBarContent = e66.q0(-815184223, mg0(currentItem, secondaryText, primaryText, source, 10), composer)
                val bottomBarContent = e66.q0(
                    -692280286,
                    kx5(
                        currentItem, id, isActiveItem, viewModel, instanceKey, source, pendingFirst, pendingSecond,
                        pendingThird, coroutineScope, uiState
                    ),
                    composer
                )
                val pageLayer = e66.q0(-783863430, a82(3, primaryAction, pendingRequest, uiState, false), composer)
                val pageInvalid = composer.f(uiState) or composer.f(menuVisible) or composer.h(currentItem) or
                    composer.f(pendingFirst) or composer.f(pendingSecond) or composer.f(pendingThird) or
                    composer.h(coroutineScope) or composer.h(viewModel) or (idBits == 2048)
                var pageSlot = composer.S()
                if (pageInvalid || pageSlot == emptySlot) {
                    val handler = ex5(
                        currentItem, uiState, menuVisible, coroutineScope, pendingFirst, pendingSecond,
                        pendingThird, viewModel, id
                    )
                    composer.p0(handler)
                    pageSlot = handler
                }
                val onPageChanged = pageSlot as Function1<*, *>
                val shifted3 = dirty shr 3
                // Shifting by 3 moves list from 0x30 to 0x6 and initialPage from 0x180 to 0x30,
                // the first two groups of pagerScaffold; 0x30db6000 and 0xc00 fix the overlay,
                // topBar, bottomBar, pageContent, flag and modifier groups, and defaults 1024
                // (0x400) makes pagerScaffold use its own null onItemAction.
                pagerScaffold(
                    list, initialPage, onPagerBack, currentModifier, overlayContent, topBarContent, bottomBarContent,
                    pageLayer, onPageChanged, true, null, composer,
                    (shifted3 and 0x70) or ((shifted3 and 0xe) or 0x30db6000) or 0xc00, 1024
                )
                // The menu shows only while menuVisible is true and the item is not active;
                // dismissal goes through rw5 on menuVisible and selection through f6 with
                // viewModel, id, secondaryId and source.
                if ((menuVisible.getValue() as Boolean) && !isActiveItem) {
                    composer.g0(1285219038)
                    val menuChanged = composer.f(menuVisible)
                    var dismissSlot = composer.S()
                    if (menuChanged || dismissSlot == emptySlot) {
                        dismissSlot = rw5(menuVisible, 1)
                        composer.p0(dismissSlot)
                    }
                    val onMenuDismiss = dismissSlot as Function0<*>
                    val selectInvalid = composer.h(viewModel) or (idBits == 2048) or
                        ((dirty and 0xe000) == 16384) or (sourceBits == 4 || composer.h(source))
                    var selectSlot = composer.S()
                    if (selectInvalid || selectSlot == emptySlot) {
                        val handler = f6(viewModel, id, secondaryId, source, 4)
                        composer.p0(handler)
                        selectSlot = handler
                    }
                    val onMenuSelect = selectSlot as Function1<*, *>
                    m0a.l(menuOptions, onMenuDismiss, onMenuSelect, composer, 0)
                    composer.q(false)
                } else {
                    composer.g0(1285755276)
                    composer.q(false)
                }
                var dialogState: dw5? = (uiState.getValue() as g06).n
                // dialogState reaches il5.k only for the active item whose b matches instanceKey;
                // otherwise il5.k gets null.
                if (dialogState == null || !isActiveItem || dialogState.b != instanceKey) {
                    dialogState = null
                }
                // Dismiss and cancel use qw5 with selectors 4 and 5, both rebuilt when viewModel
                // or instanceKey changes; confirm uses nw5 and is also rebuilt when id changes.
                val dismissInvalid = composer.h(viewModel) or composer.f(instanceKey)
                var dialogDismissSlot = composer.S()
                if (dismissInvalid || dialogDismissSlot == emptySlot) {
                    dialogDismissSlot = qw5(viewModel, instanceKey, 4)
                    composer.p0(dialogDismissSlot)
                }
                val onDialogDismiss = dialogDismissSlot as Function0<*>
                val cancelInvalid = composer.h(viewModel) or composer.f(instanceKey)
                var dialogCancelSlot = composer.S()
                if (cancelInvalid || dialogCancelSlot == emptySlot) {
                    dialogCancelSlot = qw5(viewModel, instanceKey, 5)
                    composer.p0(dialogCancelSlot)
                }
                val onDialogCancel = dialogCancelSlot as Function0<*>
                val confirmInvalid = (idBits == 2048) or composer.h(viewModel) or composer.f(instanceKey)
                var dialogConfirmSlot = composer.S()
                if (confirmInvalid || dialogConfirmSlot == emptySlot) {
                    val handler = nw5(viewModel, id, instanceKey, 2)
                    composer.p0(handler)
                    dialogConfirmSlot = handler
                }
                il5.k(dialogState, onDialogDismiss, onDialogCancel, dialogConfirmSlot as Function0<*>, composer, 0)
                // cp0.b gets the id group moved from 0x1c00 to 0xe by shr 9, and through shr 15
                // the viewModel group moved to 0x380 and the onDismiss group to 0x1c00.
                val shifted15 = dirty shr 15
                cp0.b(
                    id, containsId, viewModel, onDismiss, composer,
                    ((dirty shr 9) and 0xe) or (shifted15 and 0x380) or (shifted15 and 0x1c00)
                )
            } else {
                composer.a0()
                currentModifier = modifier
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = ix5(
                    source, list, initialPage, id, secondaryId, currentModifier, onBack, viewModel, onDismiss,
                    primaryText, secondaryText, changed
                )
            }
        }

        /**
         * Starts the zw5 job only when all three flags are false, and sets first to true before
         * launching, so a later call made while first is still true returns without starting
         * another job. qfb.C receives the scope, two nulls, the block and 3.
         */
        @JvmStatic
        fun launchIfIdle(scope: lp1, first: k56<Any?>, second: k56<Any?>, third: k56<Any?>, viewModel: y06, id: Long, flag: Boolean) {
            if (!(first.getValue() as Boolean) && !(second.getValue() as Boolean) && !(third.getValue() as Boolean)) {
                first.setValue(true)
                qfb.C(scope, null, null, zw5(viewModel, id, flag, first, second, third, null, 1), 3)
            }
        }

        /**
         * Shows a sheet from lu5.a whose content, built by gx5, holds the title, message and two
         * actions. Groups: title 0x6, message 0x30, confirmText 0x180, onConfirm 0xc00, cancelText
         * 0x6000, onDismiss 0x30000; masking with 0x92493 and comparing with 599186 (0x92492)
         * skips the body only when all six report unchanged and bit 0 is clear.
         */
        @JvmStatic
        fun confirmBottomSheet(
            title: String?,
            message: String?,
            confirmText: String?,
            onConfirm: Function0<*>,
            cancelText: String?,
            onDismiss: Function0<*>,
            flag: Boolean,
            composer: wg3,
            changed: Int
        ) {
            composer.h0(-1305900769)
            val dirty = changed or (if (composer.f(title)) 4 else 2) or (if (composer.f(message)) 32 else 16) or
                (if (composer.f(confirmText)) 256 else 128) or (if (composer.h(onConfirm)) 2048 else 1024) or
                (if (composer.f(cancelText)) 16384 else 8192) or (if (composer.h(onDismiss)) 131072 else 65536)
            if (composer.X(dirty and 1, (0x92493 and dirty) != 599186)) {
                // sheetState comes from lu5.f; containerColor is field p of the ec1 at gc1.a and
                // baseShape is field e of the i98 at k98.a.
                val sheetState = lu5.f(null, composer, 6, 2)
                val containerColor = (composer.j(gc1.a) as ec1).p
                val baseShape = (composer.j(k98.a) as i98).e
                val corner = ug2(0.0f)
                // baseShape goes to dq7.b with ug2(0.0) as its fourth and fifth arguments.
                val shape = dq7.b(baseShape, null, null, ug2(0.0f), corner, 3)
                // (dirty and 0x70000) == 131072 tests whether onDismiss was reported changed; only
                // then is the wt3 wrapper rebuilt.
                val dismissChanged = (dirty and 0x70000) == 131072
                var dismissSlot = composer.S()
                if (dismissChanged || dismissSlot == mi1.a) {
                    dismissSlot = wt3(8, onDismiss)
                    composer.p0(dismissSlot)
                }
                lu5.a(
                    dismissSlot as Function0<*>, null, sheetState, 0.0f, false, shape, containerColor, 0L, 0L, ab2.d,
                    null, null,
                    e66.q0(1115269761, gx5(flag, title, message, onConfirm, onDismiss, confirmText, cancelText), composer),
                    composer, 24576, 3078, 7050
                )
            } else {
                composer.a0()
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = cx1(title, message, confirmText, onConfirm, cancelText, onDismiss, flag, changed)
            }
        }

        /**
         * Draws a shield vector with a gear overlay in a 64-unit box; the gear scale animates from
         * 0 to 1 and its rotation from 90 to 0 as visible turns true. The two vectors are built on
         * first use and kept in go4.g and g6b.f, each checked on its own, so one can already be
         * cached while the other is built.
         */
        @JvmStatic
        fun animatedSecurityIcon(changed: Int, composer: wg3) {
            composer.h0(-2061636836)
            if (composer.X(changed and 1, changed != 0)) {
                val tint = (composer.j(gc1.a) as ec1).a
                var securityIcon = go4.g
                if (securityIcon == null) {
                    val builder = ee4("Filled.Security", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = sh8(wb1.b)
                    val path = ro6()
                    path.f(12.0f, 1.0f)
                    path.d(3.0f, 5.0f)
                    path.h(6.0f)
                    path.b(0.0f, 5.55f, 3.84f, 10.74f, 9.0f, 12.0f)
                    path.b(5.16f, -1.26f, 9.0f, -6.45f, 9.0f, -12.0f)
                    path.d(21.0f, 5.0f)
                    path.e(-9.0f, -4.0f)
                    path.a()
                    path.f(12.0f, 11.99f)
                    path.c(7.0f)
                    path.b(-0.53f, 4.12f, -3.28f, 7.79f, -7.0f, 8.94f)
                    path.d(12.0f, 12.0f)
                    path.d(5.0f, 12.0f)
                    path.d(5.0f, 6.3f)
                    path.e(7.0f, -3.11f)
                    path.h(8.8f)
                    path.a()
                    ee4.a(builder, path.a, fill)
                    securityIcon = builder.b()
                    go4.g = securityIcon
                }
                val securityPainter = qy9.N(securityIcon, composer)
                var settingsIcon = g6b.f
                if (settingsIcon == null) {
                    val builder = ee4("Outlined.Settings", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = sh8(wb1.b)
                    val path = ro6()
                    // pathNodes is the list later handed to ee4.a; the wo6 node below is appended
                    // to it directly at this point in the sequence.
                    val pathNodes = path.a
                    path.f(19.43f, 12.98f)
                    path.b(0.04f, -0.32f, 0.07f, -0.64f, 0.07f, -0.98f)
                    path.b(0.0f, -0.34f, -0.03f, -0.66f, -0.07f, -0.98f)
                    path.e(2.11f, -1.65f)
                    path.b(0.19f, -0.15f, 0.24f, -0.42f, 0.12f, -0.64f)
                    path.e(-2.0f, -3.46f)
                    path.b(-0.09f, -0.16f, -0.26f, -0.25f, -0.44f, -0.25f)
                    path.b(-0.06f, 0.0f, -0.12f, 0.01f, -0.17f, 0.03f)
                    path.e(-2.49f, 1.0f)
                    path.b(-0.52f, -0.4f, -1.08f, -0.73f, -1.69f, -0.98f)
                    path.e(-0.38f, -2.65f)
                    pathNodes.add(wo6(14.46f, 2.18f, 14.25f, 2.0f, 14.0f, 2.0f))
                    path.c(-4.0f)
                    path.b(-0.25f, 0.0f, -0.46f, 0.18f, -0.49f, 0.42f)
                    path.e(-0.38f, 2.65f)
                    path.b(-0.61f, 0.25f, -1.17f, 0.59f, -1.69f, 0.98f)
                    path.e(-2.49f, -1.0f)
                    path.b(-0.06f, -0.02f, -0.12f, -0.03f, -0.18f, -0.03f)
                    path.b(-0.17f, 0.0f, -0.34f, 0.09f, -0.43f, 0.25f)
                    path.e(-2.0f, 3.46f)
                    path.b(-0.13f, 0.22f, -0.07f, 0.49f, 0.12f, 0.64f)
                    path.e(2.11f, 1.65f)
                    path.b(-0.04f, 0.32f, -0.07f, 0.65f, -0.07f, 0.98f)
                    path.b(0.0f, 0.33f, 0.03f, 0.66f, 0.07f, 0.98f)
                    path.e(-2.11f, 1.65f)
                    path.b(-0.19f, 0.15f, -0.24f, 0.42f, -0.12f, 0.64f)
                    path.e(2.0f, 3.46f)
                    path.b(0.09f, 0.16f, 0.26f, 0.25f, 0.44f, 0.25f)
                    path.b(0.06f, 0.0f, 0.12f, -0.01f, 0.17f, -0.03f)
                    path.e(2.49f, -1.0f)
                    path.b(0.52f, 0.4f, 1.08f, 0.73f, 1.69f, 0.98f)
                    path.e(0.38f, 2.65f)
                    path.b(0.03f, 0.24f, 0.24f, 0.42f, 0.49f, 0.42f)
                    path.c(4.0f)
                    path.b(0.25f, 0.0f, 0.46f, -0.18f, 0.49f, -0.42f)
                    path.e(0.38f, -2.65f)
                    path.b(0.61f, -0.25f, 1.17f, -0.59f, 1.69f, -0.98f)
                    path.e(2.49f, 1.0f)
                    path.b(0.06f, 0.02f, 0.12f, 0.03f, 0.18f, 0.03f)
                    path.b(0.17f, 0.0f, 0.34f, -0.09f, 0.43f, -0.25f)
                    path.e(2.0f, -3.46f)
                    path.b(0.12f, -0.22f, 0.07f, -0.49f, -0.12f, -0.64f)
                    path.e(-2.11f, -1.65f)
                    path.a()
                    path.f(17.45f, 11.27f)
                    path.b(0.04f, 0.31f, 0.05f, 0.52f, 0.05f, 0.73f)
                    path.b(0.0f, 0.21f, -0.02f, 0.43f, -0.05f, 0.73f)
                    path.e(-0.14f, 1.13f)
                    path.e(0.89f, 0.7f)
                    path.e(1.08f, 0.84f)
                    path.e(-0.7f, 1.21f)
                    path.e(-1.27f, -0.51f)
                    path.e(-1.04f, -0.42f)
                    path.e(-0.9f, 0.68f)
                    path.b(-0.43f, 0.32f, -0.84f, 0.56f, -1.25f, 0.73f)
                    path.e(-1.06f, 0.43f)
                    path.e(-0.16f, 1.13f)
                    path.e(-0.2f, 1.35f)
                    path.c(-1.4f)
                    path.e(-0.19f, -1.35f)
                    path.e(-0.16f, -1.13f)
                    path.e(-1.06f, -0.43f)
                    path.b(-0.43f, -0.18f, -0.83f, -0.41f, -1.23f, -0.71f)
                    path.e(-0.91f, -0.7f)
                    path.e(-1.06f, 0.43f)
                    path.e(-1.27f, 0.51f)
                    path.e(-0.7f, -1.21f)
                    path.e(1.08f, -0.84f)
                    path.e(0.89f, -0.7f)
                    path.e(-0.14f, -1.13f)
                    path.b(-0.03f, -0.31f, -0.05f, -0.54f, -0.05f, -0.74f)
                    path.g(0.02f, -0.43f, 0.05f, -0.73f)
                    path.e(0.14f, -1.13f)
                    path.e(-0.89f, -0.7f)
                    path.e(-1.08f, -0.84f)
                    path.e(0.7f, -1.21f)
                    path.e(1.27f, 0.51f)
                    path.e(1.04f, 0.42f)
                    path.e(0.9f, -0.68f)
                    path.b(0.43f, -0.32f, 0.84f, -0.56f, 1.25f, -0.73f)
                    path.e(1.06f, -0.43f)
                    path.e(0.16f, -1.13f)
                    path.e(0.2f, -1.35f)
                    path.c(1.39f)
                    path.e(0.19f, 1.35f)
                    path.e(0.16f, 1.13f)
                    path.e(1.06f, 0.43f)
                    path.b(0.43f, 0.18f, 0.83f, 0.41f, 1.23f, 0.71f)
                    path.e(0.91f, 0.7f)
                    path.e(1.06f, -0.43f)
                    path.e(1.27f, -0.51f)
                    path.e(0.7f, 1.21f)
                    path.e(-1.07f, 0.85f)
                    path.e(-0.89f, 0.7f)
                    path.e(0.14f, 1.13f)
                    path.a()
                    path.f(12.0f, 8.0f)
                    path.b(-2.21f, 0.0f, -4.0f, 1.79f, -4.0f, 4.0f)
                    path.g(1.79f, 4.0f, 4.0f, 4.0f)
                    path.g(4.0f, -1.79f, 4.0f, -4.0f)
                    path.g(-1.79f, -4.0f, -4.0f, -4.0f)
                    path.a()
                    path.f(12.0f, 14.0f)
                    path.b(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                    path.g(0.9f, -2.0f, 2.0f, -2.0f)
                    path.g(2.0f, 0.9f, 2.0f, 2.0f)
                    path.g(-0.9f, 2.0f, -2.0f, 2.0f)
                    path.a()
                    ee4.a(builder, pathNodes, fill)
                    settingsIcon = builder.b()
                    g6b.f = settingsIcon
                }
                val settingsPainter = qy9.N(settingsIcon, composer)
                var visibleSlot = composer.S()
                val emptySlot = mi1.a
                if (visibleSlot == emptySlot) {
                    visibleSlot = ar1.F(false)
                    composer.p0(visibleSlot)
                }
                val visible = visibleSlot as k56<Any?>
                // Both animations use the same fk9.s0(0.5, 200.0) spec and the same visible flag,
                // so scale and rotation change together.
                val gearScale = go.b(
                    if (visible.getValue() as Boolean) 1.0f else 0.0f, fk9.s0(0.5f, 200.0f, null, 4),
                    "gearScale", composer, 3120, 20
                )
                val gearRotation = go.b(
                    if (visible.getValue() as Boolean) 0.0f else 90.0f, fk9.s0(0.5f, 200.0f, null, 4),
                    "gearRotation", composer, 3120, 20
                )
                var effect = composer.S()
                if (effect == emptySlot) {
                    // qn5 gets selector 2 here and 1 in animatedCameraIcon; apart from the
                    // animations, it is the only code here given visible.
                    effect = qn5(visible, null, 2)
                    composer.p0(effect)
                }
                jw.h(composer, Unit, effect as Function2<*, *, *>)
                val sized = ge8.k(tu5.b, 64.0f)
                var modifierBlock = composer.S()
                if (modifierBlock == emptySlot) {
                    modifierBlock = mv5(27)
                    composer.p0(modifierBlock)
                }
                val modifier = sz1.B(sized, modifierBlock as Function1<*, *>)
                // The jv draw block is rebuilt when either painter, tint, scale or rotation is
                // reported changed.
                val invalid = composer.h(securityPainter) or composer.e(tint) or composer.f(gearScale) or
                    composer.f(gearRotation) or composer.h(settingsPainter)
                var draw = composer.S()
                if (invalid || draw == emptySlot) {
                    val drawBlock = jv(securityPainter, tint, gearScale, gearRotation, settingsPainter, 5)
                    composer.p0(drawBlock)
                    draw = drawBlock
                }
                il5.a(modifier, draw as Function1<*, *>, composer, 6)
            } else {
                composer.a0()
            }
            val scope = composer.v()
            if (scope != null) {
                // tr6 holds only changed.
                scope.d = tr6(changed)
            }
        }

        /**
         * Reads the current key from hostState, passes it as the key of jw.h together with the r47
         * effect that also holds the y4 from oj1.a, then hands rendering to animatedSnackbarHost.
         * Only modifier gets a dirty group here, at 0x30.
         */
        @JvmStatic
        fun snackbarHost(hostState: cg8, modifier: wu5, content: ef3, composer: wg3, changed: Int) {
            composer.h0(-1077081618)
            val dirty = (if (composer.f(modifier)) 32 else 16) or changed
            if (composer.X(dirty and 1, (dirty and 0x93) != 146)) {
                val current = hostState.a()
                val accessibility = composer.j(oj1.a) as y4
                val invalid = composer.f(current) or composer.h(accessibility)
                var effect = composer.S()
                if (invalid || effect == mi1.a) {
                    effect = r47(current, accessibility, null, 22)
                    composer.p0(effect)
                }
                jw.h(composer, current, effect as Function2<*, *, *>)
                // hostState.a() is called again for the callee; dirty and 0x3f0 clears bit 0 and
                // the current group, keeping the modifier and content bits.
                animatedSnackbarHost(hostState.a(), modifier, content, composer, dirty and 0x3f0)
            } else {
                composer.a0()
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = qm(hostState, modifier, content, changed, 18)
            }
        }

        /**
         * Shows items in a list padded with three null slots at each end, starting at the position
         * of selected, and passes changes to onSelected through the t01 effect. selected is looked
         * up as a value inside items, not used as an index.
         */
        @JvmStatic
        fun wheelPicker(
            items: List<Any?>,
            selected: Int,
            onSelected: Function1<*, *>,
            modifier: wu5,
            itemContent: Function1<*, *>?,
            composer: wg3,
            changed: Int
        ) {
            composer.h0(470815145)
            val dirty = changed or (if (composer.h(items)) 4 else 2) or (if (composer.d(selected)) 32 else 16) or
                (if (composer.h(onSelected)) 256 else 128) or (if (composer.f(modifier)) 2048 else 1024)
            if (composer.X(dirty and 1, (dirty and 0x2493) != 9362)) {
                val indexInvalid = ((dirty and 0x70) == 32) or composer.f(items)
                var indexSlot = composer.S()
                val emptySlot = mi1.a
                if (indexInvalid || indexSlot == emptySlot) {
                    // Example: items [10, 20, 30] with selected 20 give index 1; selected 25 is
                    // not found, indexOf returns -1 and index 0 is used.
                    val indexOf = items.indexOf(selected)
                    indexSlot = if (indexOf < 0) 0 else indexOf
                    composer.p0(indexSlot)
                }
                val selectedIndex = (indexSlot as Number).toInt()
                val itemsChanged = composer.f(items)
                var paddedSlot = composer.S()
                if (itemsChanged || paddedSlot == emptySlot) {
                    // Three empty slots on each side so the first and last items can reach the center
                    paddedSlot = buildList<Any?> {
                        for (pad in 0 until 3) {
                            add(null)
                        }
                        addAll(items)
                        for (pad in 0 until 3) {
                            add(null)
                        }
                    }
                    composer.p0(paddedSlot)
                }
                val paddedItems = paddedSlot as List<*>
                // 38.57143 is converted by t0 of the s92 from oj1.h; the 270.0 used for the list
                // below is 7 times that value, the same as 3 + 1 + 3 rows.
                val itemHeightPx = (composer.j(oj1.h) as s92).t0(38.57143f)
                val indexChanged = composer.d(selectedIndex)
                var initialSlot = composer.S()
                if (indexChanged || initialSlot == emptySlot) {
                    initialSlot = selectedIndex
                    composer.p0(initialSlot)
                }
                val scrollState = sz4.a((initialSlot as Number).toInt(), composer, 48, 0)
                val latestOnSelected = ar1.J(onSelected, composer)
                var centerSlot = composer.S()
                if (centerSlot == emptySlot) {
                    // The centre index comes from items, scrollState and the row height through
                    // dh8.b, created once and not rebuilt when items change.
                    centerSlot = dh8.b(y64(items, scrollState, itemHeightPx, 1))
                    composer.p0(centerSlot)
                }
                val centerIndex = centerSlot as ak8
                val effectInvalid = composer.f(scrollState) or composer.h(items) or composer.d(itemHeightPx) or
                    composer.f(latestOnSelected)
                var effect = composer.S()
                if (effectInvalid || effect == emptySlot) {
                    val block = t01(scrollState, items, itemHeightPx, latestOnSelected, null)
                    composer.p0(block)
                    effect = block
                }
                jw.j(scrollState, items, effect as Function2<*, *, *>, composer)
                val filled = ge8.d(modifier, 1.0f)
                val measurePolicy = zl0.c(pz2.h, false)
                // The compound hash here comes from composer.T.hashCode() and goes through
                // updateIfChanged; recordUnitEffect then passes fi1.h with Unit before the
                // modifier is applied.
                val compoundHash = composer.T.hashCode()
                val localMap = composer.l()
                val materialized = o21.Y(composer, filled)
                val factory = fi1.b
                composer.j0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.s0()
                }
                updateIfChanged(composer, measurePolicy, fi1.f)
                updateIfChanged(composer, localMap, fi1.e)
                updateIfChanged(composer, compoundHash, fi1.g)
                recordUnitEffect(composer, fi1.h)
                updateIfChanged(composer, materialized, fi1.d)
                val listModifier = ge8.f(ge8.d(tu5.b, 1.0f), 270.0f)
                val paddedChanged = composer.h(paddedItems)
                var listContent = composer.S()
                if (paddedChanged || listContent == emptySlot) {
                    // sz5 gets the padded list, so positions 0 to 2 and the last three are null
                    // entries that itemContent must accept.
                    listContent = sz5(paddedItems, centerIndex, itemContent, 21)
                    composer.p0(listContent)
                }
                qy9.g(
                    listModifier, scrollState, null, false, null, null, null, false, null,
                    listContent as Function1<*, *>, composer, 6, 508
                )
                composer.q(true)
            } else {
                composer.a0()
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = zg0(items, selected, onSelected, modifier, itemContent, changed)
            }
        }

        /**
         * Draws a fixed line: ge8.d with 1.0, then 16.0 and 0.0 to yk4.H, 0.5 to ge8.f, then ac1.r
         * and cja.c through go4.t, rendered by zl0.a. With no other parameters, tx7 holds only
         * changed.
         */
        @JvmStatic
        fun dividerLine(changed: Int, composer: wg3) {
            composer.h0(-896344182)
            if (composer.X(changed and 1, changed != 0)) {
                zl0.a(go4.t(ge8.f(yk4.H(ge8.d(tu5.b, 1.0f), 16.0f, 0.0f, 2), 0.5f), ac1.r, cja.c), composer, 0)
            } else {
                composer.a0()
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = tx7(changed, 27)
            }
        }

        /**
         * Stores 1 for true and 0 for false in a.
         */
        @JvmStatic
        fun booleanHolder(value: Boolean): b10 {
            val holder = b10()
            holder.a = if (value) 1 else 0
            return holder
        }

        /**
         * Each call makes a new holder, so two holders never share their a.
         */
        @JvmStatic
        fun intHolder(value: Int): d10 {
            val holder = d10()
            holder.a = value
            return holder
        }

        @JvmStatic
        fun objectHolder(value: Any?): g10 {
            val holder = g10()
            holder.a = value
            return holder
        }

        // Suspends until the lifecycle has reached at least STARTED
        @JvmStatic
        suspend fun awaitStarted(lifecycle: v05) {
            // A state at or after STARTED returns at once without registering an observer.
            if ((lifecycle as p15).c.compareTo(u05.STARTED) >= 0) {
                return
            }
            // observerHolder keeps the observer outside the suspend block, so the finally can
            // remove it whether the wait resumes, throws or is cancelled.
            val observerHolder = qa7(0)
            try {
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    val cancellable = tz0(1, lo4.b(continuation))
                    // t() is called on the cancellable before the observer is added and r() after
                    // it.
                    cancellable.t()
                    val observer = y15(cancellable)
                    observerHolder.a = observer
                    lifecycle.a(observer)
                    cancellable.r()
                }
            } finally {
                val observer = observerHolder.a as l15?
                if (observer != null) {
                    lifecycle.d(observer)
                }
            }
        }

        /**
         * Reads the three CameraX quirk keys from bundle: the default flag is true when absent,
         * and the force-enabled and force-disabled entries go through loadQuirkClassNames and
         * loadQuirkClasses. Names are logged before classes load, so the log lists them even when
         * some fail. Both sets are copied before g67 receives them.
         */
        @JvmStatic
        fun loadQuirkSettings(context: Context, bundle: Bundle): g67 {
            val defaultEnabled = bundle.getBoolean("androidx.camera.core.quirks.DEFAULT_QUIRK_ENABLED", true)
            val forceEnabled = loadQuirkClassNames(context, bundle, "androidx.camera.core.quirks.FORCE_ENABLED")
            val forceDisabled = loadQuirkClassNames(context, bundle, "androidx.camera.core.quirks.FORCE_DISABLED")
            dg6.G("QuirkSettingsLoader", "Loaded quirk settings from metadata:")
            dg6.G("QuirkSettingsLoader", "  KEY_DEFAULT_QUIRK_ENABLED = $defaultEnabled")
            dg6.G("QuirkSettingsLoader", "  KEY_QUIRK_FORCE_ENABLED = " + Arrays.toString(forceEnabled))
            dg6.G("QuirkSettingsLoader", "  KEY_QUIRK_FORCE_DISABLED = " + Arrays.toString(forceDisabled))
            val enabledClasses = loadQuirkClasses(forceEnabled)
            val enabledCopy = HashSet(enabledClasses)
            val disabledClasses = loadQuirkClasses(forceDisabled)
            val disabledCopy = HashSet(disabledClasses)
            return g67(defaultEnabled, enabledCopy, disabledCopy)
        }

        /**
         * Each bit of defaults replaces one argument: 0x8 container with gc1.e(z76.a), 0x10
         * content with gc1.b of the resolved container, 0x20 accent with gc1.e(h96.e).
         * accentContent, surface and surfaceContent are always derived.
         */
        @JvmStatic
        fun defaultColors(
            containerColor: Long,
            contentColor: Long,
            accentColor: Long,
            composer: wg3,
            changed: Int,
            defaults: Int
        ): y96 {
            var container = containerColor
            var accent = accentColor
            val token = z76.a
            val baseContent = gc1.b(gc1.e(token, composer), composer)
            val base = gc1.e(token, composer)
            val style = wu9.a(0, composer)
            if ((defaults and 8) != 0) {
                container = gc1.e(token, composer)
            }
            // content is derived after container is resolved, so defaulting both makes content
            // gc1.b(gc1.e(z76.a)), the same as baseContent.
            val content = if ((defaults and 0x10) != 0) gc1.b(container, composer) else contentColor
            if ((defaults and 0x20) != 0) {
                accent = gc1.e(h96.e, composer)
            }
            val accentContent = gc1.b(accent, composer)
            val surface = gc1.e(g86.i, composer)
            val surfaceContent = gc1.b(surface, composer)
            return y96(base, baseContent, style, container, content, accent, accentContent, surface, surfaceContent)
        }

        // Bit 0 sorts first, then the float in the upper 32 bits; bit 1 breaks ties for non-negative values
        @JvmStatic
        fun comparePacked(first: Long, second: Long): Int {
            // A value with bit 0 set sorts before one without, whatever the floats. With equal bit
            // 0, the float signum decides if either float is negative or bit 1 matches; otherwise
            // the value with bit 1 set sorts first even against the float order. Example: 5.0 with
            // bit 1 against 2.0 without returns -1 although 5.0 is larger; -1.0 with bit 1 against
            // 2.0 without returns -1 from the floats.
            val firstFlag = hasFirstFlag(first)
            if (firstFlag != hasFirstFlag(second)) {
                if (firstFlag) {
                    return -1
                }
                return 1
            }
            // The signum of a NaN difference is NaN, which toInt turns into 0, so NaN floats
            // compare as equal unless bit 1 decides.
            val sign = Math.signum(unpackFloatHigh(first) - unpackFloatHigh(second)).toInt()
            if (Math.min(unpackFloatHigh(first), unpackFloatHigh(second)) < 0.0f ||
                hasSecondFlag(first) == hasSecondFlag(second)
            ) {
                return sign
            }
            if (hasSecondFlag(first)) {
                return -1
            }
            return 1
        }

        /**
         * Builds the id by appending key.name to a fixed prefix: android.control.aeMode becomes
         * camera2.captureRequest.option.android.control.aeMode. The value class is Any and the key
         * is the third argument; two keys with the same name give equal ids.
         */
        @JvmStatic
        fun captureRequestOption(key: CaptureRequest.Key<*>): h90 {
            val s = "camera2.captureRequest.option." + key.name
            return h90(s, Any::class.java, key)
        }

        /**
         * Parses a credential of the given type from data. Known types with their required fields
         * yield tb2; an unknown type or a missing or malformed field throws xd3 internally, and
         * the outer catch turns it into iv1(type, data). The restore type differs: a missing
         * response throws oc6 and an empty or non-JSON response throws IllegalArgumentException,
         * both reaching the caller.
         */
        @JvmStatic
        fun credentialFromBundle(type: String, data: Bundle): ft1 {
            try {
                when (type) {
                    "androidx.credentials.TYPE_DIGITAL_CREDENTIAL" -> {
                        try {
                            // The request JSON may be a ByteArray, decoded as UTF-8, or a String;
                            // a missing key fails the !! and any other type fails the cast, both
                            // ending as xd3.
                            val json = data.get("androidx.credentials.BUNDLE_KEY_REQUEST_JSON")!!
                            if (json is ByteArray) {
                                return tb2(String(json, Charsets.UTF_8), data, 0)
                            }
                            return tb2(json as String, data, 0)
                        } catch (e: Exception) {
                            throw xd3()
                        }
                    }
                    "androidx.credentials.TYPE_RESTORE_CREDENTIAL" -> {
                        val response = data.getString("androidx.credentials.BUNDLE_KEY_GET_RESTORE_CREDENTIAL_RESPONSE")
                            ?: throw oc6("The device does not contain a restore credential.")
                        // The credential is built first but returned only when the response parses
                        // to a JSON object or array; a bare JSON string or number such as 42 fails
                        // the check.
                        val credential = tb2("androidx.credentials.TYPE_RESTORE_CREDENTIAL", data)
                        if (response.length != 0) {
                            try {
                                val parsed = JSONTokener(response).nextValue()
                                if (parsed is JSONObject || parsed is JSONArray) {
                                    return credential
                                }
                            } catch (e: Exception) {
                            }
                        }
                        throw IllegalArgumentException("authenticationResponseJson must not be empty, and must be a valid JSON")
                    }
                    "android.credentials.TYPE_PASSWORD_CREDENTIAL" -> {
                        try {
                            val credentialId = data.getString("androidx.credentials.BUNDLE_KEY_ID")
                            val password = data.getString("androidx.credentials.BUNDLE_KEY_PASSWORD")
                            // Both id and password must be present although only the password
                            // reaches tb2; either one null leads to xd3 and the iv1 fallback.
                            credentialId!!
                            password!!
                            return tb2(password, data, 1)
                        } catch (e: Exception) {
                            throw xd3()
                        }
                    }
                    "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL" -> {
                        try {
                            val responseJson = data.getString("androidx.credentials.BUNDLE_KEY_AUTHENTICATION_RESPONSE_JSON")!!
                            return tb2(responseJson, data, 2)
                        } catch (e: Exception) {
                            throw xd3()
                        }
                    }
                    else -> throw xd3()
                }
            } catch (e: xd3) {
                return iv1(type, data)
            }
        }

        /**
         * Reverses zigzag encoding: even inputs give non-negative values and odd ones negative.
         * Example: 4 gives 2, 3 gives -2, 1 gives -1.
         */
        @JvmStatic
        fun decodeZigZag32(i: Int): Int = -(i and 1) xor (i ushr 1)

        /**
         * ushr shifts in a zero, so the sign bit of l does not spread before the xor.
         */
        @JvmStatic
        fun decodeZigZag64(l: Long): Long = -(l and 1L) xor (l ushr 1)

        /**
         * Passes hi2(wf, function) to modifier.d and returns the result.
         */
        @JvmStatic
        fun attachElement(modifier: wu5, wf: wf, function: Function2<*, *, *>): wu5 {
            return modifier.d(hi2(wf, function))
        }

        /**
         * Tries three ways to read EXIF from uri and returns the first that works, or null: a
         * direct stream, a copy into a temporary .jpg in cacheDir read through a file Uri, then a
         * read-only file descriptor. Exceptions from opening and parsing are caught, and failures
         * of the first two ways are logged through pr6.a.
         */
        @JvmStatic
        fun readExifFromUri(context: Context, uri: Uri): su2? {
            var exifData: su2? = null
            var exifInterface: ExifInterface?
            try {
                val openInputStream = context.contentResolver.openInputStream(uri)
                if (openInputStream != null) {
                    // use closes the stream once ExifInterface has read it.
                    exifInterface = openInputStream.use { ExifInterface(it) }
                } else {
                    pr6.a("Failed to open InputStream for URI")
                    exifInterface = null
                }
            } catch (e: Exception) {
                pr6.a("Failed to create ExifInterface: ".plus(e.javaClass.simpleName))
                exifInterface = null
            }
            if (exifInterface != null) {
                exifData = sl0.H(exifInterface)
            } else {
                // Retry from a temporary copy of the content
                val exifFromCopy: su2? = try {
                    val openInputStream2 = context.contentResolver.openInputStream(uri)
                    if (openInputStream2 == null) {
                        null
                    } else {
                        // createTempFile adds its own unique part after the exif_fallback_ prefix,
                        // so calls in the same millisecond still get different files.
                        val createTempFile = File.createTempFile(
                            "exif_fallback_".plus(System.currentTimeMillis()),
                            ".jpg",
                            context.cacheDir
                        )
                        try {
                            openInputStream2.use {
                                FileOutputStream(createTempFile).use { fileOutputStream ->
                                    lw.s(openInputStream2, fileOutputStream)
                                }
                            }
                            val fromFile = Uri.fromFile(createTempFile)
                            val copyExif: ExifInterface? = try {
                                val openInputStream3 = context.contentResolver.openInputStream(fromFile)
                                if (openInputStream3 != null) {
                                    openInputStream3.use { ExifInterface(it) }
                                } else {
                                    pr6.a("Failed to open InputStream for URI")
                                    null
                                }
                            } catch (e: Exception) {
                                pr6.a("Failed to create ExifInterface: ".plus(e.javaClass.simpleName))
                                null
                            }
                            if (copyExif != null) sl0.H(copyExif) else null
                        } finally {
                            // The copy is deleted in finally, whether reading it succeeded,
                            // returned null or threw.
                            createTempFile.delete()
                        }
                    }
                } catch (e: Exception) {
                    null
                }
                if (exifFromCopy != null) {
                    exifData = exifFromCopy
                } else {
                    val exifFromFileDescriptor: su2? = try {
                        val openFileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")
                        // A null descriptor gives null; use closes the descriptor after sl0.H has
                        // read through it.
                        openFileDescriptor?.use { sl0.H(ExifInterface(it.fileDescriptor)) }
                    } catch (e: Exception) {
                        null
                    }
                    if (exifFromFileDescriptor != null) {
                        exifData = exifFromFileDescriptor
                    }
                }
            }
            return exifData
        }

        /**
         * A new SimpleDateFormat per call avoids sharing one across threads, since that class is
         * not thread-safe, and Locale.ROOT keeps the output independent of the device language.
         * Example: j = 3600000 with pattern HH:mm in UTC gives 01:00. An invalid pattern makes the
         * constructor throw IllegalArgumentException.
         */
        @JvmStatic
        fun formatTimestamp(j: Long, s: String, zone: TimeZone): String {
            return SimpleDateFormat(s, Locale.ROOT).apply {
                this.timeZone = zone
            }.format(Date(j))
        }
    }
}
