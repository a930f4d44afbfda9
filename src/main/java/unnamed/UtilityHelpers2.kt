/*
 * Collects static helpers that fall into a few groups. Thin builders wrap flows and channels in
 * small holder objects. Composable functions encode their arguments into change bitmasks and lay
 * out nodes. Character-boundary lookups try a loaded session and fall back to BreakIterator.
 * Parameters are routed between a Bundle and the IAPParameters map of an ej6. Login and HTTP batch
 * responses are parsed into d4 and or3 objects. Several methods call each other:
 * parseBatchResponses feeds each item to parseSingleResponse, putParameter asks parameterCategory,
 * withTransactionOrDirect may call runInTransaction, formatTemplate renders through safeToString,
 * and every layout block materialises its modifier through composedModifier.
 */
package unnamed

import android.content.Context
import android.content.IntentFilter
import android.hardware.camera2.CaptureRequest
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.util.Base64
import android.util.Log
import android.view.inputmethod.ExtractedText
import com.zalriren.lito.R
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.security.GeneralSecurityException
import java.text.BreakIterator
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.Objects
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.text.Charsets
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Holds one instance-level cache; everything else lives in the companion and is called statically
 * through the JvmStatic bridges.
 */
class UtilityHelpers2 {
    /**
     * Target of dispatchEditState, which hands it all four arguments unchanged; no companion
     * method reads it, so each UtilityHelpers2 instance has its own.
     */
    @JvmField
    val cache: gj6 = gj6()

    /**
     * Initializers and the init block below run top to bottom when the companion class loads, so
     * every field here is built once and shared by all callers.
     */
    companion object {
        // The three hashers differ only in the factory passed first and the integer passed last;
        // each is constructed with false as its second argument.
        @JvmField
        val primaryHasher: wg1 = wg1(a61(4), false, -676727266)

        @JvmField
        val secondaryHasher: wg1 = wg1(a61(5), false, 2051114793)

        @JvmField
        val tertiaryHasher: wg1 = wg1(kh1(12), false, -1477111046)

        // Each jl field is built from the integer its name carries; the name adds nothing beyond
        // that number.
        @JvmField
        val limit1000: jl = jl(1000)

        // Because initializers run in declaration order, this construction happens after limit1000
        // and before limit1008.
        init {
            // Created but not kept.
            jl(1007)
        }

        @JvmField
        val limit1008: jl = jl(1008)

        @JvmField
        val limit1002: jl = jl(1002)

        // The four key entries come in two pairs: the wrapper and format entries are keyed by a
        // class literal, and the type entry and template are keyed by the same type URL string;
        // every one receives a factory built with 9.
        @JvmField
        val cmacKeyWrapper: m7b = m7b(v8b::class.java, moa(9))

        @JvmField
        val cmacKeyTypeEntry: h7b = h7b("type.googleapis.com/google.crypto.tink.AesCmacKey", qoa(9))

        @JvmField
        val cmacKeyFormat: u5b = u5b(j8b::class.java, noa(9))

        @JvmField
        val cmacKeyTemplate: o5b = o5b("type.googleapis.com/google.crypto.tink.AesCmacKey", soa(9))

        // Delegates directly to sl0.w with both arguments unchanged.
        @JvmStatic
        fun createSessionFlow(source: m77, options: dr): hd2 {
            return sl0.w(source, options)
        }

        // Suspending-collect helper that returns either the suspension marker or Unit, never the
        // collector's own result.
        @JvmStatic
        fun awaitValue(collector: q63, flow: p63, continuation: hq8): Any? {
            // An m29 collector carries a throwable in its a field; rethrowing it here means flow.a
            // is never called for such a collector.
            if (collector is m29) {
                throw collector.a
            }
            val result = flow.a(collector, continuation)
            // The marker is passed up unchanged so the caller's state machine suspends; any other
            // return value is dropped and replaced with Unit.
            if (result === mp1.COROUTINE_SUSPENDED) {
                return result
            }
            return Unit
        }

        // Compares the primitive values, so two equal longs are always equal regardless of how
        // they were produced.
        @JvmStatic
        fun longsEqual(first: Long, second: Long): Boolean {
            return first == second
        }

        // Sends text to target.c along with a freshly built yy8(10); only the suspension marker is
        // forwarded, and any completed result becomes Unit.
        @JvmStatic
        fun sendTextOrAwait(target: wv6, text: String, continuation: vn1): Any? {
            val result = target.c(text, yy8(10), continuation)
            if (result === mp1.COROUTINE_SUSPENDED) {
                return result
            }
            return Unit
        }

        // Wraps the flow in an s6 built with the integer 5, adding nothing else.
        @JvmStatic
        fun wrapFlowWithRetry(flow: p63): s6 {
            return s6(flow, 5)
        }

        // Finds the index just after the character or item starting at index. A loaded session is
        // tried first, and BreakIterator is used only when the session is absent or answers -1.
        @JvmStatic
        fun nextCharacterBoundary(index: Int, text: String): Int {
            val session = currentSessionOrNull()
            var result: Int? = null
            if (session != null) {
                // currentSessionOrNull already returned only a session whose c() is 1, so this
                // check holds whenever this line is reached.
                g77.m("Not initialized yet", session.c() == 1)
                g77.l(text, "charSequence cannot be null")
                // The processor is taken from session.e.b and cast to j62; the cast fails with
                // ClassCastException if another type is stored there.
                val processor = session.e.b as j62
                // An index outside 0 until text.length yields -1 and goes straight to the
                // fallback; inside the range, a z99 span covering index wins, and its end is
                // returned so the spanned run is skipped as one unit.
                val spanEnd: Int = if (index >= 0 && index < text.length) {
                    val sequence: CharSequence = text
                    val spans = if (sequence is Spanned) sequence.getSpans(index, index + 1, z99::class.java) else null
                    if (spans != null && spans.isNotEmpty()) {
                        (sequence as Spanned).getSpanEnd(spans[0])
                    } else {
                        (processor.I(text, Math.max(0, index - 16), Math.min(text.length, index + 16), Integer.MAX_VALUE, true, rp2(index)) as rp2).c
                    }
                } else {
                    -1
                }
                // -1 is the "no answer" value from both branches above, so it leaves result null
                // and falls through to BreakIterator.
                if (spanEnd != -1) {
                    result = spanEnd
                }
            }
            if (result != null) {
                return result
            }
            // following returns the next grapheme boundary after index, or BreakIterator.DONE at
            // the end of text; it throws IllegalArgumentException when index lies outside
            // 0..text.length.
            val characterInstance = BreakIterator.getCharacterInstance()
            characterInstance.setText(text)
            return characterInstance.following(index)
        }

        // Mirror of nextCharacterBoundary that finds where the character ending at index begins,
        // again preferring the session over BreakIterator.
        @JvmStatic
        fun previousCharacterBoundary(index: Int, text: String): Int {
            val session = currentSessionOrNull()
            var result: Int? = null
            if (session != null) {
                // The session is asked about the character before index, clamped at zero: index 5
                // queries 4, while index 0 queries 0 rather than -1.
                val boundary = session.b(text, Math.max(0, index - 1))
                // A session answer of -1 means no boundary was found, so result stays null and the
                // platform iterator decides.
                if (boundary.toInt() != -1) {
                    result = boundary
                }
            }
            if (result != null) {
                return result
            }
            // preceding returns the last grapheme boundary before index, or BreakIterator.DONE
            // when index is at the start; an index outside 0..text.length throws
            // IllegalArgumentException.
            val characterInstance = BreakIterator.getCharacterInstance()
            characterInstance.setText(text)
            return characterInstance.preceding(index)
        }

        // Passes straight to vga.Z; the return value may be the suspension marker.
        @JvmStatic
        fun collectLatestFlow(flow: p63, continuation: un1): Any? {
            return vga.Z(flow, continuation)
        }

        // Passes straight to vga.a0 with source, collector and continuation in that order.
        @JvmStatic
        fun buildMessageFlow(source: dk8, collector: m41, continuation: w14): Any? {
            return vga.a0(source, collector, continuation)
        }

        // Passes straight to vga.b0; the three vga helpers differ only in the type of their first
        // argument.
        @JvmStatic
        fun buildChannelFlow(flow: z21, collector: m41, continuation: xv8): Any? {
            return vga.b0(flow, collector, continuation)
        }

        // Builds an s73 with mode 0; zipFlowsWith below builds exactly the same object, so the two
        // are interchangeable.
        @JvmStatic
        fun zipFlowsPair(first: p63, second: p63, transform: ef3): s73 {
            return s73(first, second, transform, 0)
        }

        // Wraps one value in an rl1 tagged 3.
        @JvmStatic
        fun singleValueFlow(value: Any?): rl1 {
            return rl1(value, 3)
        }

        @JvmStatic
        fun flowOnDispatcher(flow: p63, dispatcher: q22): p63 {
            return f1a.y(flow, dispatcher)
        }

        // Returns the global vo2 only when vo2.d() reports one exists and its c() equals 1. Every
        // other state yields null, which both boundary helpers treat as "use BreakIterator".
        @JvmStatic
        fun currentSessionOrNull(): vo2? {
            return if (vo2.d()) {
                val session = vo2.a()
                if (session.c() == 1) session else null
            } else {
                null
            }
        }

        // Registers a uk0 listener for the measurement broadcast at most once per stored uk0.c;
        // errors are reported to eq1.a instead of being thrown.
        @JvmStatic
        fun registerMeasurementReceiver(context: Context) {
            // A non-null uk0.a() means a listener is already set up; the call is repeated and its
            // value discarded before returning without registering a second receiver.
            if (uk0.a() != null) {
                uk0.a()
                return
            }
            val listener = uk0(context)
            // eq1.a is a collection of excluded classes and instances; membership of uk0's class
            // skips registration and storage entirely.
            val excluded = eq1.a
            if (!excluded.contains(uk0::class.java)) {
                try {
                    if (!excluded.contains(listener)) {
                        try {
                            // Registers through jb1.t on the context held in listener.b; a failure
                            // is handed to eq1.a with the listener as the culprit, and execution
                            // continues.
                            jb1.t(listener.b as Context).G(listener, IntentFilter("com.parse.bolts.measurement_event"))
                        } catch (e1: Throwable) {
                            eq1.a(listener, e1)
                        }
                    }
                } catch (e1: Throwable) {
                    eq1.a(uk0::class.java, e1)
                }
            }
            // The exclusion set is read again because the handlers above may have added uk0's
            // class to it. The listener is stored even if registration failed, as long as the
            // class is not excluded.
            if (!eq1.a.contains(uk0::class.java)) {
                try {
                    uk0.c = listener
                } catch (e1: Throwable) {
                    eq1.a(uk0::class.java, e1)
                }
            }
            uk0.a()
        }

        // Reads the job's current state through B() and unwraps it only if it is an hv4 box.
        @JvmStatic
        fun stateValueOrNull(job: tj5): Any? {
            val state = job.B()
            val box: hv4? = if (state is hv4) state else null
            if (box != null) {
                // Returns the box's o field, which may itself be null; any non-hv4 state also
                // gives null.
                return box.o
            }
            return null
        }

        // Looks up key in two places and prefers the IAPParameters map. For example, a map value
        // of null and a bundle value "b" returns "b".
        @JvmStatic
        fun readStringParameter(key: String, bundle: Bundle?, parameters: ej6?): Any? {
            val obj: Any? = if (parameters != null) {
                // A missing IAPParameters entry is treated like a null parameters object, so only
                // the bundle is consulted.
                if (parameters.a.containsKey(fj6.IAPParameters)) {
                    val map = parameters.a[fj6.IAPParameters] as Map<String, Any?>?
                    map?.get(key)
                } else {
                    null
                }
            } else {
                null
            }
            // The bundle is read even when the map already has a value; a null bundle makes this
            // null.
            val sequence = bundle?.getCharSequence(key)
            return if (obj != null) {
                obj
            } else {
                sequence
            }
        }

        // Classifies key against the static pair of key sets stored under IAPParameters in ej6.b.
        // A key in both sets returns 2 because the first set is checked first.
        @JvmStatic
        fun parameterCategory(key: String): Int {
            val pair = ej6.b[fj6.IAPParameters] as Pair<*, *>?
            val primaryKeys: Set<String>? = pair?.first as Set<String>?
            val pair2 = ej6.b[fj6.IAPParameters] as Pair<*, *>?
            val secondaryKeys: Set<String>? = pair2?.second as Set<String>?
            return when {
                // A missing pair or missing first set simply skips this test, so a key with no
                // registered sets always falls to 1.
                primaryKeys != null && primaryKeys.contains(key) -> 2
                secondaryKeys != null && secondaryKeys.contains(key) -> 3
                else -> 1
            }
        }

        // Returns true when the device model, uppercased with Locale.ROOT, contains any listed
        // entry. Entries are not uppercased, so "PIXEL" matches a model of "Pixel 7" but "pixel"
        // never does; an empty list returns false.
        @JvmStatic
        fun isMissingModel(models: List<String>): Boolean {
            for (model in models) {
                val deviceModel = Build.MODEL
                val upperModel = deviceModel.uppercase(Locale.ROOT)
                if (upperModel.contains(model, false)) {
                    return true
                }
            }
            return false
        }

        // Builds a gf block tied to scope and wraps it in a z21 with capacity code -2 and SUSPEND
        // overflow, the same pair that createChannel maps to qo0(p21.b, ...).
        @JvmStatic
        fun wrapSharedFlowCollector(flow: p63, scope: xy1): z21 {
            val block = gf(scope, null, 1)
            return z21(block, flow, EmptyCoroutineContext, -2, io0.SUSPEND)
        }

        // Returns modifier untouched when modifier.b(gh.r) is true; otherwise folds it with a1
        // starting from tu5.b inside a composer group.
        @JvmStatic
        fun rememberModifierWithDefault(composer: wg3, modifier: wu5): wu5 {
            if (modifier.b(gh.r)) return modifier
            // The group opened by b0 here must be closed by the q(false) below, or later composer
            // calls would land in the wrong group.
            composer.b0(null, 1219399079, 0, null)
            val factory = a1(composer, 5)
            val result = modifier.a(tu5.b, factory) as wu5
            composer.q(false)
            return result
        }

        // Wraps rememberModifierWithDefault in a g0/q(false) group pair. Every layout block calls
        // this before handing the result to the modifier setter.
        @JvmStatic
        fun composedModifier(composer: wg3, modifier: wu5): wu5 {
            composer.g0(439770924)
            val result = rememberModifierWithDefault(composer, modifier)
            composer.q(false)
            return result
        }

        // Merges a freshly loaded descriptor into profile while keeping fields the user changed. A
        // field is kept only when the same user is loaded and the profile value differs from
        // previous; otherwise updated wins.
        @JvmStatic
        fun mergeDescriptors(profile: un2, updated: dh9, previous: dh9): un2 {
            var firstText = profile.f
            var secondText = profile.g
            var thirdText = profile.h
            var fourthText = profile.i
            var fifthText = profile.j
            val sixthText = profile.k
            val current = profile.e
            val tags = profile.m
            val currentId = current.a
            // A current id of 0 or below, or one that differs from updated.a, counts as a
            // different user. In that case every mergeable field below takes the updated value.
            val sameUser = if (currentId > 0L && currentId == updated.a) 1 else 0
            // The fourth and fifth fields are decided together: if either differs from previous,
            // both are kept; if neither does, both are replaced.
            val linkChanged = if (sameUser != 0 && (fourthText != previous.h || fifthText != previous.i)) 1 else 0
            val previousTags = previous.m
            // De-duplicates previous tags by contactKey, keeping the first occurrence, so the
            // comparison below ignores repeated entries.
            val seen = HashSet<String>()
            val previousDistinct = ArrayList<Any?>()
            for (tag in previousTags) {
                if (seen.add(contactKey(tag as rm4))) {
                    previousDistinct.add(tag)
                }
            }
            // With sameUser set, a first field equal to previous.d means the user left it alone,
            // so the new value is taken.
            if (sameUser == 0 || firstText == previous.d) {
                firstText = updated.d
            }
            if (sameUser == 0 || secondText == previous.c) {
                secondText = updated.c
            }
            if (sameUser == 0 || thirdText == previous.g) {
                thirdText = updated.g
            }
            if (linkChanged == 0) {
                fourthText = updated.h
            }
            if (linkChanged == 0) {
                fifthText = updated.i
            }
            val mergedSixth = if (sameUser == 0 || sixthText == previous.j) updated.j else sixthText
            // Tags are replaced by the de-duplicated updated list when the user is new or the
            // profile list equals the de-duplicated previous list. For example, profile [A]
            // against previous [A, A] counts as unedited.
            val mergedTags = if (sameUser == 0 || tags == previousDistinct) {
                val updatedTags = updated.m
                val updatedSeen = HashSet<String>()
                val updatedDistinct = ArrayList<Any?>()
                for (tag in updatedTags) {
                    if (updatedSeen.add(contactKey(tag as rm4))) {
                        updatedDistinct.add(tag)
                    }
                }
                updatedDistinct
            } else {
                tags
            }
            // Gender always comes from updated, and its comparison with yg9.Female is passed as a
            // separate flag to un2.a.
            val gender = updated.e
            return un2.a(profile, false, false, false, null, updated, firstText, secondText, thirdText, fourthText, fifthText, mergedSixth, null, mergedTags, gender, gender != yg9.Female, false, null, 100367)
        }

        // Composable that shows the page content for resId. Below API 28 it uses lw.a plus a keyed
        // effect; from 28 upward it uses a view built by xo inside a11.b. Both paths run with a
        // fixed 600 ms.
        @JvmStatic
        fun addAccessibilityPageActions(
            resId: Int,
            modifier: wu5,
            durationMillis: Long,
            offset: Int,
            onFinished: Function0<*>,
            composer: wg3,
            changed: Int,
            defaults: Int
        ) {
            var offsetValue = offset
            var duration = durationMillis
            composer.h0(1601695101)
            // Each argument gets a three-bit slot in dirty: resId uses 4 or 2, modifier 32 or 16,
            // offset 2048 or 1024, onFinished 16384 or 8192. The higher value is chosen when the
            // composer's check reports a change.
            var dirty = (if (composer.d(resId)) 4 else 2) or changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 32 else 16)
            }
            // 0x180 fills the slot after modifier outright, so durationMillis is never compared.
            var withDuration = dirty or 0x180
            val offsetDefault = defaults and 8
            // Bit 8 of defaults means offset was not supplied; 0xd80 sets both bits of the offset
            // slot, and offsetValue is forced to 0 below.
            if (offsetDefault != 0) {
                withDuration = dirty or 0xd80
            } else if ((changed and 0xc00) == 0) {
                withDuration = withDuration or (if (composer.d(offset)) 2048 else 1024)
            }
            // onFinished is compared only when the caller's changed mask leaves its slot (0x6000)
            // empty.
            val flags = if ((changed and 0x6000) == 0) withDuration or (if (composer.h(onFinished)) 16384 else 8192) else withDuration
            // The second argument is false only when bit 0 is clear and every slot holds its low
            // bit. For example, 2|16|0x180|1024|8192 gives 9618, and 9618 and 0x2493 is 9362, so
            // the body is skipped.
            if (composer.X(flags and 1, (flags and 0x2493) != 9362)) {
                if (offsetDefault != 0) {
                    offsetValue = 0
                }
                // finishState wraps onFinished so the effects below read the latest callback
                // without being recreated when only it changes.
                val finishState = ar1.J(onFinished, composer)
                val sdk = Build.VERSION.SDK_INT
                val empty = mi1.a
                if (sdk < 28) {
                    composer.g0(-987598356)
                    lw.a(resId, null, modifier, null, null, composer, (flags and 0xe) or 0x30 or ((flags shl 3) and 0x380), 2040)
                    // The effect is rebuilt when the offset slot reports 2048, when finishState
                    // changes identity, or when nothing is stored yet (the empty sentinel).
                    val invalid = ((flags and 0x1c00) == 2048) or composer.f(finishState)
                    var effect = composer.S()
                    if (invalid || effect === empty) {
                        val created = yo(offsetValue, 600L, finishState, null)
                        composer.p0(created)
                        effect = created
                    }
                    jw.i(resId, offsetValue, 600L, effect as Function2<*, *, *>, composer)
                    composer.q(false)
                    // Registers the restart lambda before the early return and passes 0 as its
                    // last argument, against 1 at the end of the function.
                    val scope = composer.v()
                    if (scope != null) {
                        scope.d = wo(resId, modifier, 600L, offsetValue, onFinished, changed, defaults, 0)
                        return
                    }
                    return
                }
                composer.g0(-987266811)
                composer.q(false)
                // The group is keyed by a value computed from resId and offsetValue, so a change
                // to either gives the view a new identity.
                composer.e0(1630721984, composer.J(resId, offsetValue))
                // The factory is rebuilt when the resId slot reads 4, the offset slot reads 2048,
                // or finishState changes.
                val invalid = ((flags and 0xe) == 4) or ((flags and 0x1c00) == 2048) or composer.f(finishState)
                var factory = composer.S()
                if (invalid || factory === empty) {
                    factory = xo(resId, offsetValue, finishState)
                    composer.p0(factory)
                }
                val factoryFunction = factory as Function1<*, *>
                var update = composer.S()
                // update is created only on the first composition and never invalidated, since
                // nothing it captures can change.
                if (update === empty) {
                    update = n5(9)
                    composer.p0(update)
                }
                a11.b(factoryFunction, modifier, null, update as Function1<*, *>, null, composer, (flags and 0x70) or 0xc00, 20)
                composer.q(false)
                // Setting duration here means the restart lambda receives 600; only the skip
                // branch passes the caller's durationMillis on.
                duration = 600L
            } else {
                composer.a0()
            }
            val scope = composer.v() ?: return
            scope.d = wo(resId, modifier, duration, offsetValue, onFinished, changed, defaults, 1)
        }

        // Mask bits stand in for omitted arguments: bit 2 drops handler to null, and bit 4
        // replaces producer with mv5(29). For example, mask 6 yields (null, mv5(29)).
        @JvmStatic
        fun createStateHolder(name: String, handler: ui2?, producer: Function1<*, *>?, mask: Int): hx6 {
            val coroutineScope = if ((mask and 2) != 0) null else handler
            val coroutineStartStrategy = if ((mask and 4) != 0) mv5(29) else producer
            val dispatcher = q22.c
            // Each call gets a fresh job, so the scope given to hx6 is independent of any other
            // holder's.
            val job = cja.h()
            return hx6(name, coroutineScope, coroutineStartStrategy, ww.f(dispatcher.plus(job)))
        }

        // Mask bits replace omitted arguments: bit 1 forces capacity 0, bit 2 forces SUSPEND, and
        // bit 4 drops the callback. The capacity codes are then mapped to a qo0 or an lk1.
        @JvmStatic
        fun createChannel(requestedCapacity: Int, overflow: io0?, onUndelivered: Function1<*, *>?, mask: Int): qo0? {
            val capacity = if ((mask and 1) != 0) 0 else requestedCapacity
            val io = if ((mask and 2) != 0) io0.SUSPEND else overflow
            val fn = if ((mask and 4) != 0) null else onUndelivered
            return when (capacity) {
                -2 -> {
                    // Code -2 with SUSPEND takes its size from p21.b; any other overflow gets an
                    // lk1 of size 1 with that overflow.
                    if (io === io0.SUSPEND) qo0(p21.b, fn)
                    else lk1(1, io, fn)
                }
                -1 -> {
                    // Code -1 always becomes a one-slot lk1 that drops the oldest item; asking for
                    // it with a non-SUSPEND overflow reports through bo0.a and returns null if
                    // that call returns.
                    if (io === io0.SUSPEND) {
                        lk1(1, io0.DROP_OLDEST, fn)
                    } else {
                        bo0.a("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                        null
                    }
                }
                0 -> {
                    if (io === io0.SUSPEND) qo0(0, fn)
                    else lk1(1, io, fn)
                }
                // An unlimited capacity ignores overflow entirely.
                Integer.MAX_VALUE -> qo0(Integer.MAX_VALUE, fn)
                else -> {
                    // Any other capacity keeps its size. For example, createChannel(5,
                    // io0.DROP_OLDEST, null, 0) gives lk1(5, DROP_OLDEST, null), while mask 1
                    // would discard the 5 and use 0.
                    if (io === io0.SUSPEND) qo0(capacity, fn)
                    else lk1(capacity, io, fn)
                }
            }
        }

        // Wraps the flow in an r21 without changing it.
        @JvmStatic
        fun wrapSharedFlow(flow: q21): r21 {
            return r21(flow)
        }

        // Composable that draws eight fixed-size indicators in a row; the first count use colour
        // ac1.h and the rest ac1.j. For example, filled 3 gives three ac1.h items followed by five
        // ac1.j items.
        @JvmStatic
        fun createDefaultTextStyle(filled: Int, changed: Int, composer: wg3, modifier: wu5) {
            var currentModifier = modifier
            composer.h0(-1290336291)
            // Or-ing 0x30 fills the modifier slot, so modifier is never compared; the body always
            // lays out from tu5.b instead of the caller's modifier.
            val dirty = (if (composer.d(filled)) 4 else 2) or changed or 0x30
            if (composer.X(dirty and 1, (dirty and 0x13) != 18)) {
                // count is filled passed through a77.h with bounds 0 and 8.
                val count = a77.h(filled, 0, 8)
                val base = tu5.b
                // A count of 0 draws nothing at all; the restart lambda is registered with tag 3
                // before returning.
                if (count == 0) {
                    val scope = composer.v()
                    if (scope != null) {
                        scope.d = ni(filled, base, changed, 3)
                        return
                    }
                    return
                }
                val rowModifier = ge8.f(ge8.o(base, 30.0f), 6.0f)
                val rowPolicy = pt7.a(ah4.g_2, pz2.s, composer, 54)
                val rowHash = composer.T.hashCode()
                val rowLocals = composer.l()
                val rowMaterialized = composedModifier(composer, rowModifier)
                val constructor = fi1.b
                // Starts a layout node. While inserting (composer.S), a new node is created from
                // the constructor; otherwise the existing one is reused. The setters then apply
                // policy, locals, hash and modifier in the same order used by every layout in this
                // file.
                composer.j0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.s0()
                }
                bf0.T(composer, rowPolicy, fi1.f)
                bf0.T(composer, rowLocals, fi1.e)
                bf0.T(composer, rowHash, fi1.g)
                bf0.O(composer, fi1.h)
                bf0.T(composer, rowMaterialized, fi1.d)
                composer.g0(1262122432)
                for (index in 0 until 8) {
                    zl0.a(go4.t(jw.x(ge8.o(base, 2.0f).d(ge8.b), eq7.b(30.0f)), if (index < count) ac1.h else ac1.j, cja.c), composer, 0)
                }
                // Closes the loop's g0 group first and then the row node opened by j0; reversing
                // the two would mismatch the composer's stack.
                composer.q(false)
                composer.q(true)
                // The restart lambda gets tu5.b rather than the original modifier, matching what
                // the body actually used.
                currentModifier = base
            } else {
                composer.a0()
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = ni(filled, currentModifier, changed, 4)
            }
        }

        // Builds ie1 mode 3; the other ie1 helpers in this file use modes 2, 6 and 7 with
        // different argument shapes.
        @JvmStatic
        fun createCoroutineStateDelay(flow: p63, transform: lf6): ie1 {
            return ie1(3, flow, transform)
        }

        // Composable header row containing a clickable title box, an optional edit icon, a primary
        // control, a count control and optional extras. Its 21 arguments are packed into two
        // change masks, low and high.
        @JvmStatic
        fun profileHeaderRow(
            title: String,
            primaryValue: Long,
            countValue: Long,
            firstOption: Boolean,
            secondOption: Boolean,
            thirdOption: Boolean,
            fourthOption: Boolean,
            hideExtras: Boolean,
            extraFirst: Boolean,
            extraSecond: Boolean,
            extraThird: Boolean,
            onTitleClick: Function0<*>,
            onCountClick: Function0<*>,
            onPrimaryChange: Function1<*, *>,
            onPrimaryFirst: Function0<*>,
            onPrimarySecond: Function0<*>,
            onExtraClick: Function0<*>,
            modifier: wu5,
            darkTheme: Boolean,
            showEditIcon: Boolean,
            composer: wg3,
            changed: Int,
            changedHigh: Int
        ) {
            composer.h0(613947492)
            // low packs ten arguments at three bits each, from title (4/2) up to extraSecond
            // (2^29/2^28); hideExtras is compared only when the caller's mask leaves its slot
            // empty.
            var low = changed or (if (composer.f(title)) 4 else 2)
            low = low or (if (composer.e(primaryValue)) 32 else 16)
            low = low or (if (composer.e(countValue)) 256 else 128)
            low = low or (if (composer.g(firstOption)) 2048 else 1024)
            low = low or (if (composer.g(secondOption)) 16384 else 8192)
            low = low or (if (composer.g(thirdOption)) 131072 else 65536)
            low = low or (if (composer.g(fourthOption)) 1048576 else 524288)
            if ((changed and 0xc00000) == 0) {
                low = low or (if (composer.g(hideExtras)) 8388608 else 4194304)
            }
            low = low or (if (composer.g(extraFirst)) 67108864 else 33554432)
            low = low or (if (composer.g(extraSecond)) 536870912 else 268435456)
            // high continues with extraThird and the remaining callbacks, modifier, darkTheme and
            // showEditIcon, each compared only when changedHigh leaves its slot empty.
            var high = if ((changedHigh and 6) == 0) changedHigh or (if (composer.g(extraThird)) 4 else 2) else changedHigh
            if ((changedHigh and 0x30) == 0) {
                high = high or (if (!composer.h(onTitleClick)) 16 else 32)
            }
            if ((changedHigh and 0x180) == 0) {
                high = high or (if (composer.h(onCountClick)) 256 else 128)
            }
            if ((changedHigh and 0xc00) == 0) {
                high = high or (if (composer.h(onPrimaryChange)) 2048 else 1024)
            }
            if ((changedHigh and 0x6000) == 0) {
                high = high or (if (composer.h(onPrimaryFirst)) 16384 else 8192)
            }
            if ((changedHigh and 0x30000) == 0) {
                high = high or (if (composer.h(onPrimarySecond)) 131072 else 65536)
            }
            if ((changedHigh and 0x180000) == 0) {
                high = high or (if (!composer.h(onExtraClick)) 524288 else 1048576)
            }
            if ((changedHigh and 0xc00000) == 0) {
                high = high or (if (composer.f(modifier)) 8388608 else 4194304)
            }
            if ((changedHigh and 0x6000000) == 0) {
                high = high or (if (composer.g(darkTheme)) 67108864 else 33554432)
            }
            if ((changedHigh and 0x30000000) == 0) {
                high = high or (if (composer.g(showEditIcon)) 536870912 else 268435456)
            }
            // 0x12492492 is every slot's low bit. The body is skipped only when both masks show
            // nothing changed and bit 0 of low is clear.
            if (composer.X(low and 1, (low and 0x12492493) != 306783378 || (high and 0x12492493) != 306783378)) {
                // The outer row spans the full width at height 50, with a background that switches
                // on darkTheme.
                val filledModifier = ge8.f(ge8.d(modifier, 1.0f), 50.0f)
                val background = if (darkTheme) ac1.f else ac1.g
                val shape = cja.c
                val rowModifier = go4.t(filledModifier, background, shape)
                val alignment = pz2.r
                val arrangement = ah4.a
                val rowPolicy = pt7.a(arrangement, alignment, composer, 48)
                val rowHash = composer.T.hashCode()
                val rowLocals = composer.l()
                val rowMaterialized = composedModifier(composer, rowModifier)
                val constructor = fi1.b
                composer.j0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.s0()
                }
                val setPolicy = fi1.f
                bf0.T(composer, rowPolicy, setPolicy)
                val setLocals = fi1.e
                bf0.T(composer, rowLocals, setLocals)
                val setHash = fi1.g
                bf0.T(composer, rowHash, setHash)
                val setChildren = fi1.h
                bf0.O(composer, setChildren)
                val setModifier = fi1.d
                bf0.T(composer, rowMaterialized, setModifier)
                val base = tu5.b
                // The title box takes weight 1 in the row, so it absorbs the width the fixed
                // 52-wide controls leave over.
                val titleBoxModifier = ge8.f(yk4.J(base, 15.0f, 0.0f, 4.0f, 0.0f, 10), 34.0f)
                if (!(1.0f > 0.0)) {
                    pi4.a("invalid weight; must be greater than zero")
                }
                val titleModifier = yk4.H(
                    dg6.C(
                        28,
                        go4.t(
                            jw.x(titleBoxModifier.d(jw4(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)), eq7.a),
                            if (darkTheme) ac1.A else ac1.z,
                            shape
                        ),
                        null, null, null, onTitleClick, false
                    ),
                    10.0f, 0.0f, 2
                )
                val titlePolicy = pt7.a(arrangement, alignment, composer, 48)
                val titleHash = composer.T.hashCode()
                val titleLocals = composer.l()
                val titleMaterialized = composedModifier(composer, titleModifier)
                composer.j0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.s0()
                }
                bf0.T(composer, titlePolicy, setPolicy)
                bf0.T(composer, titleLocals, setLocals)
                xt0.r(titleHash, composer, setHash, composer, setChildren)
                bf0.T(composer, titleMaterialized, setModifier)
                // The two branches open groups with different keys, so toggling showEditIcon
                // changes the group structure instead of reusing slots meant for the icon.
                if (showEditIcon) {
                    composer.g0(904682273)
                    val icon = ew.Z(R.drawable.icon_edit_profile, 0, composer)
                    val iconModifier = ge8.k(base, 18.0f)
                    val tint = if (darkTheme) ac1.i else ac1.r
                    a11.c(icon, null, iconModifier, null, null, 0.0f, bj0(5, tint), composer, 440, 56)
                    yk4.i(composer, ge8.o(base, 6.0f))
                    composer.q(false)
                } else {
                    composer.g0(905056102)
                    composer.q(false)
                }
                val weight = 1.0f
                if (!(1.0f > 0.0)) {
                    pi4.a("invalid weight; must be greater than zero")
                }
                a09.b(
                    title, jw4(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true), if (darkTheme) ac1.g else ac1.i, yk4.w(14), null,
                    0L, null, null, 0L, 2, false, 1, 0, null, composer, (low and 0xe) or 0x6000, 24960, 241640
                )
                // Closes the title box node; the actions row that follows is a sibling of it
                // inside the outer row.
                composer.q(true)
                val actionsPolicy = pt7.a(ah4.h, alignment, composer, 54)
                val actionsHash = composer.T.hashCode()
                val actionsLocals = composer.l()
                val actionsMaterialized = composedModifier(composer, base)
                composer.j0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.s0()
                }
                bf0.T(composer, actionsPolicy, setPolicy)
                bf0.T(composer, actionsLocals, setLocals)
                xt0.r(actionsHash, composer, setHash, composer, setChildren)
                bf0.T(composer, actionsMaterialized, setModifier)
                val primaryModifier = ge8.o(base, 52.0f)
                // Shifting by 6 moves firstOption's slot (2048/1024) down to 32/16, the second
                // slot of sl0.b, which matches firstOption being sl0.b's second argument.
                val shiftedLow = low shr 6
                val shiftedHigh = high shl 9
                sl0.b(
                    primaryModifier, firstOption, secondOption, thirdOption, fourthOption, primaryValue, onPrimaryChange, onPrimaryFirst, onPrimarySecond, true, darkTheme, composer,
                    (shiftedLow and 0xe000) or ((shiftedLow and 0x70) or 0x30000006 or (shiftedLow and 0x380) or (shiftedLow and 0x1c00)) or ((low shl 12) and 0x70000)
                        or (0x380000 and shiftedHigh) or (0x1c00000 and shiftedHigh) or (0xe000000 and shiftedHigh),
                    (high shr 24) and 0xe, 0
                )
                // low shr 3 moves countValue's slot (256/128) to 32/16, and high and 0x380 keeps
                // onCountClick in the third slot; both line up with go4.h's parameter order.
                go4.h(
                    ge8.o(base, 52.0f), countValue, onCountClick, true, darkTheme, composer,
                    ((low shr 3) and 0x70) or 0xc06 or (high and 0x380) or ((high shr 12) and 0xe000), 0
                )
                if (!hideExtras) {
                    composer.g0(-238709399)
                    val extrasModifier = ge8.o(base, 52.0f)
                    // low shr 21 moves extraFirst (2^26) to 32 and extraSecond (2^29) to 256,
                    // which are hj6.h's second and third slots.
                    val shiftedExtras = low shr 21
                    hj6.h(
                        extrasModifier, extraFirst, extraSecond, extraThird, onExtraClick, darkTheme, composer,
                        (shiftedExtras and 0x380) or ((shiftedExtras and 0x70) or 6) or (shiftedHigh and 0x1c00) or ((high shr 6) and 0xe000) or ((high shr 9) and 0x70000)
                    )
                    composer.q(false)
                } else {
                    composer.g0(-238399523)
                    composer.q(false)
                }
                // The two closes end the actions row and then the outer row, in that order.
                composer.q(true)
                composer.q(true)
            } else {
                composer.a0()
            }
            // Captures every argument and both masks so the composer can rerun this function on
            // its own.
            val scope = composer.v()
            if (scope != null) {
                scope.d = ay5(
                    title, primaryValue, countValue, firstOption, secondOption, thirdOption, fourthOption, hideExtras, extraFirst, extraSecond, extraThird,
                    onTitleClick, onCountClick, onPrimaryChange, onPrimaryFirst, onPrimarySecond, onExtraClick, modifier, darkTheme, showEditIcon, changed, changedHigh
                )
            }
        }

        // Delegates to cja.P, passing flow, scope, strategy and initial value through unchanged.
        @JvmStatic
        fun launchInScope(flow: p63, scope: lp1, strategy: la8, initialValue: Any?): m77 {
            return cja.P(flow, scope, strategy, initialValue)
        }

        // Finds the first l38 node reachable from the head of layoutNode.F.g. Nodes are visited in
        // chain order, and each flagged node's delegates are searched depth first. The semantics
        // node is then built around that l38's a_2 field.
        @JvmStatic
        fun createSemanticsNode(layoutNode: uv4, mergingEnabled: Boolean): n38 {
            var current: vu5? = layoutNode.F.g as vu5
            var found: vu5? = null
            // If the head's d field lacks bit 8, no search happens and found stays null.
            if ((current!!.d and 8) != 0) {
                outer@ while (current != null) {
                    // Only nodes whose own c field has bit 8 are searched; others are passed over
                    // while the outer loop keeps going.
                    if ((current.c and 8) != 0) {
                        var candidate: vu5? = current
                        var stack: p56? = null
                        while (candidate != null) {
                            if (candidate is l38) {
                                found = candidate
                                break@outer
                            }
                            // An m72 with bit 8 has its flagged children walked through p and f. A
                            // single match replaces candidate directly, so no stack is allocated.
                            if ((candidate.c and 8) != 0 && candidate is m72) {
                                var child: vu5? = candidate.p
                                var count = 0
                                while (child != null) {
                                    if ((child.c and 8) != 0) {
                                        count++
                                        if (count == 1) {
                                            candidate = child
                                        } else {
                                            // The stack, with capacity 16, is created only when a
                                            // second flagged child appears; the first match is
                                            // pushed along with it so neither is lost.
                                            if (stack == null) {
                                                stack = p56(arrayOfNulls<vu5>(16))
                                            }
                                            if (candidate != null) {
                                                stack.b(candidate)
                                                candidate = null
                                            }
                                            stack.b(child)
                                        }
                                    }
                                    child = child.f
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            // Takes the next candidate through o0b.J; the stack may still be null
                            // when no branching occurred.
                            candidate = o0b.J(stack)
                        }
                    }
                    // The loop ends at the first node whose d field lacks bit 8, so later nodes
                    // are never visited.
                    if ((current.d and 8) == 0) {
                        break
                    }
                    current = current.f
                }
            }
            // found must be set by now; a chain without any reachable l38 throws
            // NullPointerException here.
            val modifierNode = (found!! as l38 as vu5).a_2
            val existing = layoutNode.w()
            // The layout node's existing configuration is reused when present, and a fresh i38 is
            // used otherwise.
            val configuration = existing ?: i38()
            return n38(modifierNode, mergingEnabled, layoutNode, configuration)
        }

        // Reports the whole edit buffer as extracted text. A partialStartOffset of -1 tells the
        // input method that the entire text replaces what it had, and partialEndOffset is set to
        // the full length.
        @JvmStatic
        fun toExtractedText(state: pz8): ExtractedText {
            val text = ExtractedText()
            val content = state.a.b
            text.text = content
            text.startOffset = 0
            text.partialEndOffset = content.length
            text.partialStartOffset = -1
            val selection = state.b
            text.selectionStart = o09.f(selection)
            text.selectionEnd = o09.e(selection)
            // 1 is ExtractedText.FLAG_SINGLE_LINE and is set only when the text contains no
            // newline; any newline clears all flags.
            text.flags = if (!state.a.b.contains('\n')) 1 else 0
            return text
        }

        // Composable voice-recording panel containing a bubble with a 26-bar waveform, a seconds
        // label and a hint line. Bar heights live in remembered state that an effect updates from
        // amplitude.
        @JvmStatic
        fun voiceRecordingPanel(seconds: Int, recording: Boolean, amplitude: Float, modifier: wu5, composer: wg3, changed: Int) {
            composer.h0(-917003705)
            val dirty = changed or (if (composer.d(seconds)) 4 else 2) or (if (composer.g(recording)) 32 else 16) or
                (if (composer.c(amplitude)) 256 else 128) or (if (composer.f(modifier)) 2048 else 1024)
            // 1170 is the low bit of all four argument slots; with bit 0 clear and nothing
            // changed, the body is skipped.
            if (composer.X(dirty and 1, (dirty and 0x493) != 1170)) {
                val bubbleColor: Long = if (recording) {
                    ac1.h
                } else {
                    ac1.F
                }
                val amplitudeState = ar1.J(amplitude, composer)
                var heights = composer.S()
                val empty = mi1.a
                // The 26 bar heights start at 8 each and are created only once, so they survive
                // recomposition.
                if (heights === empty) {
                    val initial = FloatArray(26)
                    for (index in 0 until 26) {
                        initial[index] = 8.0f
                    }
                    heights = ar1.F(initial)
                    composer.p0(heights)
                }
                val heightsState = heights as k56<Any?>
                val owner = composer.j(nb5.a) as m15
                // The effect is recreated when the owner from nb5.a or amplitudeState changes. It
                // is then launched through jw.h, which is keyed on that owner.
                val invalid = composer.h(owner) or composer.f(amplitudeState)
                var effect = composer.S()
                val effectOwner: m15
                if (!invalid && effect !== empty) {
                    effectOwner = owner
                } else {
                    effectOwner = owner
                    effect = j79(effectOwner, amplitudeState, heightsState, null, 4)
                    composer.p0(effect)
                }
                jw.h(composer, effectOwner, effect as Function2<*, *, *>)
                val fillMax = ge8.c
                val boxModifier = modifier.d(fillMax)
                val boxPolicy = zl0.c(pz2.h, false)
                val boxHash = composer.T.hashCode()
                val boxLocals = composer.l()
                val boxMaterialized = composedModifier(composer, boxModifier)
                val constructor = fi1.b
                composer.j0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.s0()
                }
                val setPolicy = fi1.f
                bf0.T(composer, boxPolicy, setPolicy)
                val setLocals = fi1.e
                bf0.T(composer, boxLocals, setLocals)
                val setHash = fi1.g
                bf0.T(composer, boxHash, setHash)
                val setChildren = fi1.h
                bf0.O(composer, setChildren)
                val setModifier = fi1.d
                bf0.T(composer, boxMaterialized, setModifier)
                var backgroundAction = composer.S()
                if (backgroundAction === empty) {
                    backgroundAction = wl9(14)
                    composer.p0(backgroundAction)
                }
                il5.a(fillMax, backgroundAction as Function1<*, *>, composer, 54)
                // Bias (0, 0.25) places the column horizontally centred and somewhat below the
                // vertical middle of the box.
                val bias = zh0(0.0f, 0.25f)
                val boxScope = mm0.a
                val base = tu5.b
                val columnModifier = yk4.H(ge8.d(boxScope.a(base, bias), 1.0f), 20.0f, 0.0f, 2)
                val horizontal = pz2.u
                val columnPolicy = nc1.a(ry(16.0f, true, vz1(26)), horizontal, composer, 54)
                val columnHash = composer.T.hashCode()
                val columnLocals = composer.l()
                val columnMaterialized = composedModifier(composer, columnModifier)
                composer.j0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.s0()
                }
                bf0.T(composer, columnPolicy, setPolicy)
                bf0.T(composer, columnLocals, setLocals)
                xt0.r(columnHash, composer, setHash, composer, setChildren)
                bf0.T(composer, columnMaterialized, setModifier)
                val bubbleModifier = yk4.G(go4.t(base, bubbleColor, eq7.b(16.0f)), 24.0f, 20.0f)
                val bubblePolicy = nc1.a(ry(14.0f, true, vz1(26)), horizontal, composer, 54)
                val bubbleHash = composer.T.hashCode()
                val bubbleLocals = composer.l()
                val bubbleMaterialized = composedModifier(composer, bubbleModifier)
                composer.j0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.s0()
                }
                bf0.T(composer, bubblePolicy, setPolicy)
                bf0.T(composer, bubbleLocals, setLocals)
                xt0.r(bubbleHash, composer, setHash, composer, setChildren)
                bf0.T(composer, bubbleMaterialized, setModifier)
                val waveModifier = ge8.l(base, 90.0f, 26.0f)
                var waveAction = composer.S()
                if (waveAction === empty) {
                    // The wave drawer captures heightsState itself, not a snapshot, so it can be
                    // created once and still draw the updated heights.
                    waveAction = se5(heightsState, 20)
                    composer.p0(waveAction)
                }
                il5.a(waveModifier, waveAction as Function1<*, *>, composer, 54)
                a09.b(
                    m0a.Z(R.string.im_voice_seconds, arrayOf<Any>(seconds.toString()), composer), null, wb1.c, yk4.w(14), null,
                    0L, null, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262122
                )
                composer.q(true)
                val hint: String
                // There are three hint cases. When not recording, text3 is shown. When recording
                // at 50 seconds or more, text2 is shown with the seconds left out of 60. Otherwise
                // text1 is shown.
                if (!recording) {
                    hint = l53.j(composer, -389933334, R.string.im_voice_text3, composer, false)
                } else if (seconds >= 50) {
                    composer.g0(-389930595)
                    // Remaining time is clamped at zero: 57 seconds shows 3, and 62 shows 0.
                    val remaining = 60 - seconds
                    hint = m0a.Z(R.string.im_voice_text2, arrayOf<Any>((if (remaining < 0) 0 else remaining).toString()), composer)
                    composer.q(false)
                } else {
                    hint = l53.j(composer, -389926838, R.string.im_voice_text1, composer, false)
                }
                // While recording, the hint uses ac1.B; otherwise it reuses the bubble colour,
                // which is then ac1.F.
                a09.b(
                    hint, null, if (recording) ac1.B else bubbleColor, yk4.w(12), null, 0L, null, ix8(3), 0L, 0, false, 0, 0, null, composer, 24576, 0,
                    261098
                )
                composer.q(true)
                composer.q(true)
            } else {
                composer.a0()
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = qq9(seconds, recording, amplitude, modifier, changed)
            }
        }

        // Same z21 shape as wrapSharedFlowCollector, but the caller's transform is used directly
        // as the block.
        @JvmStatic
        fun transformFlow(flow: p63, transform: ef3): z21 {
            return z21(transform, flow, EmptyCoroutineContext, -2, io0.SUSPEND)
        }

        // Writes value where ap1.y of the key's category says. Result 0 writes only the bundle, 1
        // writes only the parameters, 2 writes both, and any other result writes nothing.
        @JvmStatic
        fun putParameter(key: String, value: String, bundle: Bundle, parameters: ej6) {
            val category = ap1.y(parameterCategory(key))
            if (category != 0) {
                val type = fj6.IAPParameters
                if (category != 1) {
                    if (category != 2) {
                        return
                    }
                    parameters.a(type, key, value)
                    bundle.putCharSequence(key, value)
                    return
                }
                parameters.a(type, key, value)
                return
            }
            bundle.putCharSequence(key, value)
        }

        // Runs block as a database transaction. If the coroutine context already carries an a69
        // element with a transaction context, the block runs inside it; otherwise it is submitted
        // to database.d.
        @JvmStatic
        fun runInTransaction(continuation: un1, database: np7, block: Function1<Any?, Any?>): Any? {
            val transactionBlock = dw1(block, null)
            val element = continuation.context.get(a69.b) as a69?
            val transactionContext = element?.a
            if (transactionContext != null) {
                // Reusing the existing context keeps nested calls inside the outer transaction
                // instead of starting a second one.
                return qfb.P(transactionContext, transactionBlock, continuation)
            }
            // The cancellable continuation wraps the intercepted caller and is resumed by the kl1
            // task once it finishes on the executor.
            val cancellable = tz0(1, lo4.b(continuation))
            cancellable.t()
            try {
                database.d.execute(kl1(cancellable, database, transactionBlock, 3))
            } catch (e1: RejectedExecutionException) {
                cancellable.m(IllegalStateException("Unable to acquire a thread to perform the database transaction.", e1))
            }
            // Returns the suspension marker while the task is pending, or the value or exception
            // if it has already been resumed.
            return cancellable.r()
        }

        // Routes like putParameter but accepts null targets and creates a Bundle or ej6 only when
        // the category needs one. It returns both, and a category outside 0 to 2 returns the
        // inputs unchanged.
        @JvmStatic
        fun putParameterCreating(key: String, value: String?, bundle: Bundle?, parameters: ej6?): Pair<Bundle?, ej6?> {
            var targetBundle = bundle
            var targetParameters = parameters
            val category = ap1.y(parameterCategory(key))
            if (category != 0) {
                val type = fj6.IAPParameters
                if (category != 1) {
                    if (category == 2) {
                        if (targetParameters == null) {
                            targetParameters = ej6()
                        }
                        if (targetBundle == null) {
                            targetBundle = Bundle()
                        }
                        targetParameters.a(type, key, value)
                        targetBundle.putCharSequence(key, value)
                    }
                } else {
                    if (targetParameters == null) {
                        targetParameters = ej6()
                    }
                    targetParameters.a(type, key, value)
                }
            } else {
                if (targetBundle == null) {
                    targetBundle = Bundle()
                }
                targetBundle.putCharSequence(key, value)
            }
            return Pair(targetBundle, targetParameters)
        }

        // Keys that are not CaptureRequest.Key are ignored without notice.
        @JvmStatic
        fun setCaptureValue(builder: CaptureRequest.Builder, key: Any?, value: Any?) {
            if (key != null && key is CaptureRequest.Key<*>) {
                try {
                    builder.set(key as CaptureRequest.Key<Any?>, value)
                } catch (e1: IllegalArgumentException) {
                    Log.w("CXCP", "Failed to set [" + key.name + ": " + value + "] on CaptureRequest.Builder", e1)
                }
            }
        }

        @JvmStatic
        fun createFlowWrapper(source: s98): k77 {
            return k77(source)
        }

        // Applies entries in map iteration order; a later duplicate write to the same key
        // overwrites an earlier one.
        @JvmStatic
        fun setCaptureValues(builder: CaptureRequest.Builder, values: Map<*, *>) {
            for ((key, value) in values) {
                setCaptureValue(builder, key, value)
            }
        }

        @JvmStatic
        fun createFlowHolder(source: dk8): m77 {
            return m77(source)
        }

        // Substitutes each "%s" in order with the next argument rendered by safeToString.
        // Placeholders without an argument stay literal, and leftover arguments are appended in
        // brackets.
        @JvmStatic
        fun formatTemplate(template: String, vararg args: Any?): String {
            val argCount = args.size
            val perArgument = 16
            // Reserves 16 characters per argument beyond the template length; this only sizes the
            // builder and does not limit output.
            val builder = StringBuilder(template.length + argCount * perArgument)
            var argIndex = 0
            var templateStart = 0
            while (argIndex < args.size) {
                val indexOf = template.indexOf("%s", templateStart)
                // With no placeholder left, the loop stops early and the remaining arguments go to
                // the bracketed tail.
                if (indexOf == -1) break
                builder.append(template, templateStart, indexOf)
                builder.append(safeToString(args[argIndex]))
                templateStart = indexOf + 2
                argIndex++
            }
            builder.append(template, templateStart, template.length)
            // For example, "x=%s" with 1, 2, 3 gives "x=1 [2, 3]", while "a %s b %s" with 1 gives
            // "a 1 b %s".
            if (argIndex < args.size) {
                var separator = " ["
                while (argIndex < args.size) {
                    builder.append(separator)
                    builder.append(safeToString(args[argIndex]))
                    separator = ", "
                    argIndex++
                }
                builder.append(']')
            }
            return builder.toString()
        }

        // Builds ie1 mode 2 from the flow and action.
        @JvmStatic
        fun collectAction(flow: p63, action: ef3): ie1 {
            return ie1(2, flow, action)
        }

        // Maps four jla variants to fla values; any other variant throws. fromOutputPrefixType
        // below is the exact inverse, so n↔c, o↔f, p↔d and q↔e round-trip.
        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun toOutputPrefixType(variant: jla): fla {
            return when (variant) {
                jla.n -> fla.c
                jla.o -> fla.f
                jla.q -> fla.e
                jla.p -> fla.d
                else -> throw GeneralSecurityException("Unable to serialize variant: ".plus(variant.toString()))
            }
        }

        // Wraps source in a t21 with the same -2 capacity code and SUSPEND overflow used by the
        // z21 builders.
        @JvmStatic
        fun createStateFlow(source: fr5): t21 {
            return t21(source, EmptyCoroutineContext, -2, io0.SUSPEND)
        }

        // Inverse of toOutputPrefixType; an fla outside the four mapped values throws
        // GeneralSecurityException naming the value.
        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun fromOutputPrefixType(prefixType: fla): jla {
            return when (prefixType) {
                fla.c -> jla.n
                fla.f -> jla.o
                fla.d -> jla.p
                fla.e -> jla.q
                else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: ".plus(prefixType.toString()))
            }
        }

        // Delegates to m0a.z; the result may be the suspension marker.
        @JvmStatic
        fun collectWithScope(flow: p63, block: Function2<*, *, *>, continuation: un1): Any? {
            return m0a.z(flow, block, continuation)
        }

        // Retries compareAndSet while the field still holds expected, so a failed attempt with an
        // unchanged field is tried again. It returns false as soon as the field holds a different
        // reference.
        @JvmStatic
        fun compareAndSetRetry(updater: AtomicReferenceFieldUpdater<hla, Any?>, target: hla, expected: Any?, update: Any?): Boolean {
            do {
                if (updater.compareAndSet(target, expected, update)) return true
            } while (updater.get(target) === expected || updater.get(target) === expected)
            return false
        }

        // The array order fixes the order in which transform receives the values; mode 7 is the
        // five-flow form of ie1.
        @JvmStatic
        fun combineFiveFlows(first: p63, second: m77, third: m77, fourth: m77, fifth: p63, transform: hf3): ie1 {
            val array = arrayOf<p63>(first, second, third, fourth, fifth)
            return ie1(7, array, transform)
        }

        // Renders a value for formatTemplate and never throws an Exception: null becomes "null",
        // and a failing toString is logged at WARNING and replaced by a bracketed description.
        @JvmStatic
        fun safeToString(value: Any?): String {
            if (value == null) return "null"
            return try {
                value.toString()
            } catch (e1: Exception) {
                // The description is built by l53.n from the class name, "@" and the hex identity
                // hash. identityHashCode is used because the object's own hashCode may fail too.
                val className = value.javaClass.name
                val hex = Integer.toHexString(System.identityHashCode(value))
                val length = className.length
                val hexLength = hex.length
                val description = l53.n(StringBuilder(length + 1 + hexLength), className, "@", hex)
                Logger.getLogger("com.google.common.base.Strings").logp(
                    Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                    "Exception during lenientFormat for ".plus(description), e1
                )
                val exceptionClassName = e1.javaClass.name
                val capacity = description.length + 8
                val exceptionNameLength = exceptionClassName.length
                val resultBuilder = StringBuilder(capacity + exceptionNameLength + 1)
                // Produces "<", the description, " threw " and the exception class name, with ">"
                // appended last. Only Exception is caught, so an Error from toString still
                // propagates.
                m9.i(resultBuilder, "<", description, " threw ", exceptionClassName)
                resultBuilder.append(">").toString()
            }
        }

        // Same as combineFiveFlows with four sources and mode 6; the qf3 second argument is stored
        // in the p63 array as one of them.
        @JvmStatic
        fun combineFourFlows(first: m77, second: qf3, third: p63, fourth: p63, transform: gf3): ie1 {
            val array = arrayOf<p63>(first, second, third, fourth)
            return ie1(6, array, transform)
        }

        // The three-flow form is handled by o0b.s rather than by ie1 directly.
        @JvmStatic
        fun combineThreeFlows(first: m77, second: m77, third: m77, transform: ff3): ie1 {
            return o0b.s(first, second, third, transform)
        }

        // Identical to zipFlowsPair: both return s73 with mode 0.
        @JvmStatic
        fun zipFlowsWith(first: p63, second: p63, transform: ef3): s73 {
            return s73(first, second, transform, 0)
        }

        // Runs block directly unless one of database.o(), s() or p() is false and the context
        // carries an op7.a element; only that combination goes through runInTransaction.
        @JvmStatic
        fun withTransactionOrDirect(continuation: un1, database: np7, block: Function1<Any?, Any?>): Any? {
            if (!database.o() || !database.s() || !database.p()) {
                if (continuation.context.get(op7.a) == null) {
                    return block.invoke(continuation)
                }
                return runInTransaction(continuation, database, block)
            }
            return block.invoke(continuation)
        }

        // Appends an li1 wrapping block after modifier through d.
        @JvmStatic
        fun applyModifierFunction(modifier: wu5, block: ef3): wu5 {
            return modifier.d(li1(block))
        }

        // Builds one failed or3 per request, in request order. Every response shares the
        // connection, and each gets its own ny2 built from the same error.
        @JvmStatic
        fun buildBatchResponses(requests: List<*>, connection: HttpURLConnection, error: hy2): ArrayList<or3> {
            val responses = ArrayList<or3>(pb1.q(requests, 10))
            for (request in requests) {
                responses.add(or3(request as kr3, connection, ny2(error)))
            }
            return responses
        }

        // Builds a d4 from a login result bundle, or returns null when the access token or user id
        // is missing or empty.
        @JvmStatic
        fun parseLoginResult(applicationId: String, bundle: Bundle): d4? {
            // Missing expiry timestamps fall back to Date(0); the d4 is always given the current
            // time as its last-refresh date.
            val expires = fk9.F(bundle, "com.facebook.platform.extra.EXPIRES_SECONDS_SINCE_EPOCH", Date(0L))
            val permissions = bundle.getStringArrayList("com.facebook.platform.extra.PERMISSIONS")
            val accessToken = bundle.getString("com.facebook.platform.extra.ACCESS_TOKEN")
            val dataAccessExpiration = fk9.F(bundle, "com.facebook.platform.extra.EXTRA_DATA_ACCESS_EXPIRATION_TIME", Date(0L))
            if (accessToken != null && accessToken.isNotEmpty()) {
                val userId = bundle.getString("com.facebook.platform.extra.USER_ID")
                if (userId != null && userId.isNotEmpty()) {
                    val graphDomain = bundle.getString("graph_domain")
                    return d4(
                        accessToken, applicationId, userId, permissions, null, null,
                        n4.FACEBOOK_APPLICATION_SERVICE, expires, Date(), dataAccessExpiration, graphDomain
                    )
                }
            }
            return null
        }

        // Builds a d4 from an authorization bundle. It returns null when access_token is absent or
        // when fk9.U accepts it, and throws hy2 when signed_request is missing or yields no
        // user_id.
        @JvmStatic
        fun parseAccessTokenResult(permissions: Collection<*>?, bundle: Bundle, source: n4, applicationId: String): d4? {
            val expires = fk9.F(bundle, "expires_in", Date())
            val accessToken = bundle.getString("access_token")
            if (accessToken == null) return null

            var grantedPermissions = permissions
            val dataAccessExpiration = fk9.F(bundle, "data_access_expiration_time", Date(0L))
            val grantedScopes = bundle.getString("granted_scopes")
            // A non-empty granted_scopes replaces the permissions argument entirely. split keeps
            // empty items, so "a,,b" gives three entries.
            if (grantedScopes != null && grantedScopes.isNotEmpty()) {
                val scopes = grantedScopes.split(",").toTypedArray()
                grantedPermissions = ob1.e(*scopes)
            }
            val declinedScopes = bundle.getString("denied_scopes")
            val declinedPermissions = if (declinedScopes != null && declinedScopes.isNotEmpty()) {
                val scopes = declinedScopes.split(",").toTypedArray()
                ob1.e(*scopes)
            } else null
            val expiredScopes = bundle.getString("expired_scopes")
            val expiredPermissions = if (expiredScopes != null && expiredScopes.isNotEmpty()) {
                val scopes = expiredScopes.split(",").toTypedArray()
                ob1.e(*scopes)
            } else null
            if (fk9.U(accessToken)) return null

            val graphDomain = bundle.getString("graph_domain")
            val signedRequest = bundle.getString("signed_request")
            if (signedRequest == null || signedRequest.isEmpty()) {
                throw hy2("Authorization response does not contain the signed_request")
            }
            var userId: String? = null
            try {
                // The payload is taken only when signed_request has exactly two dot-separated
                // parts: "sig.payload" decodes "payload". Any other count leaves userId null and
                // leads to the throw below.
                val parts = signedRequest.split(".").toTypedArray()
                if (parts.size == 2) {
                    // Flag 0 is Base64.DEFAULT; malformed input makes decode throw
                    // IllegalArgumentException, which these catches do not handle.
                    val decoded = Base64.decode(parts[1], 0)
                    userId = JSONObject(String(Objects.requireNonNull(decoded), Charsets.UTF_8)).getString("user_id")
                }
            } catch (e1: UnsupportedEncodingException) {
                userId = null
            } catch (e1: JSONException) {
                userId = null
            }
            if (userId == null) {
                throw hy2("Failed to retrieve user_id from signed_request")
            }
            return d4(accessToken, applicationId, userId, grantedPermissions, declinedPermissions, expiredPermissions, source, expires, Date(), dataAccessExpiration, graphDomain)
        }

        // Returns null unless both id_token and expected are non-empty; any exception from
        // building the i60 is rethrown as hy2 with the same message and cause.
        @JvmStatic
        fun parseIdTokenResult(expected: String?, bundle: Bundle): i60? {
            val idToken = bundle.getString("id_token")
            if (idToken == null || idToken.isEmpty() || expected == null || expected.isEmpty()) return null
            return try {
                i60(idToken, expected)
            } catch (e1: Exception) {
                throw hy2(e1.message, e1)
            }
        }

        // Turns one batch item, a JSONObject with "code" and "body", into an or3. Structured error
        // bodies become an ny2; otherwise the body is returned as an object, array or null value.
        @JvmStatic
        @Throws(JSONException::class)
        fun parseSingleResponse(request: kr3, connection: HttpURLConnection, result: Any?, originalResult: Any?): or3 {
            var value: Any? = result
            val manager = jb1.h
            if (result is JSONObject) {
                val error: ny2? = try {
                    run parse@{
                        // An item without "code" is not examined for errors at all and goes
                        // straight to body extraction.
                        if (!result.has("code")) {
                            return@parse null
                        }
                        val code = result.getInt("code")
                        val body = fk9.K(result, "body", "FACEBOOK_NON_JSON_RESULT")
                        if (body != null && body is JSONObject) {
                            var subcode = -1
                            val type: String?
                            val message: String?
                            val userMessage: String?
                            val userTitle: String?
                            val isTransient: Boolean
                            val hasError: Boolean
                            val errorCode: Int
                            // Error fields come from a nested "error" object when present.
                            // Otherwise the flat error_code, error_msg and error_reason keys are
                            // used, and a body with none of these carries no error.
                            if (body.has("error")) {
                                val errorObject = fk9.K(body, "error", null) as JSONObject?
                                type = errorObject?.optString("type", null)
                                message = errorObject?.optString("message", null)
                                errorCode = errorObject?.optInt("code", -1) ?: -1
                                if (errorObject != null) {
                                    subcode = errorObject.optInt("error_subcode", -1)
                                }
                                userMessage = errorObject?.optString("error_user_msg", null)
                                userTitle = errorObject?.optString("error_user_title", null)
                                isTransient = errorObject?.optBoolean("is_transient", false) ?: false
                                hasError = true
                            } else if (!body.has("error_code") && !body.has("error_msg") && !body.has("error_reason")) {
                                errorCode = -1
                                hasError = false
                                isTransient = false
                                type = null
                                message = null
                                userTitle = null
                                userMessage = null
                                subcode = -1
                            } else {
                                type = body.optString("error_reason", null)
                                message = body.optString("error_msg", null)
                                errorCode = body.optInt("error_code", -1)
                                subcode = body.optInt("error_subcode", -1)
                                isTransient = false
                                hasError = true
                                userTitle = null
                                userMessage = null
                            }
                            if (hasError) {
                                return@parse ny2(code, errorCode, subcode, type, message, userTitle, userMessage, originalResult, null, isTransient)
                            }
                        }
                        // Without a structured error, a status outside 200 to 299 still yields a
                        // generic ny2 with -1 codes. For example, code 404 with body {} gives
                        // ny2(404, -1, -1, ...).
                        if (code > 299 || 200 > code) {
                            if (result.has("body")) {
                                // Fails with a cast error when the body is not a JSON object.
                                fk9.K(result, "body", "FACEBOOK_NON_JSON_RESULT") as JSONObject?
                            }
                            ny2(code, -1, -1, null, null, null, null, originalResult, null, false)
                        } else {
                            null
                        }
                    }
                } catch (e1: JSONException) {
                    null
                }
                if (error != null) {
                    Log.e("or3", error.toString())
                    // When b of the built error is 190 and the request's token is the current one,
                    // the token is cleared. The exception is c equal to 493 with an unexpired
                    // current token: then the stored token is saved again with fresh dates.
                    if (error.b == 190) {
                        val token = request.a
                        if (token != null) {
                            if (token == cd.F()) {
                                if (error.c != 493) {
                                    manager.v().N(null, true)
                                } else {
                                    val current = cd.F()
                                    if (current != null && !Date().after(current.a)) {
                                        val previousToken = manager.v().c as d4?
                                        if (previousToken != null) {
                                            val refreshed = d4(previousToken.e, previousToken.h, previousToken.i, previousToken.b, previousToken.c, previousToken.d, previousToken.f, Date(), Date(), previousToken.j)
                                            manager.v().N(refreshed, true)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return or3(request, connection, error)
                }
                // A successful body is returned as text plus object for a JSONObject, or as an
                // array for a JSONArray; any other body is reported as JSONObject.NULL.
                val body = fk9.K(result, "body", "FACEBOOK_NON_JSON_RESULT")
                if (body is JSONObject) {
                    return or3(request, connection, body.toString(), body)
                }
                if (body is JSONArray) {
                    return or3(request, connection, null, body, null)
                }
                value = JSONObject.NULL
            }
            // A result that is neither a JSONObject nor JSONObject.NULL throws hy2 naming its
            // class; the NULL case yields an or3 whose text is "null".
            if (value !== JSONObject.NULL) {
                throw hy2("Got unexpected object type in response, class: ".plus(value!!.javaClass.simpleName))
            }
            return or3(request, connection, value.toString(), null)
        }

        // Reads the whole stream, parses it as JSON and matches results to batch requests by
        // index. The response must be an array the same size as the batch.
        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun parseBatchResponses(stream: InputStream, connection: HttpURLConnection, batch: mr3): ArrayList<or3> {
            val responseText = fk9.i0(stream)
            synchronized(ry2.b) { }
            val parsed: Any = JSONTokener(responseText).nextValue()
            val size = batch.b.size
            val list = ArrayList<or3>(size)
            var results: Any = parsed
            // A single request's response is a bare body, so it is wrapped as [{"body": parsed,
            // "code": status}] to match the batch shape. If reading responseCode fails, an error
            // or3 is added and results stays as parsed.
            if (size == 1) {
                val request = batch.get(0) as kr3
                try {
                    val wrapper = JSONObject()
                    wrapper.put("body", parsed)
                    wrapper.put("code", connection.responseCode)
                    val array = JSONArray()
                    array.put(wrapper)
                    results = array
                } catch (e1: JSONException) {
                    list.add(or3(request, connection, ny2(e1)))
                } catch (e1: IOException) {
                    list.add(or3(request, connection, ny2(e1)))
                }
            }
            if (results is JSONArray && results.length() == size) {
                val length = results.length()
                var index = 0
                while (index < length) {
                    val request = batch.get(index) as kr3
                    // Per-item failures become an error or3 for that request, so one malformed
                    // item does not stop the others from being parsed.
                    try {
                        val item = results.get(index)
                        list.add(parseSingleResponse(request, connection, item, parsed))
                    } catch (e1: JSONException) {
                        list.add(or3(request, connection, ny2(e1)))
                    } catch (e1: hy2) {
                        list.add(or3(request, connection, ny2(e1)))
                    }
                    index++
                }
                synchronized(ry2.b) { }
                return list
            }
            // A non-array response or a length mismatch fails the whole batch. For example, three
            // requests answered by two results throw here.
            throw hy2("Unexpected number of results")
        }

        // Delegates to sl0.v, returning whatever p63 it builds from the flow.
        @JvmStatic
        fun wrapFlowForCollection(flow: p63): p63 {
            return sl0.v(flow)
        }
    }

    /**
     * Forwards all four arguments to this instance's cache through Y, in the same order.
     */
    fun dispatchEditState(state: rx, request: lf8, scope: ow1, listener: cj6) {
        cache.Y(state, request, scope, listener)
    }
}
