/*
 * Provides static helpers, kept in the companion of an abstract byte and string codec, for several
 * unrelated areas: a chained hash index over byte, short or int tables, span styling of text,
 * pointer-gesture consumption and transform detection, image temp-file creation and commit, login
 * failure events, credential DOM exception mapping, and several composable layouts. The hash
 * helpers share one layout: each table slot holds an entry index plus one, and each entry int
 * keeps the hash bits above the mask in its high bits and the next link under it. Image saving
 * runs createTempImageFile first, then commitFile, which moves the file through renameFileOrThrow.
 * Each composable builds a bit set of its changed parameters, runs its body only when composer.X
 * returns true and otherwise calls composer.a0, then stores a restart lambda in the current
 * scope's d field.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.LocaleList
import android.os.SystemClock
import android.text.Spannable
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.UUID
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.math.abs
import sun.misc.Unsafe

/**
 * Subclasses supply the three codec methods; every helper below lives in the companion and needs
 * no instance.
 */
abstract class CoreUtils {

	abstract fun decodeBytes(
		offset: Int,
		length: Int,
		bytes: ByteArray
	): Int

	/**
	 * Declared to throw so4, so Java callers must handle it; the other two abstract methods
	 * declare no checked exception.
	 */
	@Throws(so4::class)
	abstract fun decodeToString(
		offset: Int,
		length: Int,
		bytes: ByteArray
	): String

	abstract fun encodeToBytes(
		s: String,
		bytes: ByteArray,
		offset: Int,
		length: Int
	): Int

	companion object {

		/**
		 * Volatile, so a handler stored by one thread is seen by readers on any other thread
		 * without extra locking.
		 */
		@JvmField
		@Volatile
		var mainThreadHandler: Handler? = null

		@JvmField
		val zeroState = gz3(0, null)

		@JvmField
		val oneState = gz3(1, null)

		@JvmField
		val fadeInSpec = wg1(kh1(1), false, -1138742550)

		@JvmField
		val fadeOutSpec = wg1(kh1(2), false, 2001995728)

		@JvmField
		val defaultInstance = qp4(0)

		/** Full user property names; the entry at the same index of [userPropertyKeys] is the short key. */
		@JvmField
		val userPropertyNames = arrayOf(
			"firebase_last_notification", "first_open_time", "first_visit_time", "last_deep_link_referrer",
			"user_id", "last_advertising_id_reset", "first_open_after_install", "lifetime_user_engagement",
			"session_user_engagement", "non_personalized_ads", "ga_session_number", "ga_session_id", "last_gclid",
			"session_number", "session_id"
		)

		/**
		 * Parallel to userPropertyNames, with 15 entries each. Two short keys repeat:
		 * "ga_session_number" (index 10) and "session_number" (index 13) both map to "_sno", and
		 * indexes 11 and 14 both map to "_sid". A lookup from key back to name is therefore not
		 * unique.
		 */
		@JvmField
		val userPropertyKeys = arrayOf(
			"_ln", "_fot", "_fvt", "_ldl", "_id", "_lair", "_fi", "_lte", "_se", "_npa", "_sno", "_sid",
			"_lgclid", "_sno", "_sid"
		)

		/**
		 * Moves the written file to the target file of the output options, then deletes the source.
		 * @throws xb4 if the file could not be moved
		 */
		@JvmStatic
		@Throws(xb4::class)
		fun commitFile(file: File, outputOptions: ez9) {
			// With no target file, the written file is only deleted by the finally block; with a
			// target, it is renamed into place first.
			try {
				val outputFile = outputOptions.b as File?
				if (outputFile != null) {
					renameFileOrThrow(file, outputFile)
				}
			} catch (e: IOException) {
				throw xb4(1, "Failed to write to OutputStream.", null)
			} finally {
				// Runs on success and on failure. After a successful rename the source path no
				// longer exists, so this delete finds nothing; after a failure it removes the
				// leftover written file.
				file.delete()
			}
		}

		@JvmStatic
		fun createLoginFailureEvent(
			loginMethod: LoginMethod,
			error: AppError,
			appVersion: String?,
			deviceId: String,
			source: String?,
			timestamp: String
		): MutableParams? {
			// Business errors never produce an event; the caller simply gets null.
			val isBusinessError = error is BusinessError
			if (isBusinessError) {
				return null
			}
			val event = MutableParams()
			event.put("login_type", loginMethod.a)
			// Each known error object maps to a fixed reason. The s30.a case also depends on the
			// login method's ordinal, e.g. ordinal 1 gives the Facebook wording. An ordinal above
			// 2, or an unmatched error type, calls xf0.k and returns null without building the
			// event.
			val failureReason = when {
				error == r30.a -> "Sign-in was canceled"
				error == t30.a -> "No Google account is available. Add a Google account and try again."
				error == v30.a -> "Unsupported sign-in credential"
				error == s30.a -> when (loginMethod.ordinal) {
					0 -> "Invalid sign-in credential"
					1 -> "Facebook account is disabled or invalid"
					2 -> "Invalid sign-in credential"
					else -> {
						xf0.k()
						return null
					}
				}

				// The provider's own text is used only when it is non-null and not blank;
				// otherwise the generic reason is used.
				error is ProviderError -> error.a?.takeIf { it.isNotBlank() } ?: "Sign-in failed"
				else -> {
					if (isBusinessError) {
						bo0.b("BusinessError is not an authorization failure")
						return null
					}
					xf0.k()
					return null
				}
			}
			event.put("fail_reason", failureReason)
			event.put("platform", "Android")
			event.put("app_version", appVersion)
			event.put("device_id", deviceId)
			// The source key is left out entirely when source is null, whereas app_version is
			// passed to put even when it is null.
			if (source != null) {
				event.put("source", source)
			}
			event.put("login_time", timestamp)
			// The caller receives the result of event.c(), not the MutableParams builder itself.
			return event.c()
		}

		/**
		 * Registers a new [RectObserver] for the layout node of [node]; an observer already registered
		 * for the same node gets the new one appended to the end of its chain.
		 */
		@JvmStatic
		fun getOrCreateRectObserver(
			node: ModifierNode,
			function: Function1<Any?, Unit>
		): RectObserver {
			// Observers are keyed by the layout node's b value in the map c. There is one chain
			// per key, linked through each observer's d field.
			val layoutNode = o0b.P(node)
			val controller = layoutNode.b
			val manager = (xv4.a(layoutNode) as nh).getRectManager()
			val b = manager.c
			val c = b.a
			val newState = RectObserver(b, controller, node, function)
			var head = c.b(controller)
			// On the first registration for this key, the new observer becomes the chain head and
			// the append step below is skipped.
			if (head == null) {
				c.i(controller, newState)
				head = newState
			}
			var aRectObserver = head as RectObserver
			// Walks to the tail (the observer whose d is null) and links the new observer there,
			// so a chain a→b becomes a→b→new.
			if (aRectObserver !== newState) {
				while (true) {
					aRectObserver = aRectObserver.d ?: break
				}
				aRectObserver.d = newState
			}
			// The manager's b is told about the key only when the node's layout node has g set; e
			// is set and i() is called on every path.
			if (o0b.P(node.node).g) {
				manager.b.y(controller, true)
			}
			manager.e = true
			manager.i()
			return newState
		}

		/**
		 * Unlinks the entry matching [key] (and [value], if values are given) from its hash chain
		 * and returns its index, or -1 if there is none.
		 */
		@JvmStatic
		fun findEntryIndex(
			key: Any?,
			value: Any?,
			mask: Int,
			table: Any,
			entries: IntArray,
			keys: Array<Any?>,
			values: Array<Any?>?
		): Int {
			val hash = cja.O(key)
			// Worked example: with mask 7 (an 8-slot table) and hash 42, the slot is 42 and 7 = 2,
			// and the stored prefix is 42 and not 7 = 40.
			val slot = hash and mask
			// Table slots hold an entry index plus one, so 0 means an empty slot and an empty
			// chain returns -1 at once.
			var next = getArrayElement(slot, table)
			if (next == 0) return -1

			// Only the bits above the mask are stored in the entries of the chain.
			val hashPrefix = hash and mask.inv()
			var lastEntryIndex = -1

			while (true) {
				// Undoes the plus-one encoding to get the real position in entries, keys and
				// values.
				val entryIndex = next - 1
				val entry = entries[entryIndex]

				// The prefix check runs first, so ar1.y compares keys only for entries whose high
				// hash bits match; values are compared only when a values array is given.
				if ((entry and mask.inv()) == hashPrefix &&
					ar1.y(key, keys[entryIndex]) &&
					(values == null || ar1.y(value, values[entryIndex]))
				) {
					// The removed entry's successor link, taken from its low bits.
					val newNext = entry and mask
					// Removing the head rewrites the table slot. Removing a later entry keeps the
					// predecessor's hash prefix and replaces only its link bits.
					if (lastEntryIndex == -1) {
						setArrayElement(table, slot, newNext)
					} else {
						entries[lastEntryIndex] = mergeBits(
							entries[lastEntryIndex],
							newNext,
							mask
						)
					}
					// The keys and values at this index are left untouched here; the caller
					// receives the index to deal with them.
					return entryIndex
				}
				next = entry and mask
				if (next == 0) {
					return -1
				}
				// Remembers this entry as the predecessor before following its link.
				lastEntryIndex = entryIndex
			}
		}

		/**
		 * Resolves a line height in sp (4294967296L) or em (8589934592L) to pixels for [fontSize].
		 */
		@JvmStatic
		fun resolveLineHeightInPx(
			lineHeight: Long,
			fontSize: Float,
			density: s92
		): Float {
			// Only the two unit types below are handled; any other type makes the method return
			// NaN.
			val type = a19.b(lineHeight)
			val scale: Float
			if (b19.a(type, 4294967296L)) {
				// When density.Y() is 1.05 or less, the value is converted directly by density.A0
				// without reference to fontSize. A NaN from Y also takes this path, because the
				// comparison is then false.
				if (!(density.Y() > 1.05)) {
					return density.A0(lineHeight)
				}
				val fontSizeSp = density.K(fontSize)
				// Above that threshold the line height scales with the font: values 24 and 16 give
				// a scale of 1.5, so a fontSize of 32 returns 48.
				scale = a19.c(lineHeight) / a19.c(fontSizeSp)
			} else {
				if (!b19.a(type, 8589934592L)) {
					return Float.NaN
				}
				// In the em case the value itself is the multiplier: 1.5 em with a fontSize of 20
				// returns 30.
				scale = a19.c(lineHeight)
			}
			return scale * fontSize
		}

		@JvmStatic
		fun applyForegroundColor(
			spannable: Spannable,
			color: Long,
			start: Int,
			end: Int
		) {
			// Do not apply Unspecified Color to foreground
			if (color != 16L) {
				spannable.setSpan(
					ForegroundColorSpan(ar1.M(color)),
					start,
					end,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
				)
			}
		}

		@JvmStatic
		fun applyFontSize(
			spannable: Spannable,
			fontSize: Long,
			density: s92,
			start: Int,
			end: Int
		) {
			val type = a19.b(fontSize)
			// An sp size becomes an AbsoluteSizeSpan whose second argument, false, makes the size
			// read as pixels; the size is derived from density.A0 through fj5.b.
			if (b19.a(type, 4294967296L)) {
				spannable.setSpan(
					AbsoluteSizeSpan(fj5.b(density.A0(fontSize)), false),
					start,
					end,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
				)
				return
			}
			// An em size becomes a RelativeSizeSpan, so 1.5 em draws the range at 1.5 times the
			// surrounding size. Any other unit adds no span at all.
			if (b19.a(type, 8589934592L)) {
				spannable.setSpan(
					RelativeSizeSpan(a19.c(fontSize)),
					start,
					end,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
				)
			}
		}

		@JvmStatic
		fun applyLocaleList(
			spannable: Spannable,
			localeList: lc5?,
			start: Int,
			end: Int
		) {
			// A null list adds no span. An empty list still adds a LocaleSpan, built from an empty
			// LocaleList.
			if (localeList != null) {
				val locales = ArrayList<Locale>(pb1.q(localeList, 10))
				@Suppress("UNCHECKED_CAST")
				for (item in localeList.a as List<kc5>) {
					locales.add(item.a)
				}
				val array = locales.toTypedArray()
				spannable.setSpan(
					LocaleSpan(LocaleList(*array)),
					start,
					end,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
				)
			}
		}

		/**
		 * Ordinals 0, 1 and 2 select fields d, e and f; any other ordinal calls xf0.k and yields
		 * null.
		 */
		@JvmStatic
		fun selectStyleForState(
			a: RelationListUiState,
			state: AccessibilityActionType
		): EntryClazz? = when (state.ordinal) {
			0 -> a.d
			1 -> a.e
			2 -> a.f
			else -> {
				xf0.k()
				null
			}
		}

		/**
		 * Masking reads bytes and shorts as unsigned, so a stored 200 comes back as 200 rather
		 * than -56. This lets a byte table hold links up to 255 and a short table up to 65535.
		 */
		@JvmStatic
		fun getArrayElement(index: Int, table: Any): Int = when (table) {
			is ByteArray -> table[index].toInt() and 0xFF
			is ShortArray -> table[index].toInt() and 0xFFFF
			else -> (table as IntArray)[index]
		}

		/**
		 * Truncates value to the table's element width. Values above 255 or 65535 would lose their
		 * high bits, which is why createHashArray picks the width from the table size.
		 */
		@JvmStatic
		fun setArrayElement(table: Any, index: Int, value: Int) {
			when (table) {
				is ByteArray -> table[index] = value.toByte()
				is ShortArray -> table[index] = value.toShort()
				else -> (table as IntArray)[index] = value
			}
		}

		/**
		 * Mirrors selectStyleForState. For ordinal 0, 1 or 2, it passes transform of field d, e or
		 * f into the matching argument of RelationListUiState.a, with null in the other two and a
		 * last argument that differs per branch. Other ordinals call xf0.k and return null.
		 */
		@JvmStatic
		fun copyStyleWith(
			te: RelationListUiState,
			state: AccessibilityActionType,
			transform: (EntryClazz?) -> EntryClazz?
		): RelationListUiState? {
			return when (state.ordinal) {
				0 -> RelationListUiState.a(te, null, 0L, 0L, transform(te.d), null, null, null, 119)
				1 -> RelationListUiState.a(te, null, 0L, 0L, null, transform(te.e), null, null, 111)
				2 -> RelationListUiState.a(te, null, 0L, 0L, null, null, transform(te.f), null, 95)
				else -> {
					xf0.k()
					null
				}
			}
		}

		/**
		 * Clamps [fraction] to 0..1 and stores it at [index]; a value outside that range (beyond
		 * rounding errors) is stored as NaN. Returns 1 if the stored value is not NaN, else 0.
		 */
		@JvmStatic
		fun clampFraction(fraction: Float, out: FloatArray, index: Int): Int {
			// Examples: 0.5 is stored and returns 1. 1.0000005 clamps to 1.0 within the tolerance
			// and returns 1. 1.2 or -0.5 differ from their clamp by more than 1.05e-06, so NaN is
			// stored and 0 returned. A NaN input passes both comparisons unchanged and is stored
			// as NaN.
			var clampedFraction = 0.0f
			if (!(fraction < 0.0f)) {
				clampedFraction = fraction
			}
			if (clampedFraction > 1.0f) {
				clampedFraction = 1.0f
			}
			if (abs(clampedFraction - fraction) > 1.05e-06f) {
				clampedFraction = Float.NaN
			}
			out[index] = clampedFraction
			return if (!clampedFraction.isNaN()) 1 else 0
		}

		@JvmStatic
		fun getSafeFilesDir(context: Context): File? {
			val result = context.filesDir
			if (result == null) {
				// Retry once after a short pause before giving up.
				SystemClock.sleep(100L)
				val retried = context.filesDir
				if (retried != null) {
					return retried
				}
				// After the second null, bo0.b receives the message and the method returns null,
				// so callers must handle a missing directory.
				bo0.b("getFilesDir returned null twice.")
				return null
			}
			return result
		}

		/**
		 * Replaces each `%s` in [format] with the next argument; arguments left over are appended in
		 * square brackets. Arguments whose toString() throws are described instead.
		 */
		@JvmStatic
		fun lenientFormat(
			format: String,
			vararg args: Any?
		): String {
			// Each slot of args is overwritten with its text form before formatting begins.
			@Suppress("UNCHECKED_CAST")
			val values = args as Array<Any?>
			for (i in values.indices) {
				val arg = values[i]
				val text: String
				if (arg == null) {
					text = "null"
				} else {
					text = try {
						arg.toString()
					} catch (e: Exception) {
						// The fallback text combines the class name, an at sign and the identity
						// hash in hex. xt0.m wraps it with the exception's class name, and the
						// failure is logged as a warning.
						val string = m9.d(
							arg.javaClass.name,
							"@",
							Integer.toHexString(System.identityHashCode(arg))
						)
						Logger.getLogger("com.google.common.base.Strings")
							.logp(
								Level.WARNING,
								"com.google.common.base.Strings",
								"lenientToString",
								"Exception during lenientFormat for $string",
								e
							)
						xt0.m("<", string, " threw ", e.javaClass.name, ">")
					}
				}
				values[i] = text
			}
			// The capacity guesses 16 characters per argument on top of the format length.
			val builder = StringBuilder(format.length + values.size * 16)
			var index = 0
			var start = 0
			// Worked example: format "a %s b %s" with 1, 2, 3 gives "a 1 b 2 [3]". With only 1 it
			// gives "a 1 b %s", because the loop stops when the arguments run out.
			while (index < values.size) {
				val placeholder = format.indexOf("%s", start)
				if (placeholder == -1) {
					break
				}
				builder.append(format, start, placeholder)
				builder.append(values[index])
				index++
				start = placeholder + 2
			}
			builder.append(format, start, format.length)
			// Leftover arguments are listed, comma-separated, inside square brackets after the
			// formatted text.
			if (index < values.size) {
				builder.append(" [")
				builder.append(values[index])
				var rest = index + 1
				while (rest < values.size) {
					builder.append(", ")
					builder.append(values[rest])
					rest++
				}
				builder.append(']')
			}
			return builder.toString()
		}

		/** Lays out [feed] in a box tagged "anchor" and [badge] in a box tagged "badge". */
		@JvmStatic
		fun AnchorBadgeLayout(
			badge: wg1,
			modifier: wu5,
			feed: wg1,
			composer: wg3,
			changed: Int
		) {
			var resolvedModifier = modifier
			val contentChanged = 54
			composer.h0(-1693825945)
			// Adds 0x30 to the caller's bits before the check. The body runs when composer.X
			// returns true and is skipped through composer.a0 otherwise.
			val dirty = changed or 0x30
			if (composer.X(dirty and 1, (dirty and 0x93) != 146)) {
				// The measure policy wi.e is stored in the composer's slot on first composition
				// and read back on later ones.
				var remembered = composer.S()
				if (remembered == mi1.a) {
					remembered = wi.e
					composer.p0(remembered)
				}
				val measurePolicy = remembered as xj5
				val compositeKey = dg6.M(composer)
				val locals = composer.l()
				val defaultModifier = tu5.b
				val materialized = o21.Y(composer, defaultModifier)
				val constructor = fi1.b
				composer.j0()
				// When composer.S is true a node is created with fi1.b; otherwise s0 is called.
				// The setters below then update policy, locals, key and modifier in that fixed
				// order.
				if (composer.S) {
					composer.k(constructor)
				} else {
					composer.s0()
				}
				val setMeasurePolicy = fi1.f
				bf0.T(composer, measurePolicy, setMeasurePolicy)
				val setLocals = fi1.e
				bf0.T(composer, locals, setLocals)
				val setCompositeKey = fi1.g
				if (composer.S || composer.S() != compositeKey) {
					ap1.r(compositeKey, composer, compositeKey, setCompositeKey)
				}
				val setModifier = fi1.d
				bf0.T(composer, materialized, setModifier)

				// The anchor box holds feed and the badge box holds badge. Both boxes start from
				// the tagged modifier from pn4.C and take their own alignment from pz2.
				val anchorModifier = pn4.C("anchor")
				val anchorPolicy = zl0.c(pz2.l, false)
				val anchorKey = dg6.M(composer)
				val anchorLocals = composer.l()
				val anchorMaterialized = o21.Y(composer, anchorModifier)
				composer.j0()
				if (composer.S) {
					composer.k(constructor)
				} else {
					composer.s0()
				}
				bf0.T(composer, anchorPolicy, setMeasurePolicy)
				bf0.T(composer, anchorLocals, setLocals)
				if (composer.S || composer.S() != anchorKey) {
					ap1.r(anchorKey, composer, anchorKey, setCompositeKey)
				}
				bf0.T(composer, anchorMaterialized, setModifier)
				val boxScope = mm0.a
				feed.a(boxScope, composer, contentChanged)
				// Closes the anchor box before the badge box opens, so the two boxes are siblings
				// inside the outer box.
				composer.q(true)

				val badgeModifier = pn4.C("badge")
				val badgePolicy = zl0.c(pz2.h, false)
				val badgeKey = dg6.M(composer)
				val badgeLocals = composer.l()
				val badgeMaterialized = o21.Y(composer, badgeModifier)
				composer.j0()
				resolvedModifier = defaultModifier
				if (composer.S) {
					composer.k(constructor)
				} else {
					composer.s0()
				}
				bf0.T(composer, badgePolicy, setMeasurePolicy)
				bf0.T(composer, badgeLocals, setLocals)
				if (composer.S || composer.S() != badgeKey) {
					ap1.r(badgeKey, composer, badgeKey, setCompositeKey)
				}
				bf0.T(composer, badgeMaterialized, setModifier)
				badge.a(boxScope, composer, contentChanged)
				// These two q(true) calls close the badge box and then the outer box, in reverse
				// order of opening.
				composer.q(true)
				composer.q(true)
			} else {
				composer.a0()
			}
			val scope = composer.v()
			// The lambda stored in scope.d lets the composer call this function again. It receives
			// tu5.b as the modifier when the body ran, and the caller's modifier when the body was
			// skipped.
			if (scope != null) {
				scope.d = qm(badge, resolvedModifier, feed, changed)
			}
		}

		@JvmStatic
		fun ItemPager(
			pagerState: hm6,
			items: List<*>,
			emptyContent: en1,
			enabled: Boolean,
			onAction: Function1<*, *>,
			onSecondaryAction: Function1<*, *>,
			onPageAction: Function1<*, *>,
			composer: wg3,
			changed: Int
		) {
			composer.h0(-1302414805)
			// Each parameter contributes a pair of bits, with the upper one set when the composer
			// reports a change, e.g. 32 or 16 for items; 0x180 is added without any check.
			val dirty = changed or
				(if (composer.f(pagerState)) 4 else 2) or
				(if (composer.h(items)) 32 else 16) or
				0x180 or
				(if (composer.g(enabled)) 2048 else 1024) or
				(if (composer.h(onAction)) 16384 else 8192) or
				(if (composer.h(onSecondaryAction)) 131072 else 65536) or
				(if (composer.h(onPageAction)) 1048576 else 524288)
			val resolvedContent: en1
			if (composer.X(dirty and 1, (0x92493 and dirty) != 599186)) {
				e1b.c(
					pagerState, ge8.c, null, null, 0, null, null, false, null, null, null, null,
					e66.q0(469710794, az3(onPageAction, onAction, enabled, items, pagerState, onSecondaryAction), composer),
					composer, (dirty and 0xe) or 0x30, 24576, 16380
				)
				// When the pager was emitted, the restart lambda receives dn1.b in place of
				// emptyContent; when skipped, it keeps the value passed in.
				resolvedContent = dn1.b
			} else {
				composer.a0()
				resolvedContent = emptyContent
			}
			val scope = composer.v()
			if (scope != null) {
				scope.d = cx1(pagerState, items, resolvedContent, enabled, onAction, onSecondaryAction, onPageAction, changed)
			}
		}

		/**
		 * Top bar with defaults: a back icon calling [onClick], default actions and transparent colors.
		 */
		@JvmStatic
		fun SurfaceWithDefaults(
			title: wg1,
			modifier: wu5,
			onClick: Function0<*>,
			navigationIcon: Function2<*, *, *>,
			actions: ef3,
			colors: m49,
			composer: wg3,
			changed: Int,
			defaults: Int
		) {
			composer.h0(-1077952115)
			// A parameter is checked against the composer only when the caller's bits for it are
			// still zero; otherwise the caller's bits are kept.
			var dirty = if ((changed and 6) == 0) {
				(if (composer.h(title)) 4 else 2) or changed
			} else {
				changed
			}
			// The defaults flags mark the parameters the caller omitted: 2 for modifier, 4 for
			// onClick, 8 for navigationIcon, 0x10 for actions and 0x20 for colors. Each flagged
			// parameter gets fixed bits here and a value below.
			val modifierDefault = defaults and 2
			var resolvedModifier = modifier
			if (modifierDefault != 0) {
				dirty = dirty or 0x30
			} else if ((changed and 0x30) == 0) {
				dirty = dirty or (if (composer.f(modifier)) 32 else 16)
			}
			val onClickDefault = defaults and 4
			var resolvedOnClick = onClick
			if (onClickDefault != 0) {
				dirty = dirty or 0x180
			} else if ((changed and 0x180) == 0) {
				dirty = dirty or (if (composer.h(onClick)) 256 else 128)
			}
			val iconDefault = defaults and 8
			var resolvedIcon = navigationIcon
			if (iconDefault != 0) {
				dirty = dirty or 0xc00
			} else if ((changed and 0xc00) == 0) {
				dirty = dirty or (if (composer.h(navigationIcon)) 2048 else 1024)
			}
			val actionsDefault = defaults and 0x10
			var resolvedActions = actions
			if (actionsDefault != 0) {
				dirty = dirty or 0x6000
			} else if ((changed and 0x6000) == 0) {
				dirty = dirty or (if (composer.h(actions)) 16384 else 8192)
			}
			var resolvedColors = colors
			if ((0x30000 and changed) == 0) {
				dirty = dirty or (if ((defaults and 0x20) == 0 && composer.f(colors)) 131072 else 65536)
			}
			dirty = 0x180000 or dirty
			if (composer.X(dirty and 1, (0x92493 and dirty) != 599186)) {
				composer.c0()
				// When bit 1 of changed is set and composer.D() is false, a0 is called and the
				// received values are used instead of recomputing defaults.
				if ((changed and 1) != 0 && !composer.D()) {
					composer.a0()
					if ((defaults and 0x20) != 0) {
						dirty = dirty and 0x70000.inv()
					}
				} else {
					if (modifierDefault != 0) {
						resolvedModifier = tu5.b
					}
					// onClick is resolved before the icon because the default icon is built from
					// resolvedOnClick. Swapping the order would wire the icon to the placeholder
					// passed for the omitted parameter.
					if (onClickDefault != 0) {
						// The default click handler zt4(5) is remembered in the composer slot, so
						// the same instance survives recomposition.
						var remembered = composer.S()
						if (remembered == mi1.a) {
							remembered = zt4(5)
							composer.p0(remembered)
						}
						resolvedOnClick = remembered as Function0<*>
					}
					if (iconDefault != 0) {
						resolvedIcon = e66.q0(1132387314, q(9, resolvedOnClick), composer)
					}
					if (actionsDefault != 0) {
						resolvedActions = ww.b
					}
					if ((defaults and 0x20) != 0) {
						val transparent = wb1.f
						// The default colors pass wb1.f for all five arguments, and the colors
						// bits are then cleared from dirty.
						resolvedColors = n49.a(transparent, transparent, transparent, transparent, transparent, composer)
						dirty = dirty and 0x70000.inv()
					}
				}
				composer.r()
				val insets = a53(0)
				// The shifts move each parameter's bits to where fs.a expects them, since that
				// call drops onClick and orders its arguments differently.
				val shiftedRight = dirty shr 3
				val shiftedLeft = dirty shl 3
				fs.a(
					title, resolvedModifier, resolvedIcon, resolvedActions, 0.0f, insets, resolvedColors, composer,
					(dirty and 0x7e) or (shiftedRight and 0x380) or (shiftedRight and 0x1c00) or
						(0x380000 and shiftedLeft) or (shiftedLeft and 0x1c00000)
				)
			} else {
				composer.a0()
			}
			val scope = composer.v()
			if (scope != null) {
				scope.d = n61(title, resolvedModifier, resolvedOnClick, resolvedIcon, resolvedActions, resolvedColors, changed, defaults)
			}
		}

		/** Row with an avatar, three lines of text and a divider below. */
		@JvmStatic
		fun AvatarItemRow(
			item: kv5,
			modifier: wu5,
			onAvatarClick: Function0<*>,
			onTitleClick: Function0<*>,
			composer: wg3,
			changed: Int
		) {
			composer.h0(1961737795)
			// Bits for item, onAvatarClick and onTitleClick come from the composer; 0x1b0 is added
			// without any check.
			val dirty = changed or
				(if (composer.f(item)) 4 else 2) or
				0x1b0 or
				(if (composer.h(onAvatarClick)) 2048 else 1024) or
				(if (composer.h(onTitleClick)) 16384 else 8192)
			val resolvedModifier: wu5
			if (composer.X(dirty and 1, (dirty and 0x2493) != 9362)) {
				val defaultModifier = tu5.b
				// The outer column is built on tu5.b with fraction 1.0 from ge8.d, not on the
				// passed modifier.
				val columnModifier = ge8.d(defaultModifier, 1.0f).d(defaultModifier)
				val top = ah4.top
				val start = pz2.t
				val columnPolicy = nc1.a(top, start, composer, 0)
				val columnKey = composer.T.hashCode()
				val columnLocals = composer.l()
				val columnMaterialized = o21.Y(composer, columnModifier)
				val constructor = fi1.b
				composer.j0()
				if (composer.S) {
					composer.k(constructor)
				} else {
					composer.s0()
				}
				val setMeasurePolicy = fi1.f
				bf0.T(composer, columnPolicy, setMeasurePolicy)
				val setLocals = fi1.e
				bf0.T(composer, columnLocals, setLocals)
				val setCompositeKey = fi1.g
				bf0.T(composer, columnKey, setCompositeKey)
				val reuseHandler = fi1.h
				bf0.O(composer, reuseHandler)
				val setModifier = fi1.d
				bf0.T(composer, columnMaterialized, setModifier)

				val rowModifier = yk4.G(ge8.d(defaultModifier, 1.0f), 15.0f, 16.0f)
				val centerVertically = pz2.q
				val rowPolicy = pt7.a(ah4.a, centerVertically, composer, 48)
				val rowKey = composer.T.hashCode()
				val rowLocals = composer.l()
				val rowMaterialized = o21.Y(composer, rowModifier)
				composer.j0()
				if (composer.S) {
					composer.k(constructor)
				} else {
					composer.s0()
				}
				bf0.T(composer, rowPolicy, setMeasurePolicy)
				bf0.T(composer, rowLocals, setLocals)
				xt0.r(rowKey, composer, setCompositeKey, composer, reuseHandler)
				bf0.T(composer, rowMaterialized, setModifier)
				// The avatar receives item.a, size argument 38 and onAvatarClick. Its mask is
				// dirty shifted left by 6 and masked with 0x70000, which moves the click bits into
				// the slot that call expects.
				e66.c(item.a, null, 38.0f, false, false, onAvatarClick, composer, (0x70000 and (dirty shl 6)) or 0x180, 26)
				yk4.i(composer, ge8.o(defaultModifier, 8.0f))

				val weightModifier = jw4(1.0f, true)
				val textPolicy = nc1.a(top, start, composer, 0)
				val textKey = composer.T.hashCode()
				val textLocals = composer.l()
				val textMaterialized = o21.Y(composer, weightModifier)
				composer.j0()
				if (composer.S) {
					composer.k(constructor)
				} else {
					composer.s0()
				}
				bf0.T(composer, textPolicy, setMeasurePolicy)
				bf0.T(composer, textLocals, setLocals)
				xt0.r(textKey, composer, setCompositeKey, composer, reuseHandler)
				bf0.T(composer, textMaterialized, setModifier)
				val primaryText = item.b
				val secondaryColor = ac1.j
				val primarySize = yk4.w(12)
				val primaryLineHeight = yk4.w(20)
				val fontWeight = wa3.c
				// The three texts show item.b, item.c and fk9.B(item.d), with spacers of 2 and 4
				// between them; only the first text's modifier receives onTitleClick.
				a09.b(
					primaryText, dg6.C(28, defaultModifier, null, null, null, onTitleClick, false), secondaryColor,
					primarySize, fontWeight, 0L, null, null, primaryLineHeight, 2, false, 0, 0, null, composer,
					1597440, 432, 255912
				)
				yk4.i(composer, ge8.f(defaultModifier, 2.0f))
				a09.b(
					item.c, null, ac1.B, yk4.w(15), fontWeight, 0L, null, null, yk4.w(24), 0, false, 0, 0, null,
					composer, 1597440, 48, 260010
				)
				yk4.i(composer, ge8.f(defaultModifier, 4.0f))
				a09.b(
					fk9.B(item.d), null, secondaryColor, yk4.w(12), fontWeight, 0L, null, null, yk4.w(18), 2, false,
					1, 0, null, composer, 1597440, 25008, 239530
				)
				composer.q(true)
				composer.q(true)
				val dividerColor = ac1.n
				// The divider is emitted after the row closes, as the column's second child, with
				// 76 passed to yk4.J and 0.5 to ge8.f.
				sl0.a(
					ge8.f(ge8.d(yk4.J(defaultModifier, 76.0f, 0.0f, 0.0f, 0.0f, 14), 1.0f), 0.5f),
					0.0f, dividerColor, composer, 6, 2
				)
				composer.q(true)
				resolvedModifier = defaultModifier
			} else {
				composer.a0()
				resolvedModifier = modifier
			}
			val scope = composer.v()
			if (scope != null) {
				scope.d = mg0(item as Any, resolvedModifier, onAvatarClick as Any, onTitleClick as Any, changed, 8)
			}
		}

		/** Zoomable, pannable image page of a pager. */
		@JvmStatic
		fun ZoomablePage(
			imageUrl: String,
			page: Int,
			pagerState: hm6,
			onTap: Function1<*, *>,
			composer: wg3,
			changed: Int
		) {
			composer.h0(-641145917)
			var dirty = if ((changed and 6) == 0) {
				(if (composer.f(imageUrl)) 4 else 2) or changed
			} else {
				changed
			}
			if ((changed and 0x30) == 0) {
				dirty = dirty or (if (composer.d(page)) 32 else 16)
			}
			if ((changed and 0x180) == 0) {
				dirty = dirty or (if (composer.f(pagerState)) 256 else 128)
			}
			if ((changed and 0xc00) == 0) {
				dirty = dirty or (if (composer.h(onTap)) 2048 else 1024)
			}
			if (composer.X(dirty and 1, (dirty and 0x493) != 1170)) {
				val pageChanged = dirty and 0x70
				val urlChanged = dirty and 0xe
				// The zoom state is recreated when imageUrl's bits read 4 or page's bits read 32,
				// the values set above when the composer reports a change. A new image or page
				// therefore starts from a fresh ke4.
				val stateInvalid = (urlChanged == 4) || (pageChanged == 32)
				val empty = mi1.a
				var stateSlot = composer.S()
				if (stateInvalid || stateSlot == empty) {
					stateSlot = ke4()
					composer.p0(stateSlot)
				}
				val zoomState = stateSlot as ke4

				// The cz3 and yk callbacks below are keyed on zoomState and rebuilt whenever it
				// changes, so none keeps a replaced state.
				val horizontalChanged = composer.h(zoomState)
				var horizontalSlot = composer.S()
				if (horizontalChanged || horizontalSlot == empty) {
					horizontalSlot = cz3(zoomState, 0)
					composer.p0(horizontalSlot)
				}
				val horizontalState = yk4.K(composer, horizontalSlot as cz3)

				val verticalChanged = composer.h(zoomState)
				var verticalSlot = composer.S()
				if (verticalChanged || verticalSlot == empty) {
					verticalSlot = cz3(zoomState, 1)
					composer.p0(verticalSlot)
				}
				val verticalState = yk4.K(composer, verticalSlot as cz3)

				val transformChanged = composer.h(zoomState)
				var transformSlot = composer.S()
				if (transformChanged || transformSlot == empty) {
					transformSlot = yk(zoomState, 2)
					composer.p0(transformSlot)
				}
				val transformState = ar1.J(transformSlot as ff3, composer)

				// The gesture handler is created once and never rebuilt; it reaches the state only
				// through transformState.
				var handlerSlot = composer.S()
				if (handlerSlot == empty) {
					val handler = y52(yk(transformState, 5))
					composer.p0(handler)
					handlerSlot = handler
				}
				val gestureHandler = handlerSlot as y52

				val connectionChanged = composer.f(zoomState)
				var connectionSlot = composer.S()
				if (connectionChanged || connectionSlot == empty) {
					connectionSlot = dz3(zoomState)
					composer.p0(connectionSlot)
				}
				val scrollConnection = connectionSlot as dz3

				val currentPage = pagerState.r()
				val pageKey: Int = page
				// qy1 is rebuilt when pagerState's bits read 256, page changed, or zoomState
				// changed; jw.j receives the current page and this page as keys.
				val effectInvalid = ((dirty and 0x380) == 256) or (pageChanged == 32) or composer.h(zoomState)
				var effectSlot = composer.S()
				if (effectInvalid || effectSlot == empty) {
					effectSlot = qy1(pagerState, page, zoomState, null)
					composer.p0(effectSlot)
				}
				jw.j(currentPage, pageKey, effectSlot as qy1, composer)

				val fillMaxSize = ge8.c
				val clipped = jw.y(fillMaxSize)
				val viewportChanged = composer.h(zoomState)
				var viewportSlot = composer.S()
				if (viewportChanged || viewportSlot == empty) {
					// A function reference to ke4.setViewportSize bound to zoomState, keyed on
					// zoomState like the callbacks.
					viewportSlot = o0(1, zoomState, ke4::class.java, "setViewportSize", "setViewportSize-ozmzZPI(J)V", 0, 10)
					composer.p0(viewportSlot)
				}
				// The nesting applies the viewport and scroll connection first, then the
				// horizontal and vertical states, each with argument 60.
				val zoomModifier = k08.a(
					k08.a(
						ar1.G(ab2.z(clipped, viewportSlot as o0), scrollConnection, null),
						horizontalState, qj6.Horizontal, 60
					),
					verticalState, qj6.Vertical, 60
				)
				var filterSlot = composer.S()
				if (filterSlot == empty) {
					filterSlot = zl3(11)
					composer.p0(filterSlot)
				}
				val gestureFilter = filterSlot as zl3
				val contentModifier = zoomModifier.d(k69(gestureHandler, gestureFilter))

				val boxPolicy = zl0.c(pz2.l, false)
				val boxKey = composer.T.hashCode()
				val boxLocals = composer.l()
				val boxMaterialized = o21.Y(composer, contentModifier)
				val constructor = fi1.b
				composer.j0()
				if (composer.S) {
					composer.k(constructor)
				} else {
					composer.s0()
				}
				bf0.T(composer, boxPolicy, fi1.f)
				bf0.T(composer, boxLocals, fi1.e)
				bf0.T(composer, boxKey, fi1.g)
				bf0.O(composer, fi1.h)
				bf0.T(composer, boxMaterialized, fi1.d)

				val layoutChanged = composer.h(zoomState)
				var layoutSlot = composer.S()
				if (layoutChanged || layoutSlot == empty) {
					layoutSlot = cz3(zoomState, 2)
					composer.p0(layoutSlot)
				}
				val imageModifier = sz1.B(fillMaxSize, layoutSlot as cz3)

				val imageStateChanged = composer.h(zoomState)
				var imageStateSlot = composer.S()
				if (imageStateChanged || imageStateSlot == empty) {
					imageStateSlot = cz3(zoomState, 3)
					composer.p0(imageStateSlot)
				}
				val onImageState = imageStateSlot as cz3

				// The tap handler bz3 is rebuilt when onTap's bits read 2048 or page changed, so
				// it always carries the current page.
				val tapInvalid = ((dirty and 0x1c00) == 2048) || (pageChanged == 32)
				var tapSlot = composer.S()
				if (tapInvalid || tapSlot == empty) {
					tapSlot = bz3(onTap, page, 1)
					composer.p0(tapSlot)
				}
				// urlChanged or 0x30 passes imageUrl's change bits through to the image call.
				lw.b(
					imageUrl, null, imageModifier, null, null, null, onImageState, tapSlot as bz3, dn1.b, composer,
					urlChanged or 0x30, 6, 31352
				)
				composer.q(true)
			} else {
				composer.a0()
			}
			val scope = composer.v()
			if (scope != null) {
				scope.d = nm0(imageUrl, page, pagerState, onTap, changed, 1)
			}
		}

		@JvmStatic
		@Throws(IOException::class)
		fun appendTypeDescriptor(buf: StringBuilder, clazz: Class<*>) {
			var clazz = clazz
			// Each array dimension adds one "[", so int[][] becomes "[[I" and String[] becomes
			// "[Ljava/lang/String;".
			while (clazz.isArray) {
				buf.append("[")
				clazz = clazz.componentType
			}
			when (clazz) {
				Void.TYPE -> {
					buf.append("V")
				}

				Int::class.javaPrimitiveType -> {
					buf.append("I")
				}

				Long::class.javaPrimitiveType -> {
					buf.append("J")
				}

				Short::class.javaPrimitiveType -> {
					buf.append("S")
				}

				Byte::class.javaPrimitiveType -> {
					buf.append("B")
				}

				Boolean::class.javaPrimitiveType -> {
					buf.append("Z")
				}

				Char::class.javaPrimitiveType -> {
					buf.append("C")
				}

				Float::class.javaPrimitiveType -> {
					buf.append("F")
				}

				Double::class.javaPrimitiveType -> {
					buf.append("D")
				}

				else -> {
					// Reference types use the JVM descriptor form L, name, semicolon, with dots
					// turned into slashes; a nested class keeps the $ that Class.getName gives it.
					buf.append("L")
					val name = clazz.name.replace('.', '/')
					buf.append(name).append(";")
				}
			}
		}

		@JvmStatic
		fun hasNonPendingState(backStack: NavigationRouter): Boolean {
			// Scans from the end for the newest entry that is not a PendingKind. When that entry
			// is missing or not a MediaKind, backStack.a() supplies the state instead.
			val entry = backStack.b().lastOrNull { it !is PendingKind }
			val currentState = (entry as? MediaKind) ?: backStack.a()
			// Returns false only for an ImageKind or the MediaKindDefault instance; any other
			// state returns true.
			return currentState !is ImageKind && currentState != MediaKindDefault.INSTANCE
		}

		/** Consumes the changes of a scroll or pan event and returns the offset, if it is not zero. */
		@JvmStatic
		fun consumeScrollPan(scope: mq8, event: zu6, scrollConfig: qs9): tf6? {
			val modifierState = event.e
			val changes = event.a
			// Only events with bit 0x1000 in e and a type of 6, 10, 11 or 12 are handled; all
			// others return null without consuming anything.
			if ((modifierState and 0x1000) != 0) {
				val type = event.f
				if (type == 6 || type == 10 || type == 11 || type == 12) {
					// scrollConfig.d supplies the scroll part, which tf6.f then combines with the
					// gesture part taken from the first change.
					val scrollDelta = scrollConfig.d(scope, event)
					val first = changes.firstOrNull() as gv6?
					val gestureDelta: Long
					if (first != null) {
						val position = first.l xor 0x8000000080000000uL.toLong()
						val historical = first.b()
						var sum = tf6(0L)
						// Folds the historical d values of the first change into one offset, which
						// is then combined with that change's current value.
						for (index in 0 until historical.size) {
							sum = tf6(tf6.e(sum.a, (historical[index] as sv3).d))
						}
						gestureDelta = tf6.f(position, sum.a)
					} else {
						gestureDelta = 0L
					}
					val total = tf6.f(scrollDelta, gestureDelta)
					// Changes are consumed only when the combined offset is non-zero; a zero
					// offset leaves every change unconsumed and returns null.
					if (!tf6.c(total, 0L)) {
						for (index in 0 until changes.size) {
							(changes[index] as gv6).a()
						}
						return tf6(total)
					}
				}
			}
			return null
		}

		/** Consumes the changes of a pan event and returns the offset, if it is not zero. */
		@JvmStatic
		fun consumePanGesture(event: zu6): tf6? {
			val type = event.f
			val changes = event.a
			// Same as the gesture part of consumeScrollPan, but with no modifier-state check and
			// no scroll contribution, and only for types 10, 11 and 12.
			if (type == 10 || type == 11 || type == 12) {
				val first = changes.firstOrNull() as gv6?
				val gestureDelta: Long
				if (first != null) {
					val position = first.l xor 0x8000000080000000uL.toLong()
					val historical = first.b()
					var sum = tf6(0L)
					for (index in 0 until historical.size) {
						sum = tf6(tf6.e(sum.a, (historical[index] as sv3).d))
					}
					gestureDelta = tf6.f(position, sum.a)
				} else {
					gestureDelta = 0L
				}
				if (!tf6.c(gestureDelta, 0L)) {
					for (index in 0 until changes.size) {
						(changes[index] as gv6).a()
					}
					return tf6(gestureDelta)
				}
			}
			return null
		}

		/** Consumes the changes of a scale event and returns the zoom factor, if it is not 1. */
		@JvmStatic
		fun consumeZoomGesture(event: zu6): Float? {
			val type = event.f
			val changes = event.a
			if (type == 7 || type == 8 || type == 9) {
				// The factor is the product, over all changes, of k and every historical c: e.g.
				// 1.1 with historical 1.0 and 1.05 gives 1.155. An empty change list leaves 1 and
				// returns null.
				var zoom = 1.0f
				for (index in 0 until changes.size) {
					val change = changes[index] as gv6
					zoom *= change.k
					val historical = change.b()
					for (step in 0 until historical.size) {
						zoom *= (historical[step] as sv3).c
					}
				}
				if (zoom != 1.0f) {
					for (index in 0 until changes.size) {
						(changes[index] as gv6).a()
					}
					return zoom
				}
			}
			return null
		}

		@JvmStatic
		@Throws(xb4::class)
		fun renameFileOrThrow(source: File, target: File): Uri {
			// An existing target is deleted first, and the delete result is ignored; if renameTo
			// still fails, xb4 reports the target path.
			if (target.exists()) {
				target.delete()
			}
			if (!source.renameTo(target)) {
				throw xb4(1, "Failed to overwrite the file: " + target.absolutePath, null)
			}
			// The returned Uri has the file scheme and points at target, not source.
			return Uri.fromFile(target)
		}

		@JvmStatic
		fun createDomException(
			type: String,
			message: String?
		): ci3 {
			return try {
				// j(26) is the entry used for the unknown-error type string; it is passed to every
				// cp0.p call as the fallback.
				val fallbackError = pi3(j(26), null)
				// Each known type string maps to j(0) through j(28) in list order. An unknown
				// string throws xd3, which the catch below turns into bi3 built from message and
				// type.
				val error: Exception = when (type) {
					"androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_ABORT_ERROR"
					-> cp0.p(j(0), message, fallbackError)

					"androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_CONSTRAINT_ERROR"
					-> cp0.p(j(1), message, fallbackError)

					"androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_DATA_CLONE_ERROR"
					-> cp0.p(j(2), message, fallbackError)

					"androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_DATA_ERROR"
					-> cp0.p(j(3), message, fallbackError)

					"androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_ENCODING_ERROR"
					-> cp0.p(j(4), message, fallbackError)

					"androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_HIERARCHY_REQUEST_ERROR"
					-> cp0.p(j(5), message, fallbackError)

					"androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_IN_USE_ATTRIBUTE_ERROR"
					-> cp0.p(j(6), message, fallbackError)

					"androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_CHARACTER_ERROR"
					-> cp0.p(j(7), message, fallbackError)

					"androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_MODIFICATION_ERROR"
					-> cp0.p(j(8), message, fallbackError)

					"androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_NODE_TYPE_ERROR"
					-> cp0.p(j(9), message, fallbackError)

					"androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_STATE_ERROR"
					-> cp0.p(j(10), message, fallbackError)

					"androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NAMESPACE_ERROR"
					-> cp0.p(j(11), message, fallbackError)

					"androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NETWORK_ERROR"
					-> cp0.p(j(12), message, fallbackError)

					"androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NO_MODIFICATION_ALLOWED_ERROR"
					-> cp0.p(j(13), message, fallbackError)

					"androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_ALLOWED_ERROR"
					-> cp0.p(j(14), message, fallbackError)

					"androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_FOUND_ERROR"
					-> cp0.p(j(15), message, fallbackError)

					"androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_READABLE_ERROR"
					-> cp0.p(j(16), message, fallbackError)

					"androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_SUPPORTED_ERROR"
					-> cp0.p(j(17), message, fallbackError)

					"androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_OPERATION_ERROR"
					-> cp0.p(j(18), message, fallbackError)

					"androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_OPT_OUT_ERROR"
					-> cp0.p(j(19), message, fallbackError)

					"androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_QUOTA_EXCEEDED_ERROR"
					-> cp0.p(j(20), message, fallbackError)

					"androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_READ_ONLY_ERROR"
					-> cp0.p(j(21), message, fallbackError)

					"androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_SECURITY_ERROR"
					-> cp0.p(j(22), message, fallbackError)

					"androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_SYNTAX_ERROR"
					-> cp0.p(j(23), message, fallbackError)

					"androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_TIMEOUT_ERROR"
					-> cp0.p(j(24), message, fallbackError)

					"androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_TRANSACTION_INACTIVE_ERROR"
					-> cp0.p(j(25), message, fallbackError)

					"androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_UNKNOWN_ERROR"
					-> cp0.p(j(26), message, fallbackError)

					"androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_VERSION_ERROR"
					-> cp0.p(j(27), message, fallbackError)

					"androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_WRONG_DOCUMENT_ERROR"
					-> cp0.p(j(28), message, fallbackError)

					else -> throw xd3()
				}
				error as ci3
			} catch (e: xd3) {
				bi3(message, type)
			}
		}

		/** Creates a hash table of the smallest element type that can hold indexes up to [expectedSize]. */
		@JvmStatic
		fun createHashArray(expectedSize: Int): Any? {
			// Accepts only powers of two from 2 to 1073741824: e.g. 256 yields a ByteArray, 512 a
			// ShortArray and 131072 an IntArray, while 300 or 1 fail the check.
			if (expectedSize >= 2 && expectedSize <= 1073741824 && Integer.highestOneBit(expectedSize) == expectedSize) {
				if (expectedSize <= 256) {
					return ByteArray(expectedSize)
				}
				if (expectedSize <= 65536) {
					return ShortArray(expectedSize)
				}
				return IntArray(expectedSize)
			}
			// Rejected sizes reach bo0.a with the message; if that call returns, the result is
			// null.
			bo0.a(m9.b(expectedSize, "must be power of 2 between 2^1 and 2^30: "))
			return null
		}

		/**
		 * Creates a temp file next to the target file of the output options, or in the default
		 * temp directory if there is no target file.
		 */
		@JvmStatic
		@Throws(xb4::class)
		fun createTempImageFile(outputFileOptions: ez9): File {
			try {
				val saveFile = outputFileOptions.b as File?
				if (saveFile != null) {
					val name = saveFile.name
					// Keeps the target's extension, so photo.jpg yields CameraX plus a random UUID
					// plus .jpg in the same directory; a name without a dot gets no suffix.
					val index = name.lastIndexOf('.')
					val suffix = if (index >= 0) name.substring(index) else ""
					// This branch only builds the File object and does not create it on disk,
					// unlike File.createTempFile below, which creates an empty file.
					return File(saveFile.parent, "CameraX${UUID.randomUUID().toString()}${suffix}")
				}
				// With no target file, the temp file is created in the default temp directory with
				// prefix CameraX and suffix .tmp.
				return File.createTempFile("CameraX", ".tmp")
			} catch (e: IOException) {
				throw xb4(1, "Failed to create temp file.", e)
			}
		}

		/**
		 * Tracks zoom, rotation and pan of the pointers and sends transform events to [channel]
		 * once the motion exceeds the touch slop.
		 */
		@JvmStatic
		suspend fun detectTransformGestures(scope: mq8, channel: qo0, canPan: jh8) {
			// Rotation, zoom and pan accumulate only until the slop is crossed; after that, each
			// event's own changes are sent.
			var rotation = 0.0f
			var zoom = 1.0f
			var pan = 0L
			var pastTouchSlop = false
			val touchSlop = scope.f().f()
			var lockedToPanZoom = false
			ls8.b(scope, 2)
			// Each pass reads the Main event and then the Final event. Kotlin lets the while
			// condition read canceled and finallyCanceled from the body, and the loop also needs
			// some change with d set to continue.
			do {
				val event = scope.b(av6.Main)
				val changes = event.a
				val type = event.f
				// An event counts as canceled when any change reports c() or its type is one that
				// consumePanGesture or consumeZoomGesture handles. Such an event sends g69.q and
				// ends the loop.
				val canceled = changes.any { (it as gv6).c() } ||
					type == 10 || type == 11 || type == 12 || type == 7 || type == 8 || type == 9
				if (!canceled) {
					val currentSize = qy9.p(event, true)
					val previousSize = qy9.p(event, false)
					// A zero size in either frame leaves zoom at 1 instead of dividing by zero.
					val zoomChange = if (currentSize == 0.0f || previousSize == 0.0f) 1.0f else currentSize / previousSize
					val rotationChange = qy9.q(event)
					val currentCentroid = qy9.o(event, true, yy8(11))
					// 9205357640488583168L marks an unspecified offset.
					val panChange = if (tf6.c(currentCentroid, 9205357640488583168L)) {
						0L
					} else {
						tf6.e(currentCentroid, qy9.o(event, false, yy8(11)))
					}
					if (!pastTouchSlop) {
						zoom *= zoomChange
						rotation += rotationChange
						pan = tf6.f(pan, panChange)
						val centroidSize = qy9.p(event, false)
						val zoomMotion = abs(1.0f - zoom) * centroidSize
						// Turns rotation in degrees into arc length at the centroid's size, so 10
						// degrees at a size of 100 gives about 17.45, comparable with the slop.
						val rotationMotion = abs(3.1415927f * rotation * centroidSize / 180.0f)
						val panMotion = tf6.d(pan)
						// Pan counts only when canPan accepts the current change; zoom or rotation
						// alone can cross the slop regardless.
						if (zoomMotion > touchSlop || rotationMotion > touchSlop ||
							panMotion > touchSlop && canPan.invoke(tf6(panChange)) as Boolean
						) {
							// f69.q is sent once, on the event that first crosses the slop.
							channel.h(f69.q)
							pastTouchSlop = true
							lockedToPanZoom = false
						}
					}
					if (pastTouchSlop) {
						val centroid = qy9.o(event, false, yy8(11))
						val effectiveRotation = if (lockedToPanZoom) 0.0f else rotationChange
						// An event with no rotation, no zoom and no accepted pan sends nothing,
						// but its changes are still consumed below.
						if (effectiveRotation != 0.0f || zoomChange != 1.0f ||
							!tf6.c(panChange, 0L) && canPan.invoke(tf6(panChange)) as Boolean
						) {
							channel.h(e69(centroid, zoomChange, panChange, effectiveRotation))
						}
						for (index in 0 until changes.size) {
							val change = changes[index] as gv6
							// Only changes whose sz1.K offset is non-zero are consumed.
							if (!tf6.c(sz1.K(change, false), 0L)) {
								change.a()
							}
						}
					}
				} else {
					channel.h(g69.q)
				}
				val finalEvent = scope.b(av6.Final)
				// The Final pass can end the gesture only before the slop is crossed; after that,
				// a change consumed elsewhere no longer stops tracking.
				val finallyCanceled = !pastTouchSlop && finalEvent.a.any { (it as gv6).c() }
			} while (!canceled && !finallyCanceled && changes.any { (it as gv6).d })
		}

		@JvmStatic
		fun dropFtsSyncTriggers(db: Snapshot) {
			// All trigger names are read, and the cursor closed by use, before any DROP runs, so
			// the schema table is not changed while it is being read.
			val existingTriggers = buildList<String> {
				db.y0("SELECT name FROM sqlite_master WHERE type = 'trigger'")
					.use { cursor ->
						while (cursor.v0()) {
							add(cursor.Y(0))
						}
					}
			}
			for (existingTrigger in existingTriggers) {
				// Only triggers whose names start with room_fts_content_sync_ are dropped; IF
				// EXISTS keeps a repeated call from failing on a trigger that is already gone.
				if (existingTrigger.startsWith("room_fts_content_sync_")) {
					pv1.F(db, "DROP TRIGGER IF EXISTS $existingTrigger")
				}
			}
		}

		@JvmStatic
		fun findSerializerForClassName(serializer: h3, decoder: si1, className: String?): dt4 {
			val found = serializer.f(decoder, className)
			// A missing serializer is reported through g6b.B with the base class and name; the
			// NullPointerException is thrown only if that call returns.
			if (found == null) {
				g6b.B(serializer.h(), className)
				throw NullPointerException()
			}
			return found
		}

		@JvmStatic
		fun findSerializerForValue(serializer: h3, encoder: uq2, value: Any): dt4 {
			val found = serializer.g(encoder, value)
			if (found == null) {
				// The name passed on is the value class's g(), or its toString when g() is null.
				val valueClass = ua7.a(value.javaClass)
				val baseClass = serializer.h()
				val name = valueClass.g()
				g6b.B(baseClass, name ?: valueClass.toString())
				throw NullPointerException()
			}
			return found
		}

		@JvmStatic
		fun isNotRestricted(uri: Uri3): Boolean {
			// A null anywhere along uri.c and its a yields no capability and a result of true;
			// only a capability whose a equals 1 gives false.
			val capability = uri.c?.a?.let { tp2(it.b) }
			return !(capability != null && capability.a == 1)
		}

		@JvmStatic
		fun obtainInstance(context: Context): oy9 {
			val instance: oy9 = oy9.d(context)
			return instance
		}

		/**
		 * Claims a reusable continuation of a dispatched continuation, or creates a new one.
		 */
		@JvmStatic
		fun getOrCreateCancellableContinuation(delegate: un1): tz0? {
			// A delegate that is not an mc2 always gets a fresh tz0 built with 1.
			if (delegate !is mc2) {
				return tz0(1, delegate)
			}
			val offset = mc2.h
			var unsafe: Unsafe = qz.a
			var claimed: tz0? = null
			outer@ while (true) {
				unsafe = qz.a
				// The field at mc2.h holds null, the marker nc2.b, a tz0 waiting to be claimed, or
				// a Throwable.
				val state = unsafe.getObjectVolatile(delegate, offset)
				val reusableMarker = nc2.b
				// On null, the marker is installed and the method falls through to create a fresh
				// tz0 with 2.
				if (state == null) {
					unsafe.putObjectVolatile(delegate, offset, reusableMarker)
					claimed = null
					break
				}
				if (state is tz0) {
					do {
						unsafe = qz.a
						// Compare-and-swap takes the waiting tz0 and leaves the marker, so two
						// callers cannot both claim it. A failed swap retries while the field is
						// unchanged; otherwise the outer loop re-reads the new state.
						if (unsafe.compareAndSwapObject(delegate, mc2.h, state, reusableMarker)) {
							claimed = state
							break@outer
						}
					} while (unsafe.getObjectVolatile(delegate, offset) === state)
					continue
				}
				// The marker or a Throwable sends the loop round again, re-reading the field until
				// it becomes null or a tz0. Any other value is passed to b22.h, and null is
				// returned.
				if (state !== reusableMarker && state !is Throwable) {
					b22.h(state, "Inconsistent state ")
					return null
				}
			}
			if (claimed != null) {
				val stateOffset = tz0.h
				val claimedState = unsafe.getObjectVolatile(claimed, stateOffset)
				var reused: tz0? = null
				// A claimed continuation whose state is an lf1 with non-null d is not reused: n()
				// is called on it, and a fresh tz0 is created.
				if (claimedState is lf1 && claimedState.d != null) {
					claimed.n()
				} else {
					// Otherwise, its int at tz0.f and its state at tz0.h are reset to fixed
					// values, and the same instance is returned.
					unsafe.putIntVolatile(claimed, tz0.f, 536870911)
					unsafe.putObjectVolatile(claimed, stateOffset, j8.a)
					reused = claimed
				}
				if (reused != null) {
					return reused
				}
			}
			return tz0(2, delegate)
		}

		@JvmStatic
		fun getSegment(value: Any?): y18? {
			// vj1.a marks a value without a segment; isClosed performs the same identity check.
			if (value !== vj1.a) {
				return value as y18
			}
			bo0.b("Does not contain segment")
			return null
		}

		@JvmStatic
		fun isClosed(value: Any?): Boolean {
			return value === vj1.a
		}

		@JvmStatic
		fun mergeBits(
			bitsToKeep: Int,
			bitsToMerge: Int,
			mask: Int
		): Int {
			// Example with mask 7: keeping 0b10110101 and merging 0b011 gives 0b10110011, with the
			// high bits from the first and the low bits from the second. findEntryIndex uses this
			// to relink a predecessor.
			return (bitsToKeep and mask.inv()) or (bitsToMerge and mask)
		}
	}
}
