/*
 * Gathers unrelated static helpers under an abstract base whose six abstract members act on an r1
 * future and its i1 listeners and q1 waiters. The companion resolves serializers from type
 * descriptors: findSerializerOrNull resolves argument types recursively through
 * typeArgumentSerializers and findSerializer, then tries caches, the built-in collection mapping
 * in serializerFor, the module and an interface fallback. Coroutine helpers chain delayFor into
 * durationToMillis and delayMillis, which takes its scheduler from delayOf, and launchStateFlow
 * uses upstreamConfig to unwrap a fused flow before launching. Composable functions render emoji
 * text, delivery icons, message bubbles and a spinning sending icon. Each registers a restart
 * lambda after its body. The rest covers tolerant string formatting, float and hash bit math, and
 * process-name lookup, which isMainProcess builds on.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import com.zalriren.lito.R
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KTypeProjection

/**
 * All six members are abstract, so how the listener, value and waiter fields of an r1 are swapped
 * or taken depends entirely on the subclass in use.
 */
abstract class DelayHelper {
    abstract fun compareAndSetListeners(future: r1, expect: i1?, update: i1?): Boolean

    abstract fun compareAndSetValue(future: r1, expect: Any?, update: Any?): Boolean

    abstract fun takeListeners(future: r1): i1?

    abstract fun takeWaiters(future: r1): q1?

    abstract fun setNext(waiter: q1, next: q1)

    abstract fun setThread(waiter: q1, thread: Thread)

    abstract fun compareAndSetWaiters(future: r1, expect: q1, update: q1): Boolean

    companion object {

        @JvmField
        val contentLambda: wg1 = wg1(ContentLambda(10), false, -2087309655)

        /**
         * These shared singletons are each created once with a fixed constructor argument and read
         * directly as static fields.
         */
        @JvmField
        val sharedLambda: SharedLambda = SharedLambda(8)

        @JvmField
        val sharedCallback: SharedCallback = SharedCallback(2)

        @JvmField
        val sharedFunction: SharedFunction = SharedFunction(28)

        /**
         * 线性插值整数
         */
        @JvmStatic
        fun lerpInt(fraction: Float, start: Int, end: Int): Int {
            // Rounds the scaled span instead of truncating it. With start 10, end 20 and fraction
            // 0.25 the span is 10, 2.5 rounds half up to 3, and the result is 13. Fractions
            // outside 0..1 extrapolate past either end.
            return start + Math.round((end - start).toDouble() * fraction).toInt()
        }

        /**
         * Argument serializers are read by position, so the list must hold at least as many
         * entries as the matched branch reads: one for collections and arrays, two for maps,
         * entries and pairs, three for m89. Too few throws IndexOutOfBoundsException.
         */
        @JvmStatic
        fun serializerFor(
            kClass: u81,
            typeArgSerializers: ArrayList<dt4>,
            elementClass: Function0<*>,
        ): dt4? {
            // Branches are tested top to bottom. List, MutableList, ArrayList and Collection all
            // get az with 0, HashSet gets az with 1 and the other set types get az with 2. Maps
            // split the same way between hu3 with 0 and 1.
            val serializer: dt4? = when {
                kClass == ua7.a(Collection::class.java) ||
                        kClass == ua7.a(List::class.java) ||
                        kClass == ua7.a(MutableList::class.java) ||
                        kClass == ua7.a(ArrayList::class.java) -> az(typeArgSerializers[0], 0)

                kClass == ua7.a(HashSet::class.java) -> az(typeArgSerializers[0], 1)
                kClass == ua7.a(Set::class.java) ||
                        kClass == ua7.a(MutableSet::class.java) ||
                        kClass == ua7.a(LinkedHashSet::class.java) -> az(typeArgSerializers[0], 2)

                kClass == ua7.a(HashMap::class.java) -> hu3(typeArgSerializers[0], typeArgSerializers[1], 0)
                kClass == ua7.a(Map::class.java) ||
                        kClass == ua7.a(MutableMap::class.java) ||
                        kClass == ua7.a(LinkedHashMap::class.java) -> hu3(typeArgSerializers[0], typeArgSerializers[1], 1)

                kClass == ua7.a(Map.Entry::class.java) -> gi5(typeArgSerializers[0], typeArgSerializers[1], 0)
                kClass == ua7.a(Pair::class.java) -> gi5(typeArgSerializers[0], typeArgSerializers[1], 1)
                kClass == ua7.a(m89::class.java) ->
                    n89(typeArgSerializers[0], typeArgSerializers[1], typeArgSerializers[2])

                // The array check runs on the Java class. elementClass is invoked only in this
                // branch, so callers can supply the element class lazily.
                cp0.t(kClass).isArray -> {
                    val arrayElementClass = elementClass.invoke() as u81
                    sa7(arrayElementClass, typeArgSerializers[0])
                }

                else -> null
            }
            // With no built-in match, the argument serializers are spread into b11.i together with
            // the Java class, and that result may itself be null.
            if (serializer == null) {
                val serializers = typeArgSerializers.toTypedArray()
                return b11.i(cp0.t(kClass), *serializers)
            }
            return serializer
        }

        @JvmStatic
        fun wu5.withLayer(value: Float): wu5 {
            // Zero returns the receiver itself, so no sz1.D wrapper is created. Any other value is
            // passed with fixed zeros, a null and a fixed mask.
            if (value == 0f) return this
            return sz1.D(this, 0.0f, 0.0f, 0.0f, value, null, 524031)
        }

        @JvmStatic
        fun findSerializer(module: kx1, type: et4): dt4 {
            // This is the strict form of the lookup. A null from findSerializerOrNull with
            // failOnMissing true becomes an i58 built from the type's class.
            return findSerializerOrNull(module, type, true)
                ?: throw i58(q67.y(q67.u(type)))
        }

        @JvmStatic
        fun findSerializerOrNull(
            module: kx1,
            type: et4,
            failOnMissing: Boolean,
        ): dt4? {
            // Resolution has two stages: cached serializers first, then built ones. A nullable
            // type reads a separate cache or has its result wrapped with pv1.M at the end.
            val kClass = q67.u(type)
            val nullable = type.b()
            val typeArgs: Iterable<*> = type.c()
            val typeArgumentTypes = ArrayList<et4>(pb1.q(typeArgs, 10))
            val iterator = typeArgs.iterator()
            while (iterator.hasNext()) {
                val projection = iterator.next() as KTypeProjection
                // A star projection has no type, so xf0.l is called and the whole lookup returns
                // null before any cache is consulted.
                val argType = projection.type as et4?
                if (argType == null) {
                    xf0.l("Star projections in type arguments are not allowed, but had null")
                    return null
                }
                typeArgumentTypes.add(argType)
            }

            // 1. 缓存中的序列化器
            val cached: dt4? = if (typeArgumentTypes.isEmpty()) {
                // A non-generic class reads cache b when nullable and cache a otherwise. An
                // interface that module.i can resolve skips the cache and goes on to the second
                // stage.
                if (!cp0.t(kClass).isInterface || module.i(kClass, lq2.a) == null) {
                    if (nullable) q58.b.t(kClass) else q58.a.t(kClass)
                } else {
                    null
                }
            } else if (!module.a) {
                val found: Any? = if (!nullable) {
                    q58.c.h(kClass, typeArgumentTypes)
                } else {
                    q58.d.h(kClass, typeArgumentTypes)
                }
                (if (found is mn7) null else found) as dt4?
            } else {
                null
            }
            if (cached != null) {
                return cached
            }

            // 2. 内置、模块或接口序列化器
            val serializer: dt4? = if (typeArgumentTypes.isEmpty()) {
                // Order matters: built-ins first, then the module's serializer, and for an
                // interface an sv6 over its class as the last resort. A plain class matched by
                // none of these returns null.
                builtinSerializer(kClass)
                    ?: module.i(kClass, lq2.a)
                    ?: if (cp0.t(kClass).isInterface) sv6(kClass) else null
            } else {
                // Arguments are resolved before the class. With failOnMissing false, one
                // unresolved argument makes the whole lookup null; with true, findSerializer
                // throws instead.
                val argSerializers = typeArgumentSerializers(module, typeArgumentTypes, failOnMissing)
                    ?: return null
                // b58 over the argument types fills the elementClass supplier, which serializerFor
                // invokes only in its array branch.
                serializerFor(kClass, argSerializers, b58(typeArgumentTypes, 1))
                    ?: module.i(kClass, argSerializers)
                    ?: if (cp0.t(kClass).isInterface) sv6(kClass) else null
            }
            if (serializer != null) {
                return if (nullable) pv1.M(serializer) else serializer
            }
            return null
        }

        @JvmStatic
        fun builtinSerializer(kClass: u81): dt4? {
            // First asks b11.i with the Java class and no argument serializers, then looks the
            // class up in the lz6.a map.
            return b11.i(cp0.t(kClass)) ?: lz6.a.get(kClass) as dt4?
        }

        @JvmStatic
        fun typeArgumentSerializers(module: kx1, types: List<et4>, failOnMissing: Boolean): ArrayList<dt4>? {
            // The result keeps the order of types, which serializerFor relies on for positional
            // indexing. Nested generics such as Map<String, List<Int>> recurse through
            // findSerializer or findSerializerOrNull, and an empty type list yields an empty
            // result.
            if (failOnMissing) {
                val serializers = ArrayList<dt4>(pb1.q(types, 10))
                for (type in types) {
                    serializers.add(findSerializer(module, type))
                }
                return serializers
            }
            val serializers = ArrayList<dt4>(pb1.q(types, 10))
            for (type in types) {
                // Stops at the first unresolved type and returns null instead of a partial list.
                val serializer = findSerializerOrNull(module, type, false) ?: return null
                serializers.add(serializer)
            }
            return serializers
        }

        /**
         * 把矩形的宽高打包为一个 Long（高 32 位为宽，低 32 位为高）
         */
        @JvmStatic
        fun rectSize(rect: ia7): Long {
            // Stores raw float bit patterns. For a 10 by 4 rect, the bits of 10f go in the upper
            // 32 bits and those of 4f in the lower 32.
            val width = rect.c - rect.a
            val height = rect.d - rect.b
            val widthBits = width.toRawBits().toLong()
            // Converting the height's Int bits to Long sign-extends them. The 0xffffffff mask
            // stops a negative height, whose top bit is set, from overwriting the width half.
            return (height.toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32)
        }

        @JvmStatic
        fun mixHash(hashCode: Int): Int {
            // Multiplies by a first constant and keeps the low 32 bits, rotates left by 15, then
            // multiplies by a second constant and truncates again. The Long arithmetic gives the
            // same result as wrapping Int multiplication.
            return (Integer.rotateLeft((hashCode * -862048943L).toInt(), 15) * 461845907L).toInt()
        }

        @JvmStatic
        fun mixedHashOf(value: Any?): Int {
            // Null hashes as 0 before mixing, so null collides with any value whose hashCode is 0.
            return mixHash(value?.hashCode() ?: 0)
        }

        @JvmStatic
        fun launchStateFlow(flow: p63, scope: lp1, started: la8, initialValue: Any?): m77 {
            // A fused flow is unwrapped here, so its own context becomes the launch context and
            // its upstream is what the coroutine collects.
            val config = upstreamConfig(flow)
            val state = ek8.a(initialValue)
            val context = config.e as CoroutineContext
            val upstream = config.c as p63
            // The coroutine is launched in scope with ek8.a(initialValue) as the shared state, and
            // m77 over that state returns immediately without waiting for a first emission. When
            // started is ka8.a the start mode is DEFAULT; for any other value it is UNDISPATCHED.
            qfb.B(
                scope,
                context,
                if (started == ka8.a) op1.DEFAULT else op1.UNDISPATCHED,
                lk(started, upstream, state, initialValue, null),
            )
            return m77(state)
        }

        @JvmStatic
        fun runScoped(block: Function2<*, *, *>, continuation: vn1): Any? {
            // The caller's continuation is wrapped in a yn8 on its own context. lw.Q receives that
            // yn8 twice along with true and the block.
            val coroutine = yn8(continuation, continuation.context)
            return lw.Q(coroutine, true, coroutine, block)
        }

        @JvmStatic
        fun durationToMillis(duration: Long): Long {
            // Non-positive durations give 0.
            if (duration > 0L) {
                // A positive duration is first combined through gk2.f with a duration of 999999
                // nanoseconds from e66.C0.
                val rounded = gk2.f(duration, e66.C0(999999L, lk2.NANOSECONDS))
                // When the low bit of the combined value is set and gk2.e is false, the value is
                // shifted right by one and returned. Otherwise gk2.g converts it to milliseconds.
                if ((rounded.toInt() and 1) == 1 && !gk2.e(rounded)) {
                    return rounded shr 1
                }
                return gk2.g(rounded, lk2.MILLISECONDS)
            }
            return 0L
        }

        /**
         * 把两个打包的 Int 转成两个打包的 Float
         */
        @JvmStatic
        fun intPairToFloatPair(packed: Long): Long {
            // Each 32-bit half is read as a signed Int, converted to Float and stored as its bit
            // pattern. For example, upper 3 and lower 7 become the bits of 3f and 7f in the same
            // halves. The mask on the lower half stops a negative float's sign extension from
            // spilling into the upper half.
            val firstBits = (packed shr 32).toInt().toFloat().toRawBits().toLong()
            return ((packed and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL) or (firstBits shl 32)
        }

        @JvmStatic
        fun textStyleOf(style: r16, composer: wg3): aj8? {
            composer.j(cj5.a) as q16
            // Ordinals 0 to 5 map in order to q16.b through q16.g. Any other ordinal calls xf0.k
            // and yields null.
            return when (style.ordinal) {
                0 -> q16.b
                1 -> q16.c
                2 -> q16.d
                3 -> q16.e
                4 -> q16.f
                5 -> q16.g
                else -> {
                    xf0.k()
                    null
                }
            }
        }

        @JvmStatic
        fun wu5.thenElement(element: zn): wu5 {
            // Wraps element in a da2 and passes it to the receiver's d.
            return d(da2(element))
        }

        @JvmStatic
        fun encodeToTree(json: pq4, value: Any?, serializer: dt4): gr4 {
            // holder is handed to the ds4 writer through tx6, and its field a is read back once g
            // has encoded the value with the serializer.
            val holder = qa7(0)
            ds4(json, tx6(holder, 1), 1).g(serializer, value)
            val result = holder.a
            // If encoding left the field unset, Intrinsics.g is given the name result and a
            // NullPointerException is thrown.
            if (result == null) {
                Intrinsics.g("result")
                throw NullPointerException()
            }
            return result as gr4
        }

        @JvmStatic
        fun lenientToString(value: Any?): String {
            // A throwing toString never escapes from here. Null prints as null.
            if (value == null) {
                return "null"
            }
            return try {
                value.toString()
            } catch (e: Exception) {
                // The fallback string is built from the class name, @ and the hex identity hash,
                // so it is available even though toString failed. It is logged with the exception
                // at WARNING level, then returned through xt0.m together with the exception's
                // class name.
                val objectToString = m9.d(value.javaClass.name, "@", Integer.toHexString(System.identityHashCode(value)))
                Logger.getLogger("com.google.common.base.Strings")
                    .logp(
                        Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                        "Exception during lenientFormat for " + objectToString, e,
                    )
                xt0.m("<", objectToString, " threw ", e.javaClass.name, ">")
            }
        }

        @JvmStatic
        fun lenientFormat(template: String, vararg args: Any?): String {
            // Substitutes each %s in order with lenientToString of the next argument, and leaves
            // other % sequences untouched. The capacity of 16 characters per argument plus the
            // template length only presizes the builder.
            val builder = StringBuilder(args.size * 16 + template.length)
            var argIndex = 0
            var templateStart = 0
            while (argIndex < args.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                // Surplus placeholders stay literal: template a %s b %s with a single argument 1
                // gives a 1 b %s.
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(lenientToString(args[argIndex]))
                // Skips the two placeholder characters so the next search starts after them.
                templateStart = placeholderStart + 2
                argIndex++
            }
            builder.append(template, templateStart, template.length)
            // 多余的参数以 [a, b] 形式追加
            if (argIndex < args.size) {
                var separator = " ["
                while (argIndex < args.size) {
                    builder.append(separator)
                    builder.append(lenientToString(args[argIndex]))
                    argIndex++
                    separator = ", "
                }
                builder.append(']')
            }
            return builder.toString()
        }

        /**
         * ZigZag 解码
         */
        @JvmStatic
        fun decodeZigZag(value: Int): Int {
            // The unsigned shift halves the value, and the negated low bit is all ones for odd
            // input, which flips every bit. So 4 gives 2, 3 gives 1 xor -1 = -2, 1 gives -1, and 0
            // gives 0.
            return (value ushr 1) xor -(value and 1)
        }

        @JvmStatic
        fun keysOf(value: String): ki {
            return ki(d88.b(value))
        }

        /**
         * 带内联表情的文本，表情以 "lito:emoji:" 开头的占位符渲染
         */
        @JvmStatic
        fun emojiText(
            text: String,
            modifier: wu5?,
            color: Long,
            fontSize: Long,
            lineHeight: Long,
            maxLines: Int,
            overflow: Int,
            emojiSize: Float,
            composer: wg3,
            changed: Int,
            defaults: Int,
        ) {
            // Opens a group with a fixed key. The closing lines register EmojiTextRestart so the
            // same function can be re-run with the resolved values.
            composer.h0(94411643)
            var currentModifier = modifier
            var currentMaxLines = maxLines
            var currentOverflow = overflow
            var currentEmojiSize = emojiSize
            // Builds the dirty mask. Each parameter has its own bit pair, set to the higher value
            // when the composer reports a change for it and the lower one otherwise. A parameter
            // flagged in defaults gets both bits of its pair, such as 0x30 for modifier, because
            // its value is replaced inside the body.
            var dirty = changed or (if (composer.f(text)) 4 else 2)
            val modifierDefault = defaults and 2
            dirty = if (modifierDefault != 0) {
                dirty or 0x30
            } else {
                dirty or (if (composer.f(modifier)) 32 else 16)
            }
            dirty = dirty or (if (composer.e(color)) 256 else 128)
            val maxLinesDefault = defaults and 0x20
            if (maxLinesDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.d(maxLines)) 131072 else 65536)
            }
            val overflowDefault = defaults and 0x40
            if (overflowDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.d(overflow)) 1048576 else 524288)
            }
            val emojiSizeDefault = defaults and 0x80
            if (emojiSizeDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.c(emojiSize)) 8388608 else 4194304)
            }
            // The body runs only when X returns true. X is given the low dirty bit and whether the
            // masked bits differ from 4793490. Otherwise a0 is called and nothing is emitted here.
            if (composer.X(dirty and 1, (dirty and 0x492493) != 4793490)) {
                // Defaults are applied only inside the running body: modifier becomes tu5.b,
                // maxLines Int.MAX_VALUE, overflow 1 and the emoji size 20f.
                if (modifierDefault != 0) {
                    currentModifier = tu5.b
                }
                if (maxLinesDefault != 0) {
                    currentMaxLines = Int.MAX_VALUE
                }
                if (overflowDefault != 0) {
                    currentOverflow = 1
                }
                if (emojiSizeDefault != 0) {
                    currentEmojiSize = 20.0f
                }
                // The text pair reads 4 only when composer.f reported a text change at the top.
                val textChanged = (dirty and 0xe) == 4
                val empty = mi1.a
                // Three remembered values follow in the same order on every pass: matches,
                // annotated text and inline content. Each is recomputed when its inputs changed or
                // the slot read by S equals mi1.a, and is then stored with p0.
                var remembered = composer.S()
                if (textChanged || remembered == empty) {
                    remembered = EmojiParser.parse(text)
                    composer.p0(remembered)
                }
                val matches = remembered as List<*>

                val annotatedChanged = textChanged or composer.f(matches)
                var annotated = composer.S()
                if (annotatedChanged || annotated == empty) {
                    // Plain text between matches is appended with c, and each match becomes an
                    // entry keyed by the prefix plus its code. For hi :x: yo with one match
                    // spanning 3 to 6, this appends hi , the entry for that code, then yo with its
                    // leading space. Matches must be sorted and non-overlapping, or substring
                    // throws.
                    val builder = cq()
                    var start = 0
                    for (item in matches) {
                        val match = item as EmojiMatch
                        builder.c(text.substring(start, match.start))
                        g77.e(builder, "lito:emoji:" + match.code, match.code)
                        start = match.end
                    }
                    builder.c(text.substring(start))
                    annotated = builder.h()
                    composer.p0(annotated)
                }
                val annotatedText = annotated as eq

                // Converts the emoji size through the s92 read from oj1.h. The converted value is
                // used for both sides of each placeholder and also decides whether the inline map
                // is rebuilt.
                val emojiSizeSp = (composer.j(oj1.h) as s92).p(currentEmojiSize)
                val inlineChanged = composer.f(matches) or composer.e(emojiSizeSp)
                var inlineContent = composer.S()
                if (inlineChanged || inlineContent == empty) {
                    // Duplicate codes share one inline entry: only the first match for each code
                    // is kept, and the LinkedHashMap keeps first-seen order.
                    val seenCodes = HashSet<Any?>()
                    val distinctMatches = ArrayList<Any?>()
                    for (item in matches) {
                        if (seenCodes.add((item as EmojiMatch).code)) {
                            distinctMatches.add(item)
                        }
                    }
                    val capacity = ui5.c(pb1.q(distinctMatches, 10))
                    // The map's initial capacity is never below 16.
                    val content = LinkedHashMap<String, wi4>(if (capacity < 16) 16 else capacity)
                    val size = distinctMatches.size
                    var index = 0
                    while (index < size) {
                        val match = distinctMatches[index] as EmojiMatch
                        index++
                        val key = m9.c("lito:emoji:", match.code)
                        // Every placeholder is square, using the converted emoji size for both
                        // dimensions, and its content is an EmojiInlineContent over the match.
                        val placeholder = ks6(emojiSizeSp, emojiSizeSp)
                        val emojiContent = wg1(EmojiInlineContent(match, 0), true, 1527805966)
                        content.put(key, wi4(placeholder, emojiContent))
                    }
                    composer.p0(content)
                    inlineContent = content
                }
                // The inline map's keys use the same prefix-plus-code strings as the annotated
                // text entries, so each entry finds its content. The packed integers are derived
                // from dirty by masking and shifting.
                a09.c(
                    annotatedText, currentModifier, color, fontSize, null, 0L, null, lineHeight, currentOverflow,
                    false, currentMaxLines, 0, inlineContent as Map<*, *>, null, null, composer,
                    (dirty and 0x3f0) or 0x6000,
                    0x30 or ((dirty shr 12) and 0x380) or ((dirty shr 3) and 0xe000),
                    436200,
                )
            } else {
                composer.a0()
            }
            // Restarts receive the substituted defaults, while changed and defaults are passed
            // through unchanged.
            val scope = composer.v()
            if (scope != null) {
                scope.d = EmojiTextRestart(
                    text, currentModifier, color, fontSize, lineHeight, currentMaxLines, currentOverflow,
                    currentEmojiSize, changed, defaults,
                )
            }
        }

        /**
         * 消息投递状态图标（已读、重发、发送中、已发送）
         */
        @JvmStatic
        fun deliveryIndicator(status: DeliveryStatus?, onClick: Function0<*>, composer: wg3, changed: Int) {
            // Chooses an icon by status. READ, FAILED and any other status, including null, show a
            // 12-sized clickable image. SENDING shows sendingIndicator at 14 and never receives
            // onClick.
            composer.h0(1695999622)
            // Status is tracked by ordinal, with -1 for null. Bits already in changed for status
            // or onClick are trusted and not checked again.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.d(if (status == null) -1 else status.ordinal)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(onClick)) 32 else 16)
            }
            if (composer.X(dirty and 1, (dirty and 0x13) != 18)) {
                val modifier = mx1.U(tu5.b, "message-delivery-indicator")
                // Null falls into the else branch and shows the sent icon.
                when (status) {
                    DeliveryStatus.READ -> {
                        // Each branch is wrapped in g0 with a distinct key and closed by q(false),
                        // so each status keeps its own group.
                        composer.g0(2063038338)
                        a11.c(
                            ew.Z(R.drawable.icon_chat_msg_read, 0, composer), null,
                            dg6.D(ge8.k(modifier, 12.0f), false, null, ep7(0), onClick, 11), null, null, 0.0f, null,
                            composer, 56, 120,
                        )
                        composer.q(false)
                    }

                    DeliveryStatus.FAILED -> {
                        composer.g0(2063047560)
                        a11.c(
                            ew.Z(R.drawable.icon_chat_msg_retry_send, 0, composer), null,
                            dg6.D(ge8.k(modifier, 12.0f), false, null, ep7(0), onClick, 11), null, null, 0.0f, null,
                            composer, 56, 120,
                        )
                        composer.q(false)
                    }

                    DeliveryStatus.SENDING -> {
                        composer.g0(2063056802)
                        sendingIndicator(ge8.k(modifier, 14.0f), composer, 6)
                        composer.q(false)
                    }

                    else -> {
                        composer.g0(2063059490)
                        a11.c(
                            ew.Z(R.drawable.icon_chat_msg_sent, 0, composer), null,
                            dg6.D(ge8.k(modifier, 12.0f), false, null, ep7(0), onClick, 11), null, null, 0.0f, null,
                            composer, 56, 120,
                        )
                        composer.q(false)
                    }
                }
            } else {
                composer.a0()
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = ComposeLambda(status, changed, 2, onClick)
            }
        }

        @JvmStatic
        fun messageBubble(
            message: ChatMessage,
            painter: om6,
            onClick: Function0<*>,
            onLongClick: Function0<*>,
            modifier: wu5,
            text: String,
            items: List<*>,
            onCardAction: Function1<*, *>,
            highlighted: Boolean,
            grouped: Boolean,
            onRetry: Function0<*>,
            onSelect: Function1<*, *>,
            bubbleModifier: wu5,
            darkTheme: Boolean,
            composer: wg3,
            changed: Int,
        ) {
            // Lays out the message column. MessageBubbleContent is composed under the oj1.n value
            // paired with dv4.Ltr, followed by one card per segment that has text in the current
            // app language.
            composer.h0(-1033031314)
            val dirty = changed or (if (composer.h(message)) 4 else 2) or (if (composer.h(painter)) 32 else 16) or
                    (if (composer.h(onClick)) 256 else 128) or (if (composer.h(onLongClick)) 2048 else 1024) or
                    (if (composer.f(modifier)) 16384 else 8192) or (if (composer.f(text)) 131072 else 65536) or
                    // The pair for items is always 0x180000 and never compared. items is resolved
                    // separately below.
                    0x180000 or (if (composer.h(onCardAction)) 8388608 else 4194304) or
                    (if (composer.g(highlighted)) 67108864 else 33554432) or
                    (if (composer.g(grouped)) 536870912 else 268435456)
            val dirty1 = (if (composer.h(onRetry)) 4 else 2) or (if (composer.h(onSelect)) 32 else 16) or
                    (if (composer.f(bubbleModifier)) 256 else 128) or (if (composer.g(darkTheme)) 2048 else 1024)
            val currentItems: List<*>
            // The body runs if either mask differs from its unchanged pattern: dirty covers the
            // first ten parameters and dirty1 the last four.
            if (composer.X(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x493) != 1170)) {
                composer.c0()
                val resolvedItems: List<*>
                // The passed items are kept only when bit 1 of changed is set and D returns false.
                // Otherwise resolvedItems is lq2.a.
                if ((changed and 1) != 0 && !composer.D()) {
                    composer.a0()
                    resolvedItems = items
                } else {
                    resolvedItems = lq2.a
                }
                composer.r()
                // Each link in the quote chain is null-safe, so a message without a quote gives a
                // null quoted.
                val quoted = message.quote?.source?.message
                // The language code read here decides which segments show, so changing the app
                // language can change the number of cards.
                val language = (composer.j(AppLanguageLocals.localLanguage) as AppLanguage).code
                val itemModifier = yk4.H(ge8.d(tu5.b, 1.0f), 0.0f, 6.0f, 1)
                val fillModifier = ge8.d(modifier, 1.0f)
                val measurePolicy = nc1.a(ah4.c_2, pz2.t, composer, 0)
                val compositeKey = java.lang.Long.hashCode(composer.T)
                val locals = composer.l()
                val materialized = o21.Y(composer, fillModifier)
                val constructor = fi1.b
                // Starts the layout node. k creates it with fi1.b when S is true, otherwise s0
                // runs. bf0 then applies measurePolicy, locals, compositeKey and the materialized
                // modifier with the fi1 setters. The q(true) near the end closes this node.
                composer.j0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.s0()
                }
                bf0.T(composer, measurePolicy, fi1.f)
                bf0.T(composer, locals, fi1.e)
                bf0.T(composer, compositeKey, fi1.g)
                bf0.O(composer, fi1.h)
                bf0.T(composer, materialized, fi1.d)
                qy9.e(
                    oj1.n.a(dv4.Ltr),
                    e66.q0(
                        -847802632,
                        MessageBubbleContent(
                            message, itemModifier, resolvedItems, onCardAction, darkTheme, onClick, painter,
                            onLongClick, quoted, text, highlighted, grouped, onRetry, onSelect, bubbleModifier,
                        ),
                        composer,
                    ),
                    composer,
                    56,
                )
                composer.g0(-1212048482)
                // 只渲染当前语言下有文本的片段
                val visibleSegments = ArrayList<MessageSegment>()
                // A segment whose text in this language is blank, including empty, is skipped. The
                // original order is kept.
                for (item in message.segments) {
                    val segment = item as MessageSegment
                    if (!segment.textFor(language).isBlank()) {
                        visibleSegments.add(segment)
                    }
                }
                val size = visibleSegments.size
                for (index in 0 until size) {
                    val segment = visibleSegments[index]
                    // Each card gets only the segment's id, kind and content plus the sender id.
                    // dirty and 0x1c00000 carries onCardAction's pair (0x800000 or 0x400000), and
                    // dirty1 shl 3 moves darkTheme's 0x800 or 0x400 to 0x4000 or 0x2000 inside the
                    // 0xe000 mask.
                    MessageCards.messageCard(
                        SegmentCard(segment.id, segment.kind, segment.content), message.senderId, itemModifier, 0L,
                        null, null, null, onCardAction, false, false, null, null, null, false, darkTheme, composer,
                        0x188 or (dirty and 0x1c00000), (dirty1 shl 3) and 0xe000, 16248,
                    )
                }
                // q(false) closes the g0 group around the cards, and q(true) closes the column
                // node.
                composer.q(false)
                composer.q(true)
                // The resolved list, not the argument, is what the restart lambda receives.
                currentItems = resolvedItems
            } else {
                composer.a0()
                currentItems = items
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = MessageBubbleRestart(
                    message, painter, onClick, onLongClick, modifier, text, currentItems, onCardAction, highlighted,
                    grouped, onRetry, onSelect, bubbleModifier, darkTheme, changed,
                )
            }
        }

        @JvmStatic
        fun deliveryRow(status: DeliveryStatus?, onClick: Function0<*>, modifier: wu5, trailing: wg1, composer: wg3, changed: Int) {
            // Renders deliveryIndicator followed by a box that hosts trailing, all inside a node
            // that uses the remembered policy.
            composer.h0(362171804)
            val dirty = changed or (if (composer.d(if (status == null) -1 else status.ordinal)) 4 else 2) or
                    (if (composer.h(onClick)) 32 else 16) or (if (composer.f(modifier)) 256 else 128)
            if (composer.X(dirty and 1, (dirty and 0x493) != 1170)) {
                var remembered = composer.S()
                // The policy slot is filled only on first composition, so wi.g is stored once and
                // reused.
                if (remembered == mi1.a) {
                    remembered = wi.g
                    composer.p0(remembered)
                }
                val rowPolicy = remembered as xj5
                val compositeKey = java.lang.Long.hashCode(composer.T)
                val locals = composer.l()
                val materialized = o21.Y(composer, modifier)
                val constructor = fi1.b
                composer.j0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.s0()
                }
                val setMeasurePolicy = fi1.f
                bf0.T(composer, rowPolicy, setMeasurePolicy)
                val setLocals = fi1.e
                bf0.T(composer, locals, setLocals)
                val setCompositeKey = fi1.g
                bf0.T(composer, compositeKey, setCompositeKey)
                val updateKey = fi1.h
                bf0.O(composer, updateKey)
                val setModifier = fi1.d
                bf0.T(composer, materialized, setModifier)
                // Masking with 0x7e keeps the status and onClick pairs (0x6 and 0x30), which sit
                // at the same positions as deliveryIndicator's first two parameters.
                deliveryIndicator(status, onClick, composer, dirty and 0x7e)
                val boxPolicy = zl0.c(pz2.h, false)
                val boxCompositeKey = java.lang.Long.hashCode(composer.T)
                val boxLocals = composer.l()
                val boxModifier = o21.Y(composer, tu5.b)
                composer.j0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.s0()
                }
                bf0.T(composer, boxPolicy, setMeasurePolicy)
                bf0.T(composer, boxLocals, setLocals)
                xt0.r(boxCompositeKey, composer, setCompositeKey, composer, updateKey)
                bf0.T(composer, boxModifier, setModifier)
                // trailing runs inside the inner box with the fixed flag 6.
                trailing.invoke(composer, 6)
                // The first q(true) closes the box and the second closes the outer node. They must
                // stay in this order to match the two j0 calls.
                composer.q(true)
                composer.q(true)
            } else {
                composer.a0()
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = DeliveryRowRestart(status, onClick, modifier, trailing, changed)
            }
        }

        /**
         * 发送中旋转图标
         */
        @JvmStatic
        fun sendingIndicator(modifier: wu5, composer: wg3, changed: Int) {
            // Shows the sending icon spinning. A value named messageSendingRotation runs from 0f
            // to 360f through dg6.b with a spec built from 900, 2 and ll2.c.
            composer.h0(-379129655)
            if (composer.X(changed and 1, (changed and 3) != 2)) {
                val rotation = dg6.b(
                    dg6.l0("messageSending", composer, 0), 0.0f, 360.0f, fk9.O(fk9.w0(900, 2, ll2.c), 6),
                    "messageSendingRotation", composer, 29112, 0,
                )
                val painter = ew.Z(R.drawable.ic_im_chat_sending, 0, composer)
                val sizedModifier = ge8.k(modifier, 18.0f)
                // The RotationLayer over the current rotation is remembered and rebuilt only when
                // rotation reports a change. It is applied through sz1.B, and the image carries
                // the description Sending.
                val rotationChanged = composer.f(rotation)
                var layer = composer.S()
                if (rotationChanged || layer == mi1.a) {
                    layer = RotationLayer(rotation, 0)
                    composer.p0(layer)
                }
                a11.c(painter, "Sending", sz1.B(sizedModifier, layer as Function1<*, *>), null, null, 0.0f, null, composer, 56, 120)
            } else {
                composer.a0()
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = SendingIndicatorRestart(modifier, changed, 0)
            }
        }

        @JvmStatic
        fun saveableItem(state: ey4, stateHolder: Any?, index: Int, key: Any?, composer: wg3, changed: Int) {
            // Delegates everything to stateHolder cast to nw7, calling e with key and a
            // ComposeLambda over index, state and key. A holder of any other type throws
            // ClassCastException.
            composer.h0(1439843069)
            val dirty = (if (composer.f(state)) 4 else 2) or changed or (if (composer.f(stateHolder)) 32 else 16) or
                    (if (composer.d(index)) 256 else 128) or (if (composer.f(key)) 2048 else 1024)
            if (composer.X(dirty and 1, (dirty and 0x493) != 1170)) {
                (stateHolder as nw7).e(key, e66.q0(980966366, ComposeLambda(index, state, key), composer), composer, 48)
            } else {
                composer.a0()
            }
            val scope = composer.v()
            if (scope != null) {
                scope.d = wl(state, stateHolder, index, key, changed)
            }
        }

        @JvmStatic
        fun createJob(): zn8 {
            return zn8(null)
        }

        /**
         * 挂起直到被取消
         */
        @JvmStatic
        fun suspendForever(continuation: vn1) {
            // No code here resumes the tz0, so r normally returns COROUTINE_SUSPENDED and the
            // caller stays suspended. Any other result leads to b22.e.
            val cancellable = tz0(1, lo4.b(continuation))
            cancellable.t()
            if (cancellable.r() == mp1.COROUTINE_SUSPENDED) {
                return
            }
            b22.e()
        }

        @JvmStatic
        fun newAppIndexingRequest(tree: String?, accessToken: d4, appId: String): kr3? {
            // A null tree returns no request.
            if (tree == null) {
                return null
            }
            // The path is formatted with Locale.US as appId followed by /app_indexing. An existing
            // parameter Bundle is reused so its entries survive, and new keys are added to it.
            val request = g77.L(accessToken, String.format(Locale.US, "%s/app_indexing", appId), null, null)
            val parameters = request.d ?: Bundle()
            parameters.putString("tree", tree)
            val context = ry2.a()
            // If the package info is missing, app_version is sent as an empty string.
            val versionName: String = try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
            parameters.putString("app_version", versionName)
            parameters.putString("platform", "android")
            parameters.putString("request_type", "app_indexing")
            parameters.putString("device_session_id", gb1.a())
            request.d = parameters
            // The Bundle is written back before kw(2) is attached, so the request carries every
            // parameter added above.
            request.j(kw(2))
            return request
        }

        @JvmStatic
        fun upstreamConfig(flow: p63): hcb {
            // The default buffer is one less than p21.b and never below 0. If p21.b is 64 the
            // default is 63, and any value of 1 or less gives 0.
            val defaultCapacity = p21.b
            var bufferSize = (if (1 >= defaultCapacity) 1 else defaultCapacity) - 1
            if (flow is s21) {
                val overflow = flow.c
                val upstream = flow.h()
                if (upstream != null) {
                    val capacity = flow.b
                    // A fused s21 with an upstream keeps its own capacity unless it is -3, -2 or
                    // 0. Those keep the default with SUSPEND, and become 0 when overflow is not
                    // SUSPEND or the capacity is 0. For example, capacity 10 gives 10, capacity 0
                    // gives 0, and -2 with SUSPEND keeps the default.
                    if (capacity != -3 && capacity != -2 && capacity != 0) {
                        bufferSize = capacity
                    } else if (overflow != io0.SUSPEND || capacity == 0) {
                        bufferSize = 0
                    }
                    return hcb(bufferSize, overflow, upstream, flow.a)
                }
            }
            // Flows that are not s21, or have no h() upstream, are used as they are with SUSPEND
            // and an empty context.
            return hcb(bufferSize, io0.SUSPEND, flow, EmptyCoroutineContext)
        }

        @JvmStatic
        fun delayMillis(timeMillis: Long, continuation: un1): Any? {
            // Non-positive times return Unit at once without suspending.
            if (timeMillis <= 0L) {
                return Unit
            }
            val cancellable = tz0(1, lo4.b(continuation))
            cancellable.t()
            // Long.MAX_VALUE is never scheduled, so only something outside this method can resume
            // the coroutine. Any shorter time is handed to s on the g72 picked by delayOf from the
            // continuation's context.
            if (timeMillis < Long.MAX_VALUE) {
                delayOf(cancellable.e).s(timeMillis, cancellable)
            }
            // Returns the suspension marker while waiting, and Unit when r already has a result.
            val result = cancellable.r()
            if (result == mp1.COROUTINE_SUSPENDED) {
                return result
            }
            return Unit
        }

        @JvmStatic
        fun delayFor(duration: Long, continuation: hq8): Any? {
            // Converting with durationToMillis first means non-positive durations finish
            // immediately here too.
            val result = delayMillis(durationToMillis(duration), continuation)
            if (result == mp1.COROUTINE_SUSPENDED) {
                return result
            }
            return Unit
        }

        /**
         * 快速立方根近似：位运算估值后做两次牛顿迭代
         */
        @JvmStatic
        fun fastCbrt(value: Float): Float {
            // A first estimate comes from dividing the masked bit pattern by 3 and adding a fixed
            // offset.
            val estimate = Float.fromBits(((value.toRawBits().toLong() and 0x1ffffffffL) / 3L).toInt() + 709952852)
            // Each line is a Newton step for x³ = v, written as x - (x - v/x²)/3. For v = 8 and an
            // estimate of 2.1 it gives 2.1 - (2.1 - 1.814)/3 ≈ 2.005.
            val refined = estimate - (estimate - value / (estimate * estimate)) * 0.33333334f
            return refined - (refined - value / (refined * refined)) * 0.33333334f
        }

        @JvmStatic
        fun toStringArray(keys: hn1): Array<String> {
            // Casts keys to ki and copies its b collection into an array. Any other hn1 fails the
            // cast with ClassCastException.
            return ((keys as ki).b as Collection<String>).toTypedArray()
        }

        /**
         * 依次从 /proc/<pid>/cmdline、ActivityManager 和反射获取当前进程名
         */
        @JvmStatic
        fun getCurrentProcessName(): String? {
            // Tries three sources in order, moving on whenever one yields an empty name. name
            // starts empty, so a failure in all three returns an empty string.
            var name: String? = ""
            val cmdline: String = try {
                val file = File("/proc/" + android.os.Process.myPid() + "/cmdline")
                // The first line of the cmdline file is trimmed of every character up to space.
                // This strips the trailing NUL bytes that separate entries in that file.
                BufferedReader(FileReader(file)).use { reader -> reader.readLine().trim { it <= ' ' } }
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            if (!TextUtils.isEmpty(cmdline)) {
                return cmdline
            }
            var processName = ""
            try {
                // Process entries are matched by pid, and the first matching entry with a non-null
                // name wins. A null list, an empty list or an exception all leave the name empty.
                val activityManager = AppHolder.getApp().getSystemService("activity") as ActivityManager?
                if (activityManager != null) {
                    val runningAppProcesses = activityManager.runningAppProcesses
                    if (runningAppProcesses != null && runningAppProcesses.size != 0) {
                        val myPid = android.os.Process.myPid()
                        for (info in runningAppProcesses) {
                            if (info.pid == myPid && info.processName != null) {
                                processName = info.processName
                                break
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // 查询失败时继续使用反射方式
            }
            if (!TextUtils.isEmpty(processName)) {
                return processName
            }
            // The last resort reads framework fields by reflection. Any failure prints the stack
            // trace and keeps the empty initial name, and a null from getProcessName is returned
            // as null.
            try {
                val application = AppHolder.getApp()
                val loadedApkField = application.javaClass.getField("mLoadedApk")
                loadedApkField.isAccessible = true
                val loadedApk = loadedApkField.get(application)
                val activityThreadField = loadedApk.javaClass.getDeclaredField("mActivityThread")
                activityThreadField.isAccessible = true
                val activityThread = activityThreadField.get(loadedApk)
                name = activityThread.javaClass.getDeclaredMethod("getProcessName").invoke(activityThread) as String?
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return name
        }

        @JvmStatic
        fun delayOf(context: CoroutineContext): g72 {
            // Uses the context's interceptor when it implements g72, and the shared y12.a
            // otherwise, including when the context has no interceptor.
            val element = context.get(ContinuationInterceptor)
            val delay = element as? g72
            return delay ?: y12.a
        }

        @JvmStatic
        fun getDrawable(context: Context, id: Int): Drawable? {
            return ym7.c().d(context, id)
        }

        @JvmStatic
        fun isMainProcess(): Boolean {
            // Only an exact match counts. A secondary process named package:remote, or a null or
            // empty process name, gives false.
            return AppHolder.getApp().packageName == getCurrentProcessName()
        }

        @JvmStatic
        fun nodeElementOf(state: wx4, source: fx, enabled: Boolean, config: qj6): wu5 {
            return sx4(state, source, enabled, config)
        }

        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float): Float {
            // Fraction 0 gives start and 1 gives stop. With start 0, stop 8 and fraction 0.25 the
            // result is 2. Written as two weighted products, so fraction 1 returns stop exactly
            // for any finite start.
            return fraction * stop + (1.0f - fraction) * start
        }
    }
}
