package unnamed

import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Icon
import android.opengl.Matrix
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.Xml
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.core.graphics.drawable.IconCompat
import com.google.android.gms.tasks.Task
import com.zalriren.lito.R
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.CancellationException

object GeneralUtils {

    /**
     * Shared zero-length array of Entry; since it has no slots, every caller can reuse this single
     * instance instead of allocating a new empty array.
     */
    @JvmField val EMPTY_ARRAY = arrayOfNulls<Entry>(0)

    /**
     * Both caches are built once when the object is first initialized and then shared by every
     * user; each pairs a lambda instance with a fixed integer key and a false flag.
     */
    @JvmField val defaultCache: ComposeCache = ComposeCache(DefaultCacheLambda(16), false, -565069514)

    @JvmField val secondaryCache: ComposeCache = ComposeCache(SecondaryCacheLambda(0), false, 1552923400)

    /**
     * Shared zero-length String array that callers can return instead of allocating an empty one.
     */
    @JvmField val EMPTY_STRINGS = emptyArray<String>()

    /**
     * Six unit direction vectors in homogeneous form, in the order +x, -x, +y, -y, +z, -z, each
     * with w set to 1 so they fit the same 4-element layout that transformPoints and the plane
     * helpers expect.
     */
    @JvmField val axisVectors = arrayOf(
        floatArrayOf(1f, 0f, 0f, 1f),
        floatArrayOf(-1f, 0f, 0f, 1f),
        floatArrayOf(0f, 1f, 0f, 1f),
        floatArrayOf(0f, -1f, 0f, 1f),
        floatArrayOf(0f, 0f, 1f, 1f),
        floatArrayOf(0f, 0f, -1f, 1f),
    )

    /**
     * The array itself is mutable and shared; copyIds hands out clones so callers cannot change
     * what later callers receive.
     */
    @JvmField val defaultIds = intArrayOf(1, 2, 3, 4, 5, 6, 7)

    /**
     * Checks that the given uid belongs to Google Play services and that the installed package is signed
     * with a trusted signature.
     */
    @JvmStatic
    fun isGoogleSignatureValid(context: Context, uid: Int): Boolean {
        // First gate: AppOps must confirm that the uid owns the Play services package. If it does
        // not, the method falls through to the final false without querying PackageManager at all.
        if (isPackageAllowed(context, "com.google.android.gms", uid)) {
            val packageManager = context.packageManager
            val packageInfo = try {
                // Flag 64 is PackageManager.GET_SIGNATURES, so the returned PackageInfo carries
                // the signing data that hasTrustedSignature inspects.
                packageManager.getPackageInfo("com.google.android.gms", 64)
            } catch (e: PackageManager.NameNotFoundException) {
                if (Log.isLoggable("UidVerifier", Log.DEBUG)) {
                    Log.d("UidVerifier", "Package manager can't find google play services package, defaulting to false")
                }
                return false
            }
            // The verifier instance is used only to supply the context that DebugKeyPolicy checks
            // below.
            val verifier = GoogleSignatureVerifier.getInstance(context)
            if (packageInfo != null) {
                // Two-stage check: a pass with the false flag returns true at once; otherwise the
                // check is repeated with the true flag, and a pass there still needs
                // DebugKeyPolicy to accept test keys, as the warning text says.
                if (!GoogleSignatureVerifier.hasTrustedSignature(packageInfo, false)) {
                    if (!GoogleSignatureVerifier.hasTrustedSignature(packageInfo, true)) {
                        return false
                    }
                    // When the second-stage signature matches but the build refuses test keys, the
                    // method logs a warning and returns false instead of true.
                    if (!DebugKeyPolicy.acceptsTestKeys(verifier.context as Context)) {
                        Log.w("GoogleSignatureVerifier", "Test-keys aren't accepted on this build.")
                        return false
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * Checks whether a point lies on a plane or on the side opposite to the plane normal.
     *
     * @param point 3D point expressed as {x, y, z, 1}.
     * @param plane Plane as {a, b, c, d} such that `ax + by + cz = d`.
     * @return `true` if `ax + by + cz <= d` for the point, `false` otherwise.
     */
    @JvmStatic
    fun isPointAbovePlane(point: FloatArray, plane: FloatArray): Boolean {
        // Only the plane length is validated; the point needs at least three elements and its
        // fourth entry is ignored. Example: plane {0, 0, 1, 5} and point {0, 0, 3, 1} give 3 <= 5,
        // so true; point {0, 0, 7, 1} gives false.
        CommonUtils.checkArgument("Expecting 4 plane parameters", plane.size == 4)
        return plane[0] * point[0] + plane[1] * point[1] + plane[2] * point[2] <= plane[3]
    }

    /**
     * Determines whether the device that this code is running on uses an Uni/SOC.
     *
     * @return `true` for Unisoc devices, otherwise `false`.
     */
    @JvmStatic fun isUnisocDevice(): Boolean {
        // Build.SOC_MANUFACTURER exists only from API 31, so the SDK check must come first; on
        // older releases the method falls back to the hardware string.
        if ((Build.VERSION.SDK_INT >= 31) && "Spreadtrum".equals(Build.SOC_MANUFACTURER, ignoreCase = true)) {
            return true
        }
        val hardware = Build.HARDWARE
        // Both comparisons lowercase the hardware string, so "UMS" and "ums" match alike; the
        // shorter "sp" test only counts when the manufacturer or brand is Itel, because && binds
        // tighter than ||.
        return (hardware.lowercase().contains("ums")
                || isManufacturerOrBrand("Itel") && hardware.lowercase().contains("sp"))
    }

    /**
     * Returns an iterator over the elements of the given array.
     */
    @JvmStatic fun iteratorOf(array: Array<Any?>): ArrayIterator {
        // Wraps the array without copying it here, so later changes to the array are visible
        // through the iterator.
        return ArrayIterator(array)
    }

    /**
     * Parse a fontFamily element.
     *
     * @param parser XML parser.
     * @param resources resources to resolve the resource strings.
     * @return fontFamily result. Maybe null if parsing error happened.
     * @throws XmlPullParserException if the XML file has syntax error.
     * @throws IOException if failed to read XML.
     */
    @Throws(XmlPullParserException::class, IOException::class)
    @JvmStatic fun parseFontFamily(parser: XmlResourceParser, resources: Resources): FontFamilyEntry? {
        // Skips the prolog, whitespace and comments until the first start tag; reaching
        // END_DOCUMENT first means the resource has no root element and raises
        // XmlPullParserException.
        var next: Int
        do {
            next = parser.next()
        } while (next != XmlPullParser.START_TAG && next != XmlPullParser.END_DOCUMENT)
        if (next != XmlPullParser.START_TAG) {
            throw XmlPullParserException("No start tag found")
        }
        // require throws XmlPullParserException unless the parser sits on a start tag named
        // font-family, so any other root element fails here.
        parser.require(XmlPullParser.START_TAG, null, "font-family")
        if (parser.name != "font-family") {
            skipElement(parser)
            return null
        }
        // Every attribute is read into a local before the TypedArray is recycled, because the
        // array must not be touched after recycle and the child loop below needs these values.
        val array = resources.obtainAttributes(
            Xml.asAttributeSet(parser),
            FontStyleables.fontFamily
        )
        val authority = array.getString(0)
        val providerPackage = array.getString(5)
        val query = array.getString(6)
        val secondaryQuery = array.getString(2)
        val providerSigs = array.getResourceId(1, 0)
        // Defaults apply when the attribute is absent: strategy 1 and a timeout of 500 ms.
        val strategy = array.getInteger(3, 1)
        val timeoutMs = array.getInteger(4, 500)
        val systemFontFamilyName = array.getString(7)
        array.recycle()
        // A font-family is provider based only when both the authority and the provider package
        // are set; otherwise it is parsed as a list of local font files.
        return if (authority != null && providerPackage != null) {
            // Certificates are loaded once and shared by every provider entry built below; a
            // providerSigs id of 0 yields an empty list.
            val certificates = loadStringArrays(resources, providerSigs)
            val fallbackEntries = ArrayList<HashAndFormatEntry>()
            // Iterates the direct children until the font-family END_TAG; text and other non-start
            // events are skipped without consuming anything further.
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.eventType != XmlPullParser.START_TAG) {
                    continue
                }
                if (parser.name == "fallback") {
                    val fallbackArray = resources.obtainAttributes(
                        Xml.asAttributeSet(parser),
                        FontStyleables.fontFamilyFallback
                    )
                    // use closes the TypedArray, which recycles it, even when the missing-query
                    // exception is thrown from inside the block.
                    val entry = fallbackArray.use { attributes ->
                        val fallbackQuery = attributes.getString(0)
                        val fallbackSystemFontFamilyName = attributes.getString(1)
                        val fallbackPostScriptName = attributes.getString(2)
                        if (fallbackQuery == null) {
                            throw XmlPullParserException(
                                "query attribute must be set in fallback element"
                            )
                        }
                        // Consumes the fallback element's body so the outer loop resumes after its
                        // END_TAG.
                        while (parser.next() != XmlPullParser.END_TAG) {
                            // Empty the element body
                            skipElement(parser)
                        }
                        HashAndFormatEntry(
                            authority,
                            providerPackage,
                            fallbackQuery,
                            certificates,
                            fallbackSystemFontFamilyName,
                            fallbackPostScriptName,
                        )
                    }
                    fallbackEntries.add(entry)
                } else {
                    // ignore unknown tag
                    skipElement(parser)
                }
            }
            // Fallback children take precedence: once at least one exists, the top-level query and
            // secondary query attributes are not used at all.
            if (fallbackEntries.isNotEmpty()) {
                return FontFamilyResult(fallbackEntries, strategy, timeoutMs, systemFontFamilyName)
            }
            // Without fallback children, the top-level query becomes mandatory; its absence is
            // reported through Logger2 and the family yields null.
            if (query == null) {
                Logger2.illegalArgument("The provider font XML requires query attribute or fallback children.")
                return null
            }
            // The primary query is always first in the list and the secondary query, when present,
            // second. Example: query "a" and secondaryQuery "b" produce two entries, "a" then "b",
            // both with the same authority, package and certificates.
            fallbackEntries.add(HashAndFormatEntry(
                authority,
                providerPackage,
                query,
                certificates,
                null,
                null,
            ))
            if (secondaryQuery != null) {
                fallbackEntries.add(HashAndFormatEntry(
                    authority,
                    providerPackage,
                    secondaryQuery,
                    certificates,
                    null,
                    null,
                ))
            }
            FontFamilyResult(fallbackEntries, strategy, timeoutMs, systemFontFamilyName)
        } else {
            // File-based branch: each font child becomes one FontEntry in document order.
            val files = ArrayList<FontEntry>()
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.eventType != XmlPullParser.START_TAG) {
                    continue
                }
                if (parser.name == "font") {
                    val fontArray = resources.obtainAttributes(
                        Xml.asAttributeSet(parser),
                        FontStyleables.fontFamilyFont
                    )
                    // Each attribute prefers the app namespace index and falls back to the android one.
                    val weightAttr = if (fontArray.hasValue(8)) 8 else 1
                    // A missing weight defaults to 400, italic to 0 (upright) and ttcIndex to 0.
                    val weight = fontArray.getInt(weightAttr, 400)
                    // Italic is true only when the stored value is exactly 1; any other number
                    // reads as upright.
                    val isItalic = 1 == fontArray.getInt(if (fontArray.hasValue(6)) 6 else 2, 0)
                    val ttcIndexAttr = if (fontArray.hasValue(9)) 9 else 3
                    val varSettings = fontArray.getString(if (fontArray.hasValue(7)) 7 else 4)
                    val ttcIndex = fontArray.getInt(ttcIndexAttr, 0)
                    val resAttr = if (fontArray.hasValue(5)) 5 else 0
                    // The resource id and the file name are read from the same attribute index, so
                    // one attribute yields both forms.
                    val resource = fontArray.getResourceId(resAttr, 0)
                    val fileName = fontArray.getString(resAttr)
                    // Recycled before the child elements are skipped, because nothing below needs
                    // the TypedArray.
                    fontArray.recycle()
                    // Skip a whole element of <font>.
                    while (parser.next() != XmlPullParser.END_TAG) {
                        // Discards any nested content of the font element so the outer loop sees
                        // only sibling font tags.
                        skipElement(parser)
                    }
                    files.add(
                        FontEntry(
                            weight,
                            ttcIndex,
                            resource,
                            fileName,
                            varSettings,
                            isItalic,
                        )
                    )
                } else {
                    skipElement(parser)
                }
            }
            // A family with no font children yields null rather than an empty FontFamilyFiles.
            return if (files.isEmpty()) {
                null
            } else {
                FontFamilyFiles(files.toTypedArray())
            }
        }
    }

    /**
     * Persists the events of the given app id unless this class has been disabled after a crash.
     */
    @JvmStatic @Synchronized fun recordAttribute(pair: AppIdPair, events: SessionEvents) {
        // Once ExceptionTracker lists this class as crashing, recording becomes a silent no-op for
        // the rest of the process's life.
        if (ExceptionTracker.crashingClasses.contains(GeneralUtils::class.java)) return

        // Read, add, write: the whole store is loaded, the events are merged in and the store is
        // written back. Both recording methods are @Synchronized members of the same object, so
        // they share one monitor and their read-modify-write cycles cannot interleave.
        try {
            val store = RecorderHolder.readStore()
            store.addEvents(pair, events.eventsToPersist())
            RecorderHolder.writeStore(store)
        } catch (e1: Throwable) {
            // Any failure, including one from writeStore, goes to ExceptionTracker instead of
            // propagating to the caller.
            ExceptionTracker.handleThrowable(GeneralUtils::class.java, e1)
        }
    }

    /**
     * Persists the events of every app id in the collection unless this class has been disabled after a crash.
     */
    @JvmStatic @Synchronized fun recordAllAttributes(collection: EventCollection) {
        // Same crash gate as recordAttribute, so both recording paths turn off together.
        if (ExceptionTracker.crashingClasses.contains(GeneralUtils::class.java)) return

        try {
            val store = RecorderHolder.readStore()
            @Suppress("UNCHECKED_CAST")
            for (pair in collection.keys() as Set<AppIdPair>) {
                // Each lookup locks the collection itself, because its state map may be changed by
                // other threads; the key set is read outside that lock.
                val events = synchronized(collection) {
                    (collection.stateMap as HashMap<*, *>)[pair] as SessionEvents?
                }
                // A key without events aborts the whole batch: the exception is caught below, so
                // writeStore is never reached and none of the earlier keys are persisted either.
                if (events == null) {
                    throw IllegalStateException("Required value was null.")
                }
                store.addEvents(pair, events.eventsToPersist())
            }
            // A single write after all keys are merged, so a successful batch costs one store
            // write regardless of the number of app ids.
            RecorderHolder.writeStore(store)
        } catch (e1: Throwable) {
            ExceptionTracker.handleThrowable(GeneralUtils::class.java, e1)
        }
    }

    /**
     * Registers the completion handler on the job; the lambda receives both the job and the
     * pending result when the job finishes.
     */
    @JvmStatic fun bindCompletion(job: DeferredValue, result: PendingResult) {
        job.invokeOnCompletion(CompletionLambda(15, job, result))
    }

    /**
     * Create a list of Signatures for provider app to be trusted.
     *
     * flatten the nested string array into a list of Signatures.
     * @param arrayResId resource id of the array.
     * @return list of base64-decoded signatures, one list per certificate set
     */
    @JvmStatic fun loadStringArrays(resources: Resources, arrayResId: Int): List<List<ByteArray>> {
        // Resource id 0 means no certificates were declared, so no resources are touched.
        if (arrayResId == 0) {
            return emptyList()
        }

        // The finally block recycles the TypedArray on every exit, including the early empty
        // return just below.
        val typedArray = resources.obtainTypedArray(arrayResId)
        try {
            // An empty array resource yields an empty list rather than a list holding one empty
            // list.
            if (typedArray.length() == 0) {
                return emptyList()
            }
            val result = ArrayList<List<ByteArray>>()

            // Type 1 is a reference: the elements are nested arrays.
            if (typedArray.getType(0) == 1) {
                // Nested arrays exists. Read each all elements.
                for (i in 0 until typedArray.length()) {
                    // Entries that do not resolve to a resource id (0) are skipped, so the result
                    // can be shorter than the outer array.
                    val signatureArrayResId = typedArray.getResourceId(i, 0)
                    if (signatureArrayResId != 0) {
                        val signaturesList = resources.getStringArray(signatureArrayResId)
                        val currentCert = ArrayList<ByteArray>()
                        for (s in signaturesList) {
                            // Base64.decode throws IllegalArgumentException for malformed input,
                            // and that exception propagates out of this method.
                            currentCert.add(Base64.decode(s, Base64.DEFAULT))
                        }
                        result.add(currentCert)
                    }
                }
            } else {
                // There is no nested arrays. Read the element as string array.
                val signaturesList = resources.getStringArray(arrayResId)
                // A flat array is treated as one certificate set. Example: two strings give a
                // result of one list holding two byte arrays, while two nested array references
                // give two lists.
                val currentCert = ArrayList<ByteArray>()
                for (s in signaturesList) {
                    currentCert.add(Base64.decode(s, Base64.DEFAULT))
                }
                result.add(currentCert)
            }
            // Each inner list is one certificate set; for the nested form the order follows the
            // outer array.
            return result
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Runs the bitmap work on the IO dispatcher; on failure the handle is cleaned up without cancellation
     * before the error is rethrown.
     */
    @JvmStatic suspend fun uploadBitmap(context: Context, bitmap: Bitmap, imageFormat: Painter2, quality: Int): Any? {
        // The handle is created before the try block so that the catch block can pass the same
        // handle to the cleanup work.
        val handle = HandleFactory.create(null)
        try {
            // On success the value produced by the work lambda is returned as is, and no cleanup
            // runs on this path.
            return CoroutineHelpers.withContext(
                IoScheduler.INSTANCE,
                BitmapWorkLambda(bitmap, imageFormat, quality, context, handle, null),
            )
        } catch (error: Throwable) {
            // NonCancellableJob is added to the IO context so that the cleanup still gets to run
            // when the failure is itself a cancellation of the caller.
            CoroutineHelpers.withContext(
                NonCancellableJob.INSTANCE + IoScheduler.INSTANCE,
                CleanupLambda(handle, null, 1),
            )
            // The original error is rethrown after cleanup, so callers see the work's failure and
            // not anything about cleanup.
            throw error
        }
    }

    /**
     * Vertical orientation selects the vertical clip shape and every other orientation the
     * horizontal one; the result is the incoming modifier, then the clip, then the scrollable
     * node.
     */
    @JvmStatic fun withOrientationPadding(
        modifier: Modifier2,
        state: ScrollableStateHolder,
        orientation: ScrollOrientation,
        flingHandler: FlingHandler,
        enabled: Boolean,
        reverseDirection: Boolean,
        overscroll: OverscrollHandler,
        interactionSource: InteractionSourceState,
        bringIntoView: BringIntoViewHandler,
    ): Modifier2 {
        val empty = EmptyModifier.INSTANCE
        // The clip is chained before the scrollable element, so scrolling content is clipped to
        // the shape chosen by orientation.
        return modifier.then(
            if (orientation == ScrollOrientation.Vertical) ModifierEffects.clip(empty, ScrollClips.verticalShape)
            else ModifierEffects.clip(empty, ScrollClips.horizontalShape)
        ).then(
            ScrollableNodeElement(
                flingHandler, bringIntoView, overscroll, interactionSource, orientation, state, enabled,
                reverseDirection, false,
            )
        )
    }

    /**
     * An extension version of [EditorInfo.setInitialSurroundingText].
     */
    @JvmStatic fun setSurroundingText(info: EditorInfo, sequence: CharSequence?) {
        // On API 30 and newer the platform method does all the work, and a null sequence is passed
        // straight to it.
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 30) {
            Api30Impl.setInitialSurroundingText(info, sequence)
            return
        }
        // Below API 30 the sequence must not be null; the !! throws NullPointerException
        // otherwise.
        val text = sequence!!
        if (sdk >= 30) {
            Api30Impl.setInitialSurroundingText(info, text)
            return
        }
        // The selection may arrive reversed (start after end), so it is normalized. Example:
        // initialSelStart 8 and initialSelEnd 3 give selStart 3 and selEnd 8.
        val initSelStart = info.initialSelStart
        val initSelEnd = info.initialSelEnd

        val selStart = if (initSelStart > initSelEnd) initSelEnd else initSelStart
        val selEnd = if (initSelStart <= initSelEnd) initSelEnd else initSelStart

        val textLength = text.length
        // A negative start or an end beyond the text clears the extras instead of storing an
        // out-of-range selection.
        if (selStart < 0 || selEnd > textLength) {
            putSurroundingExtras(info, null, 0, 0)
            return
        }

        // Masking with 0xfff keeps the class and variation bits of inputType and drops the flag
        // bits, so password variations are matched no matter which flags are set.
        val inputType = info.inputType and 0xfff

        // Password fields must not expose their surrounding text.
        if (inputType == 129 || inputType == 225 || inputType == 18) {
            putSurroundingExtras(info, null, 0, 0)
            return
        }

        // Text of up to 2048 characters (twice MAX_SURROUNDING_LENGTH) is stored whole with its
        // original selection.
        if (textLength <= 2 * MAX_SURROUNDING_LENGTH) {
            putSurroundingExtras(info, text, selStart, selEnd)
            return
        }

        // |---------A---------[select---------]-------B-------|
        // After truncating the text around the selection, A should be 80% filled
        // and B should be 20% filled.
        val selectedLength = selEnd - selStart
        // A selection longer than 1024 characters is dropped from the stored text; only the text
        // around it is kept and the new selection collapses to a cursor.
        val keptSelectedLength = if (selectedLength > MAX_SURROUNDING_LENGTH) 0 else selectedLength
        val afterSelection = text.length - selEnd
        // Example with a 5000-character text and selection 3000..3010: kept selected length 10,
        // trim budget 2038, 80% cap (2038 * 0.8).toInt() = 1630, so endOffset = min(1990, 2038 -
        // 1630) = 408 and offset = min(3000, 1630) = 1630; start is 1370 and the kept text is
        // 1370..3418.
        val trimLength = 2 * MAX_SURROUNDING_LENGTH - keptSelectedLength

        // Length kept after the selection.
        var endOffset = minOf(afterSelection, trimLength - minOf(selStart, (trimLength * 0.8).toInt()))

        // Length kept before the selection.
        var offset = minOf(selStart, trimLength - endOffset)
        // start is the index in the original text where the kept prefix begins.
        var start = selStart - offset

        // Check the character before cursor is surrogate or not.
        if (Character.isLowSurrogate(text[start])) {
            // Starting on a low surrogate would split a surrogate pair, so the prefix is shortened
            // by one char to begin on a whole code point.
            start++
            offset--
        }

        // Check the character after cursor is surrogate or not.
        if (Character.isHighSurrogate(text[selEnd + endOffset - 1])) {
            // Ending on a high surrogate would cut a pair in half, so the suffix loses its last
            // char.
            endOffset--
        }

        // Selection bounds are rebased onto the truncated text. In the 3000..3010 example the
        // selection becomes 1630..1640 and total is 2048.
        val newSelEnd = offset + keptSelectedLength
        val total = newSelEnd + endOffset
        val finalText =
            if (keptSelectedLength != selectedLength) {
                // Used when the selection was dropped. Example: selection 100..3000 in 5000 chars
                // gives trimLength 2048, endOffset min(2000, 1948) = 1948 and offset 100, so the
                // stored text is chars 0..100 plus 3000..4948 with the cursor at 100.
                TextUtils.concat(
                    text.subSequence(start, start + offset),
                    text.subSequence(selEnd, endOffset + selEnd),
                )
            } else {
                // When the selection is kept, one contiguous slice from start covers prefix,
                // selection and suffix.
                text.subSequence(start, total + start)
            }

        // Put new text.
        putSurroundingExtras(info, finalText, offset, newSelEnd)
    }

    /**
     * Writes under the key strings that EditorInfoCompat reads, so readers using those keys find
     * these values; a null text stores null with the selection given.
     */
    @JvmStatic fun putSurroundingExtras(info: EditorInfo, sub: CharSequence?, selStart: Int, selEnd: Int) {
        // EditorInfo.extras can be null, so a Bundle is created on first use; existing extras are
        // kept and only these three keys are overwritten.
        if (info.extras == null) {
            info.extras = Bundle()
        }
        // Non-null text is copied into a SpannableStringBuilder before being stored, so the stored
        // value is detached from the caller's CharSequence.
        info.extras.putCharSequence(
            "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",
            if (sub == null) null else SpannableStringBuilder(sub),
        )
        info.extras.putInt(
            "androidx.core.view.inputmethod.EditorInfoCompat" + ".CONTENT_SELECTION_HEAD",
            selStart,
        )
        info.extras.putInt(
            "androidx.core.view.inputmethod.EditorInfoCompat" + ".CONTENT_SELECTION_END",
            selEnd,
        )
    }

    /**
     * Budget per side of the selection: total kept text is at most twice this value, 2048 chars.
     */
    private const val MAX_SURROUNDING_LENGTH = 1024

    /**
     * Precondition: the parser has just consumed the START_TAG of the element to skip. It returns
     * after the matching END_TAG. Example: for <a><b/></a>, after <a> depth goes 1 → 2 at <b>, 1
     * at </b> and 0 at </a>.
     */
    @Throws(XmlPullParserException::class, IOException::class)
    @JvmStatic fun skipElement(parser: XmlPullParser) {
        var depth = 1
        while (depth > 0) {
            // Text, comments and other events leave depth unchanged and are simply passed over.
            when (parser.next()) {
                XmlPullParser.START_TAG -> depth++

                XmlPullParser.END_TAG -> depth--
            }
        }
    }

    /**
     * Converts an IconCompat to a platform Icon.
     */
    @JvmStatic fun toIcon(compat: IconCompat, context: Context?): Icon? {
        // The switch is on IconCompat's stored type, and each branch builds the platform Icon from
        // the fields that type fills in (mObj1, mInt1, mInt2, mString1 or the uri).
        val type = compat.mType
        var resPackage: String? = null
        val icon: Icon
        // Type -1 returns the stored platform Icon directly, so the tint list and tint mode below
        // are not applied to it.
        when (type) {
            -1 -> return compat.mObj1 as Icon
            // Bitmap icons wrap the stored bitmap directly.
            1 -> icon = Icon.createWithBitmap(compat.mObj1 as Bitmap)
            // Resource icons need the owning package name as well as the resource id held in
            // mInt1.
            2 -> {
                if (type == -1) {
                    val obj = compat.mObj1
                    if (Build.VERSION.SDK_INT >= 28) {
                        resPackage = IconApi28.getResPackage(obj)
                    } else {
                        try {
                            resPackage = obj.javaClass.getMethod("getResPackage").invoke(obj) as String?
                        } catch (e1: IllegalAccessException) {
                            Log.e("IconCompat", "Unable to get icon package", e1)
                        } catch (e1: InvocationTargetException) {
                            Log.e("IconCompat", "Unable to get icon package", e1)
                        } catch (e1: NoSuchMethodException) {
                            Log.e("IconCompat", "Unable to get icon package", e1)
                        }
                    }
                } else {
                    if (type != 2) {
                        StateErrors.failWithObject(compat, "called getResPackage() on ")
                        return null
                    }
                    // The package comes from mString1 when it is set and not empty; otherwise it
                    // is the part of mObj1 before the first colon. Example:
                    // "com.example.app:drawable/icon" gives "com.example.app".
                    val string1 = compat.mString1
                    resPackage = if (string1 != null && !TextUtils.isEmpty(string1)) compat.mString1
                    else (compat.mObj1 as String).split(":")[0]
                }
                icon = Icon.createWithResource(resPackage, compat.mInt1)
            }
            // Byte-array icons pass the stored data together with offset mInt1 and length mInt2.
            3 -> icon = Icon.createWithData(compat.mObj1 as ByteArray, compat.mInt1, compat.mInt2)
            // Uri icons use the stored string as a content uri without opening it here.
            4 -> icon = Icon.createWithContentUri(compat.mObj1 as String)
            // Adaptive bitmaps use the platform adaptive type through IconApi26 on API 26 and
            // newer; older releases get a plain bitmap produced by
            // createLegacyIconFromAdaptiveIcon.
            5 -> {
                val obj = compat.mObj1
                icon = if (Build.VERSION.SDK_INT >= 26) {
                    IconApi26.createWithAdaptiveBitmap(obj as Bitmap)
                } else {
                    Icon.createWithBitmap(IconCompat.createLegacyIconFromAdaptiveIcon(obj as Bitmap, false))
                }
            }
            6 -> {
                // On API 30 and newer the platform loads the adaptive bitmap from the uri itself,
                // so no Context is required.
                if (Build.VERSION.SDK_INT >= 30) {
                    icon = Api30Impl.createWithAdaptiveBitmapContentUri(compat.uri)
                } else {
                    // Below API 30 the image must be read here, which needs a Context for the
                    // content resolver; without one the error is reported and null returned.
                    if (context == null) {
                        ArgumentErrors.failWithUri(compat.uri, "Context is required to resolve the file uri of the icon: ")
                        return null
                    }
                    val uri = compat.uri
                    val scheme = uri.scheme
                    // Schemes other than content and file are treated as a plain file path taken
                    // from mObj1; content and file uris go through the content resolver. Open
                    // failures are logged and turn into a null stream.
                    val stream: InputStream? = if ("content" != scheme && "file" != scheme) {
                        try {
                            FileInputStream(File(compat.mObj1 as String))
                        } catch (e1: FileNotFoundException) {
                            Log.w("IconCompat", "Unable to load image from path: $uri", e1)
                            null
                        }
                    } else {
                        try {
                            context.contentResolver.openInputStream(uri)
                        } catch (e1: Exception) {
                            Log.w("IconCompat", "Unable to load image from URI: $uri", e1)
                            null
                        }
                    }
                    // A stream that could not be opened ends the conversion with an error report
                    // and null.
                    if (stream == null) {
                        StateErrors.failWithUri(compat.uri, "Cannot load adaptive icon from uri: ")
                        return null
                    }
                    // use closes the stream once the bitmap is decoded, on both the API 26+
                    // adaptive path and the legacy path.
                    icon = stream.use {
                        if (Build.VERSION.SDK_INT >= 26) {
                            IconApi26.createWithAdaptiveBitmap(BitmapFactory.decodeStream(it))
                        } else {
                            Icon.createWithBitmap(IconCompat.createLegacyIconFromAdaptiveIcon(BitmapFactory.decodeStream(it), false))
                        }
                    }
                }
            }
            else -> {
                // Types outside -1 and 1..6 are reported as unknown and produce null.
                Logger2.illegalArgument("Unknown type")
                return null
            }
        }
        // Tint settings are copied from the IconCompat after any successful branch except type -1,
        // which returned earlier.
        val tintList = compat.mTintList
        if (tintList != null) {
            icon.setTintList(tintList)
        }
        val tintMode = compat.mTintMode
        // The tint mode is only set when it differs from IconCompat's default, leaving the
        // platform default otherwise.
        if (tintMode != IconCompat.DEFAULT_TINT_MODE) {
            icon.setTintMode(tintMode)
        }
        return icon
    }

    /**
     * Transforms points given in x,y,z,w coordinates by a 4x4 matrix and normalizes them so that w is 1.
     *
     * @param matrix 4x4 matrix applied to every point.
     * @param points Points to be transformed.
     * @return The transformed points.
     */
    @JvmStatic
    fun transformPoints(matrix: FloatArray, points: FrozenList): ArrayBackedFrozenList {
        // The result is built in a growable array that starts with room for four points.
        CapacityChecks.checkNonNegative(4, "initialCapacity")
        var items = arrayOfNulls<Any>(4)
        var index = 0
        var count = 0
        // Points are read in list order, and each must be a FloatArray of at least four elements,
        // the length multiplyMV reads.
        while (index < points.size) {
            val result = FloatArray(4)
            val point = points[index] as FloatArray
            // multiplyMV writes matrix × point into a fresh result array, so the input points are
            // never modified.
            Matrix.multiplyMV(result, 0, matrix, 0, point, 0)
            // Perspective divide: x, y and z are divided by w and w is set to 1. Example: {2, 4,
            // 6, 2} becomes {1, 2, 3, 1}. A w of 0 gives infinite or NaN coordinates, since float
            // division does not throw.
            val w = result[3]
            result[0] = result[0] / w
            result[1] /= w
            result[2] /= w
            result[3] = 1f
            val newCount = count + 1
            // The backing array is copied only when count + 1 exceeds its size.
            val capacity = CapacityMath.expandedCapacity(items.size, newCount)
            // The array is copied only when the new count exceeds the current length, so with four
            // starting slots the first copy happens on the fifth point.
            if (newCount > items.size) {
                items = items.copyOf(capacity)
            }
            items[count] = result
            index++
            count = newCount
        }
        // fromArray receives the element count separately, because the backing array can be longer
        // than the number of filled slots.
        return FrozenList.fromArray(count, items)
    }

    /**
     * Checks through AppOpsManager that the given uid owns the given package.
     */
    @JvmStatic fun isPackageAllowed(context: Context, packageName: String, uid: Int): Boolean {
        // The AppOps service is fetched from the context held by the wrapper rather than from the
        // argument directly.
        val wrapper = ContextWrappers.wrap(context)
        return try {
            // A missing service throws NullPointerException, which is not caught here; only
            // SecurityException maps to false.
            val appOpsManager = (wrapper.context as Context).getSystemService("appops") as AppOpsManager?
                ?: throw NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null")
            // checkPackage throws SecurityException when the uid does not own the package, and
            // that is the only way this method returns false.
            appOpsManager.checkPackage(uid, packageName)
            true
        } catch (unused: SecurityException) {
            false
        }
    }

    // Reads an android system property through reflection.
    //
    // @param systemProperty name of the property to query for.
    // @return value of the property, or null if it cannot be read.
    @JvmStatic fun getSystemProperty(systemProperty: String): String? {
            // android.os.SystemProperties is not public API, so it is reached through reflection;
            // get(String) is static, hence the null receiver.
            try {
                val systemProperties = Class.forName("android.os.SystemProperties")
                val getMethod = systemProperties.getDeclaredMethod("get", String::class.java)
                val output = getMethod.invoke(null, systemProperty)
                // Any non-String result, or any exception on the way, gives null to the caller.
                if (output is String) {
                    return output
                }
            } catch (ex: Exception) {
                // ignored.
            }
        return null
    }

    /**
     * Converts a standard object into a [ScriptValue].
     *
     * Supports null, [String], [Double], [Long], [Int], [Boolean], [Map] (converted to
     * [ObjectValue]), and [List] (converted to [ArrayValue]).
     *
     * @param value The object to convert.
     * @return The converted [ScriptValue].
     */
    @JvmStatic fun toJsonValue(value: Any?): ScriptValue? {
        // Types are tested in a fixed order. null maps to ScriptValue.NULL, unlike
        // passEntityAsJsonValue, which maps a null entity to UNDEFINED.
        if (value == null) {
            return ScriptValue.NULL
        }
        if (value is String) {
            return StringValue(value)
        }
        if (value is Double) {
            // Double, Long and Int all become NumberValue holding a double, so Long values beyond
            // 2^53 lose precision; Float, Short and Byte are not matched and fall through to the
            // error.
            return NumberValue(value)
        }
        if (value is Long) {
            return NumberValue(value.toDouble())
        }
        if (value is Int) {
            return NumberValue(value.toDouble())
        }
        if (value is Boolean) {
            return BooleanValue(value)
        }
        // Maps become ObjectValue, with every value converted recursively, so nesting depth is
        // limited by the call stack.
        if (value is Map<*, *>) {
            val result = ObjectValue()
            for (key in value.keys) {
                // Each value is converted before its key is checked, so an unsupported value under
                // a null key is still reported even though that entry is then dropped.
                val converted = toJsonValue(value[key])
                if (key != null) {
                    // Non-String keys are stored under their toString form. Example: Int key 7
                    // becomes "7", and two keys with the same string form leave the one put last.
                    val newKey = if (key is String) key else key.toString()
                    result.put(newKey, converted)
                }
            }
            return result
        }
        if (value is List<*>) {
            val result = ArrayValue()
            for (item in value) {
                val converted = toJsonValue(item)
                // Items are appended at the current length, so list order is preserved.
                result.setAt(result.length(), converted)
            }
            return result
        }
        // Unsupported types are reported through Logger2; if that call returns, the result is
        // null.
        Logger2.illegalArgument("Invalid value type")
        return null
    }

    /**
     * Converts a [ValueEntity] into a [ScriptValue].
     *
     * @param entity The entity to convert.
     * @return The converted [ScriptValue].
     */
    @JvmStatic fun passEntityAsJsonValue(entity: ValueEntity?): ScriptValue? {
        // A null entity maps to UNDEFINED rather than NULL.
        if (entity == null) {
            return ScriptValue.UNDEFINED
        }
        // The switch is on typeCode() minus 1. Example: typeCode 3 selects branch 2 and yields a
        // NumberValue; typeCode 1 or 6 falls to the error branch.
        when (entity.typeCode() - 1) {
            1 -> {
                if (entity.hasStringValue()) {
                    return StringValue(entity.stringValue())
                }
                // A string entity without a value yields the shared EMPTY_STRING instead of null.
                return ScriptValue.EMPTY_STRING
            }
            2 -> {
                if (entity.hasNumberValue()) {
                    return NumberValue(entity.numberValue())
                }
                // Number and boolean entities without a value still produce a typed wrapper
                // holding null.
                return NumberValue(null)
            }
            3 -> {
                if (entity.hasBoolValue()) {
                    return BooleanValue(entity.boolValue())
                }
                return BooleanValue(null)
            }
            // Command entities convert every child recursively, keeping child order, and pair the
            // results with the entity's name.
            4 -> {
                val children = entity.children()
                val converted = ArrayList<ScriptValue?>()
                for (child in children) {
                    converted.add(passEntityAsJsonValue(child as ValueEntity))
                }
                val name = entity.name()
                return CommandValue(name, converted)
            }
            else -> {
                Logger2.illegalArgument("Unknown type found. Cannot convert entity")
                return null
            }
        }
    }

    /**
     * Copy all id.
     */
    @JvmStatic fun copyIds(): IntArray {
        // clone gives each caller its own array, so changes to the result leave defaultIds
        // untouched.
        return defaultIds.clone()
    }

    /**
     * Button body shared by ThemedContainer and PrimaryButton. It resolves defaults, remembers an
     * interaction source when none is given, animates elevation from the latest interaction when
     * an elevation set exists, and draws a clickable surface whose content color and padding are
     * handed to the content. Defaults bits: 2 modifier, 4 enabled, 8 shape, 0x20 elevation, 0x40
     * border, 0x80 padding, 0x100 interaction source.
     */
    @JvmStatic fun AnimatedFieldContent(
        onClick: Function0<*>,
        modifier: Modifier2,
        enabled: Boolean,
        shape: ButtonShape?,
        colors: ButtonColorSet,
        elevation: ButtonElevationSet?,
        border: ButtonBorder?,
        contentPadding: ContentPadding?,
        interactionSource: InteractionSourceState?,
        content: ButtonContent,
        composer: UiComposer,
        changed: Int,
        defaults: Int,
    ) {
        composer.startRestartGroup(-1310015664)
        // Each parameter owns a three-bit slot in dirty. When the caller has not settled that slot
        // (its bits in changed are zero), the comparison ORs in the higher value for "changed" or
        // the lower one for "same". Example: for onClick that is 4 or 2, for modifier 32 or 16.
        var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(onClick)) 4 else 2) or changed else changed
        val modifierDefault = defaults and 2
        var currentModifier = modifier
        if (modifierDefault != 0) {
            // A defaulted parameter gets both bits of its slot, which marks it as fixed so no
            // comparison is made.
            dirty = dirty or 0x30
        } else if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
        }
        val enabledDefault = defaults and 4
        if (enabledDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changedBoolean(enabled)) 256 else 128)
        }
        var currentShape = shape
        if ((changed and 0xc00) == 0) {
            // Shape and elevation are compared only when not defaulted; a defaulted one is
            // recorded as "same" (1024 or 65536) because its value is resolved later.
            dirty = dirty or (if ((defaults and 8) == 0 && composer.changed(shape)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.changed(colors)) 16384 else 8192)
        }
        var currentElevation = elevation
        if ((changed and 0x30000) == 0) {
            dirty = dirty or (if ((defaults and 0x20) == 0 && composer.changed(elevation)) 131072 else 65536)
        }
        val borderDefault = defaults and 0x40
        var currentBorder = border
        if (borderDefault != 0) {
            dirty = dirty or 0x180000
        } else if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (composer.changed(border)) 1048576 else 524288)
        }
        val paddingDefault = defaults and 0x80
        if (paddingDefault != 0) {
            dirty = dirty or 0xc00000
        } else if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (composer.changed(contentPadding)) 8388608 else 4194304)
        }
        val sourceDefault = defaults and 0x100
        if (sourceDefault != 0) {
            dirty = dirty or 0x6000000
        } else if ((changed and 0x6000000) == 0) {
            dirty = dirty or (if (composer.changed(interactionSource)) 67108864 else 33554432)
        }
        // content occupies the top slot, at 0x30000000.
        if ((changed and 0x30000000) == 0) {
            dirty = dirty or (if (composer.changedInstance(content)) 536870912 else 268435456)
        }
        var currentEnabled = enabled
        val finalSource: InteractionSourceState?
        val finalPadding: ContentPadding?
        val finalEnabled: Boolean
        // The body runs unless shouldExecute declines. Its second argument is false only when bit
        // 0 is clear and every slot carries its "same" bit: the comparison value equals the mask
        // with bit 0 removed.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378)) {
            composer.startDefaults()
            val padding: ContentPadding?
            if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd()
                if ((defaults and 8) != 0) {
                    dirty = dirty and 0x1c00.inv()
                }
                finalSource = interactionSource
                if ((defaults and 0x20) != 0) {
                    dirty = dirty and 0x70000.inv()
                }
                padding = contentPadding
            } else {
                // Default resolution: EmptyModifier, enabled true, the token container shape,
                // elevation from defaultElevation(31), no border, ButtonDefaultValues padding and
                // no interaction source.
                if (modifierDefault != 0) {
                    currentModifier = EmptyModifier.INSTANCE
                }
                if (enabledDefault != 0) {
                    currentEnabled = true
                }
                if ((defaults and 8) != 0) {
                    currentShape = ShapeTokens.resolveShape(ButtonTokens.containerShape, composer)
                    // Clearing the shape slot after resolving it keeps the forwarded flags from
                    // claiming anything about a value the caller never passed.
                    dirty = dirty and 0x1c00.inv()
                }
                if ((defaults and 0x20) != 0) {
                    currentElevation = ButtonDefaultValues.defaultElevation(31)
                    dirty = dirty and 0x70000.inv()
                }
                if (borderDefault != 0) {
                    currentBorder = null
                }
                padding = if (paddingDefault != 0) ButtonDefaultValues.contentPadding else contentPadding
                finalSource = if (sourceDefault != 0) null else interactionSource
            }
            composer.endDefaults()
            val empty = ComposerCompanion.Empty
            val source: InteractionSourceState
            // Without a caller-supplied source, one is remembered in this group so presses are
            // tracked across recompositions.
            if (finalSource == null) {
                composer.startReplaceGroup(1691738187)
                val remembered = composer.rememberedValue()
                source = (if (remembered === empty) SharedHelpers.rememberInteractionSource(composer) else remembered) as InteractionSourceState
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(-499617780)
                composer.endGroup(false)
                source = finalSource
            }
            // Container and content colors switch to their disabled variants whenever the resolved
            // enabled flag is false.
            val containerColor = if (currentEnabled) colors.containerColor else colors.disabledContainerColor
            val contentColor = if (currentEnabled) colors.contentColor else colors.disabledContentColor
            val animState: AnimState?
            val elevationSet = currentElevation
            // A null elevation set skips the interaction tracking and animation completely;
            // elevation 0 is passed to the surface.
            if (elevationSet == null) {
                composer.startReplaceGroup(1691921830)
                composer.endGroup(false)
                finalEnabled = currentEnabled
                animState = null
            } else {
                composer.startReplaceGroup(-499611205)
                val elevationDirty = ((dirty shr 9) and 0x380) or ((dirty shr 6) and 0xe)
                // The interaction list is remembered once and filled by the collector launched
                // below.
                var listValue = composer.rememberedValue()
                if (listValue === empty) {
                    listValue = InteractionList()
                    composer.updateRememberedValue(listValue)
                }
                val interactions = listValue as InteractionList
                val sourceChanged = composer.changed(source)
                var collector = composer.rememberedValue()
                // The collector lambda is rebuilt when the source changes, so it always listens to
                // the current source.
                if (sourceChanged || collector === empty) {
                    collector = InteractionCollectLambda(source, interactions, null, 14)
                    composer.updateRememberedValue(collector)
                }
                ModifierEffects.launchedEffect(composer, source, collector as Function2<*, *, *>)
                // Only the most recent interaction decides the target; an empty list gives null
                // and falls to the default elevation.
                val interaction = (interactions as List<*>).lastOrNull() as UserInteraction?
                // Target elevation follows the latest press, hover or focus interaction.
                val target = if (!currentEnabled) {
                    elevationSet.disabledElevation
                } else if (interaction is PressedInteraction) {
                    elevationSet.pressedElevation
                } else if (interaction is HoveredInteraction) {
                    elevationSet.hoveredElevation
                } else if (interaction is FocusedInteraction) {
                    elevationSet.focusedElevation
                } else {
                    elevationSet.defaultElevation
                }
                // The animatable is created once, starting at whatever target applies on first
                // composition.
                var animatableValue = composer.rememberedValue()
                if (animatableValue === empty) {
                    animatableValue = AnimatableValue(Dp2(target), VectorConverters.dpConverter, null, 12)
                    composer.updateRememberedValue(animatableValue)
                }
                val animatable = animatableValue as AnimatableValue
                val targetDp = Dp2(target)
                // Change detection covers the animatable, the target, the enabled flag and,
                // further below, the elevation set and the interaction, unless their dirty slots
                // already settle them.
                val keysChanged = composer.changedInstance(animatable) or composer.changedFloat(target) or
                    ((((elevationDirty and 0xe) xor 6) > 4 && composer.changedBoolean(currentEnabled)) || (elevationDirty and 6) == 4)
                val anyChanged = ((((elevationDirty and 0x380) xor 0x180) > 256 && composer.changed(elevationSet)) ||
                    (elevationDirty and 0x180) == 256) or keysChanged or composer.changedInstance(interaction)
                var animation = composer.rememberedValue()
                // The remembered animation lambda is reused when nothing it captures has changed;
                // otherwise a new one captures the current target and interaction.
                if (!anyChanged && animation !== empty) {
                    finalEnabled = currentEnabled
                } else {
                    finalEnabled = currentEnabled
                    animation = ElevationAnimationLambda(animatable, target, currentEnabled, elevationSet, interaction, null)
                    composer.updateRememberedValue(animation)
                }
                // The effect is keyed on the target elevation, so a new target restarts the
                // animation.
                ModifierEffects.launchedEffect(composer, targetDp, animation as Function2<*, *, *>)
                animState = animatable.internalState
                composer.endGroup(false)
            }
            // The surface reads the animated value; without an elevation set the value is 0.
            val elevationValue = if (animState != null) (animState.valueState.getValue() as Dp2).value else 0f
            // The semantics block is created once and reused across recompositions.
            var semanticsBlock = composer.rememberedValue()
            if (semanticsBlock === empty) {
                semanticsBlock = SemanticsLambda(22)
                composer.updateRememberedValue(semanticsBlock)
            }
            finalPadding = padding
            // The surface gets the resolved modifier wrapped in semantics, colors, elevation and
            // border, and a remembered content lambda that receives the content color and padding.
            SurfaceComposables.clickableSurface(
                onClick, SemanticsModifiers.semantics(currentModifier, false, semanticsBlock as Function1<*, *>),
                finalEnabled, currentShape, containerColor, contentColor, elevationValue, currentBorder, source,
                LambdaComposables.rememberLambda(-535639973, ButtonContentLambda(contentColor, padding, content), composer),
                composer, (dirty and 0x1f8e) or ((dirty shl 6) and 0xe000000), 64,
            )
        } else {
            // When skipped, the restart lambda below receives the arguments as given instead of
            // resolved defaults.
            composer.skipToGroupEnd()
            finalPadding = contentPadding
            finalEnabled = enabled
            finalSource = interactionSource
        }
        // The scope is null when nothing read in this group can invalidate it; otherwise it gets a
        // lambda that recomposes with the resolved values and the original changed and defaults.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = ButtonRestartLambda(
                onClick, currentModifier, finalEnabled, currentShape, colors, currentElevation, currentBorder,
                finalPadding, finalSource, content, changed, defaults,
            )
        }
    }

    /**
     * Selectable option chip used by AvatarGenderPicker: a 46-unit-tall rounded box with centered
     * text, a primary-color border and label when selected, and the secondary text color
     * otherwise.
     */
    @JvmStatic fun ComposeRouteContent(
        labelRes: Int,
        selected: Boolean,
        onClick: Function0<*>,
        modifier: Modifier2,
        composer: UiComposer,
        changed: Int,
    ) {
        composer.startRestartGroup(1378805332)
        // All four parameters are always compared: labelRes 4/2, selected 32/16, onClick 256/128,
        // modifier 2048/1024.
        val dirty = changed or (if (composer.changedInt(labelRes)) 4 else 2) or (if (composer.changedBoolean(selected)) 32 else 16) or
            (if (composer.changedInstance(onClick)) 256 else 128) or (if (composer.changed(modifier)) 2048 else 1024)
        if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
            // Height and clip are applied before the background, so the background fills the
            // rounded 8-unit shape.
            val base = UiPieces.background(
                ModifierEffects.clip(SizeModifiers.height(modifier, 46f), CornerShapes.rounded(8f)),
                Palette.baseColor, ShapeConstants.rectangle,
            )
            val empty = EmptyModifier.INSTANCE
            // The border is added only when selected; otherwise EmptyModifier keeps the chain the
            // same length.
            val clickable = CommonUtils.clickable(
                base.then(if (selected) Borders.border(empty, 1f, AppColors.primary, CornerShapes.rounded(8f)) else empty),
                false, null, null, onClick, 15,
            )
            val policy = BoxPolicies.rememberBoxPolicy(Alignments.center, false)
            val keyHash = composer.compoundKeyHash.hashCode()
            val locals = composer.currentCompositionLocals()
            val materialized = ModifierMaterializer.materialize(composer, clickable)
            val factory = UiNodeSetters.nodeFactory
            // A node is created while inserting and reused otherwise, so the node tree stays
            // stable across recompositions.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // Node setters run in a fixed order: measure policy, locals, key hash, init, then
            // modifier.
            NodeUpdater.set(composer, policy, UiNodeSetters.setMeasurePolicy)
            NodeUpdater.set(composer, locals, UiNodeSetters.setCompositionLocals)
            NodeUpdater.set(composer, keyHash, UiNodeSetters.setCompositeKeyHash)
            NodeUpdater.init(composer, UiNodeSetters.initializeNode)
            NodeUpdater.set(composer, materialized, UiNodeSetters.setModifier)
            TextComposables.text(
                StringResources.stringResource(labelRes, composer), null,
                if (selected) AppColors.primary else AppColors.textSecondary, LayoutHelpers.sp(14), null, 0L, null,
                null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122,
            )
            composer.endGroup(true)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // Only the original changed value is captured; the restart compares the parameters
            // again on its own.
            scope.updateBlock = OptionRestartLambda(labelRes, selected, onClick, modifier, changed)
        }
    }

    /**
     * Wraps content in a saveable registry holder provided through the registry local, so state
     * saved within the content goes into that holder and the parent registry is captured for
     * restore.
     */
    @JvmStatic fun SendButtonRow(content: ComposeCache, composer: UiComposer, changed: Int) {
        composer.startRestartGroup(-709502251)
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val inputs = arrayOfNulls<Any>(1)
            val local = RegistryLocals.localRegistry
            // The registry read from the local becomes the only input key of rememberSaveable, so
            // a different registry starts a fresh holder.
            val registry = composer.consume(local) as StateRegistry
            inputs[0] = registry
            val parent = NodeUpdater.rememberParentRegistry(composer)
            val saveLambda = SaverSaveLambda(24)
            val restoreLambda = SaverRestoreLambda(12, registry, parent)
            // The saver pairs a save lambda with a restore lambda that captures the registry and
            // its parent.
            val saver = SaverImpl(24, saveLambda, restoreLambda)
            val keysChanged = composer.changedInstance(registry) or composer.changedInstance(parent)
            var init = composer.rememberedValue()
            // The initializer is rebuilt whenever the registry or the parent changes.
            if (keysChanged || init === ComposerCompanion.Empty) {
                init = SwitchingLambda(12, registry, parent)
                composer.updateRememberedValue(init)
            }
            val holder = LambdaComposables.rememberSaveable(inputs, saver, init as Function0<*>, composer, 0) as RegistryHolder
            // Content sees the holder through the same local it was read from, replacing the outer
            // registry only within this subtree.
            LocalProviders.provide(
                local.provides(holder),
                LambdaComposables.rememberLambda(-412824043, ProvidedContentLambda(25, content, holder), composer),
                composer, 56,
            )
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = ProviderRestartLambda(content, changed, 1)
        }
    }

    /**
     * Chat input bar laid out as a column: an optional horizontally scrolling row of quick
     * replies, then a padded bar holding the field row (voice toggle, text field or hold-to-talk
     * area, emoji toggle) and the send button, a row with the image button and either a gift
     * button or an empty filler, and finally a clipped panel area of panelHeight showing the emoji
     * panel when needed.
     */
    @JvmStatic fun ChatInputBar(
        text: String,
        onTextChange: Function1<*, *>,
        onSend: Function0<*>,
        isVoiceMode: Boolean,
        isVoiceEnabled: Boolean,
        onModeChange: Function1<*, *>,
        isEmojiPanelOpen: Boolean,
        onPanelChange: Function1<*, *>,
        isImageEnabled: Boolean,
        onImageClick: Function0<*>,
        onGiftClick: Function0<*>,
        onVoicePressed: Function0<*>,
        quickReplies: List<*>,
        onQuickReplyClick: Function1<*, *>,
        modifier: Modifier2,
        maxLength: Int,
        maxLines: Int,
        requestFocus: Boolean,
        allowSend: Boolean,
        panelHeight: Float,
        showPanel: Boolean,
        onVoiceMoved: Function1<*, *>,
        onVoiceReleased: Function0<*>,
        onVoiceCancelled: Function0<*>,
        onHideKeyboard: Function0<*>,
        showVoiceButton: Boolean,
        showGift: Boolean,
        composer: UiComposer,
        changed: Int,
    ) {
        val center = Alignments.center
        composer.startRestartGroup(780008558)
        // Three dirty words are needed because the parameter slots outnumber what one Int holds;
        // dirty covers text through onImageClick.
        val dirty = changed or (if (composer.changed(text)) 4 else 2) or (if (composer.changedInstance(onTextChange)) 32 else 16) or
            (if (composer.changedInstance(onSend)) 256 else 128) or (if (composer.changedBoolean(isVoiceMode)) 2048 else 1024) or
            (if (composer.changedBoolean(isVoiceEnabled)) 16384 else 8192) or
            (if (composer.changedInstance(onModeChange)) 131072 else 65536) or
            (if (composer.changedBoolean(isEmojiPanelOpen)) 1048576 else 524288) or
            (if (composer.changedInstance(onPanelChange)) 8388608 else 4194304) or
            (if (composer.changedBoolean(isImageEnabled)) 67108864 else 33554432) or
            (if (composer.changedInstance(onImageClick)) 536870912 else 268435456)
        // dirty2 covers onGiftClick through panelHeight; slots without a composer comparison
        // receive fixed bit patterns.
        val dirty2 = (if (composer.changedInstance(onGiftClick)) 4 else 2) or (if (composer.changedInstance(onVoicePressed)) 32 else 16) or
            (if (composer.changedInstance(quickReplies)) 256 else 128) or
            (if (composer.changedInstance(onQuickReplyClick)) 2048 else 1024) or 0x1b6000 or
            (if (composer.changedBoolean(requestFocus)) 8388608 else 4194304) or 0x6000000 or
            (if (composer.changedFloat(panelHeight)) 536870912 else 268435456)
        // dirty3 covers showPanel through showGift.
        val dirty3 = (if (composer.changedBoolean(showPanel)) 4 else 2) or (if (composer.changedInstance(onVoiceMoved)) 32 else 16) or
            (if (composer.changedInstance(onVoiceReleased)) 256 else 128) or
            (if (composer.changedInstance(onVoiceCancelled)) 2048 else 1024) or
            (if (composer.changedInstance(onHideKeyboard)) 16384 else 8192) or
            (if (composer.changedBoolean(showVoiceButton)) 131072 else 65536) or
            (if (composer.changedBoolean(showGift)) 1048576 else 524288)
        var currentMaxLength = maxLength
        var currentMaxLines = maxLines
        var currentAllowSend = allowSend
        val currentModifier: Modifier2
        // The body runs when any word has a slot that differs from its "same" pattern, or bit 0 of
        // dirty is set.
        if (composer.shouldExecute(
                dirty and 1,
                (dirty and 0x12492493) != 306783378 || (dirty2 and 0x12492493) != 306783378 || (dirty3 and 0x92493) != 599186,
            )
        ) {
            composer.startDefaults()
            val empty = EmptyModifier.INSTANCE
            // On the defaults path, maxLength becomes 300, maxLines 4, allowSend true and the
            // modifier EmptyModifier, whatever was passed.
            if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd()
                currentModifier = modifier
            } else {
                currentMaxLength = 300
                currentModifier = empty
                currentMaxLines = 4
                currentAllowSend = true
            }
            composer.endDefaults()
            // Limits are validated after defaults are applied; a negative maxLength or
            // non-positive maxLines is reported and nothing further is composed.
            if (currentMaxLength < 0) {
                Logger2.illegalArgument("maxLength must be non-negative")
                return
            }
            if (currentMaxLines <= 0) {
                Logger2.illegalArgument("maxLines must be positive")
                return
            }
            // Voice callbacks are wrapped in remembered states, and the pointer handler below
            // receives those states rather than the raw lambdas.
            val voicePressed = StateHelpers.rememberUpdated(onVoicePressed, composer)
            val voiceMoved = StateHelpers.rememberUpdated(onVoiceMoved, composer)
            val voiceReleased = StateHelpers.rememberUpdated(onVoiceReleased, composer)
            val voiceCancelled = StateHelpers.rememberUpdated(onVoiceCancelled, composer)
            // Holds layout bounds of the hold-to-talk area; PositionLambda writes them and
            // HoldToTalkHandler reads them.
            var boundsValue = composer.rememberedValue()
            val emptyValue = ComposerCompanion.Empty
            if (boundsValue === emptyValue) {
                boundsValue = StateHelpers.mutableStateOf(null)
                composer.updateRememberedValue(boundsValue)
            }
            val boundsState = boundsValue as StateBox
            val voiceHint = StringResources.stringResource(R.string.im_chat_input_voice1, composer)
            val toaster = composer.consume(ToastLocals.localToaster) as Toaster
            // The toast text is formatted with the current maxLength, so it follows the limit
            // actually enforced.
            val limitMessage = StringResources.formattedStringResource(R.string.im_chat_toast9, arrayOf<Any?>(currentMaxLength), composer)
            // Shared focus flag: written by the focus effect and the toggles, read when deciding
            // the field's focus request.
            var focusValue = composer.rememberedValue()
            if (focusValue === emptyValue) {
                focusValue = StateHelpers.mutableStateOf(false)
                composer.updateRememberedValue(focusValue)
            }
            val focusState = focusValue as StateBox
            // Created once with the cursor at the end of the initial text.
            var fieldValue = composer.rememberedValue()
            if (fieldValue === emptyValue) {
                val length = text.length
                fieldValue = StateHelpers.mutableStateOf(FieldValue(text, TextRanges.range(length, length), 4))
                composer.updateRememberedValue(fieldValue)
            }
            val fieldState = fieldValue as StateBox
            // The remembered field value is reused only while it still holds the current text.
            val value: FieldValue = if ((fieldState.getValue() as FieldValue).annotated.text == text) {
                fieldState.getValue() as FieldValue
            } else {
                val length = text.length
                FieldValue(text, TextRanges.range(length, length), 4)
            }
            // Slots of isVoiceMode and isEmojiPanelOpen, reused by several key checks below.
            val dirtyVoice = dirty and 0x1c00
            val dirtyEmoji = 0x380000 and dirty
            // The focus effect is rebuilt when isEmojiPanelOpen, isVoiceMode or requestFocus
            // changed.
            val focusKeysChanged = (if (dirtyEmoji == 1048576) 1 else 0) or
                ((if (dirtyVoice == 2048) 1 else 0) or (if ((dirty2 and 0x1c00000) == 8388608) 1 else 0))
            var focusEffect = composer.rememberedValue()
            if (focusKeysChanged != 0 || focusEffect === emptyValue) {
                focusEffect = VoicePanelEffectLambda(requestFocus, isVoiceMode, isEmojiPanelOpen, focusState, null)
                composer.updateRememberedValue(focusEffect)
            }
            // Keyed on requestFocus, so toggling it relaunches the focus logic.
            ModifierEffects.launchedEffect(composer, requestFocus, focusEffect as Function2<*, *, *>)
            // Three-state focus request: false while voice mode or the emoji panel is active, true
            // when the focus flag is set, null otherwise.
            val fieldFocus: Boolean? = if (!isVoiceMode && !isEmojiPanelOpen) {
                if (focusState.getValue() as Boolean) true else null
            } else {
                false
            }
            // The change handler is rebuilt when text or onTextChange changed, so it always writes
            // to the current callback.
            val textKeysChanged = (if ((dirty and 0xe) == 4) 1 else 0) or (if ((dirty and 0x70) == 32) 1 else 0)
            var valueChange = composer.rememberedValue()
            if (textKeysChanged != 0 || valueChange === emptyValue) {
                valueChange = ValueChangeLambda(text, onTextChange, fieldState, 2)
                composer.updateRememberedValue(valueChange)
            }
            val onValueChange = valueChange as Function1<*, *>
            // The incoming modifier is applied only to the outer column, with full width added.
            val columnModifier = SizeModifiers.fillMaxWidth(currentModifier)
            val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.start, composer, 0)
            val columnHash = CommonUtils.compositeKeyHash(composer).hashCode()
            val columnLocals = composer.compositionLocalMap()
            val columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier)
            val factory = UiNodeSetters.nodeFactory
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setPolicy = UiNodeSetters.setMeasurePolicy
            NodeUpdater.set(composer, columnPolicy, setPolicy)
            val setLocals = UiNodeSetters.setCompositionLocals
            NodeUpdater.set(composer, columnLocals, setLocals)
            val setHash = UiNodeSetters.setCompositeKeyHash
            NodeUpdater.set(composer, columnHash, setHash)
            val setup = UiNodeSetters.initializeNode
            NodeUpdater.init(composer, setup)
            val setModifier = UiNodeSetters.setModifier
            NodeUpdater.set(composer, columnMaterialized, setModifier)
            // The replies row is emitted only for a non-empty list; the empty branch still opens a
            // group with a different key so group positions stay distinct.
            if (!quickReplies.isEmpty()) {
                composer.startReplaceGroup(-2053192102)
                val repliesBase = SizeModifiers.fillMaxWidth(empty)
                // Background, horizontal scroll and bottom padding of 10 are applied in that
                // order, so the padding sits outside the scrolled content.
                val repliesModifier = LayoutHelpers.paddingEdges(
                    RecorderHolder.horizontalScroll(
                        UiPieces.backgroundColor(ChatColors.panelBackground, repliesBase),
                        RecorderHolder.rememberScroll(composer), true, false,
                    ),
                    0f, 0f, 0f, 10f, 7,
                )
                val repliesPolicy = RowPolicies.rowPolicy(Arrangements.start, Alignments.top, composer, 0)
                val repliesHash = CommonUtils.compositeKeyHash(composer).hashCode()
                val repliesLocals = composer.compositionLocalMap()
                val repliesMaterialized = ModifierMaterializer.materialize(composer, repliesModifier)
                composer.startReusableNode()
                if (composer.isInserting()) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, repliesPolicy, setPolicy)
                NodeUpdater.set(composer, repliesLocals, setLocals)
                SharedHelpers.updateCompositeKeyHash(repliesHash, composer, setHash, composer, setup)
                NodeUpdater.set(composer, repliesMaterialized, setModifier)
                composer.startReplaceGroup(1896312194)
                // Each reply gets its own remembered click lambda, rebuilt when onQuickReplyClick
                // or that reply instance changes.
                for (item in quickReplies) {
                    val reply = item as QuickReply
                    val replyText = reply.text
                    val replyChanged = ((dirty2 and 0x1c00) == 2048) or composer.changedInstance(reply)
                    var replyClick = composer.rememberedValue()
                    if (replyChanged || replyClick === emptyValue) {
                        replyClick = SwitchingLambda(15, onQuickReplyClick, reply)
                        composer.updateRememberedValue(replyClick)
                    }
                    // Each reply is drawn with SectionTitle, which renders its text as a clickable
                    // chip.
                    SectionTitle(replyText, replyClick as Function0<*>, composer, 0)
                }
                composer.endReplaceGroup()
                composer.endNode()
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-2052623190)
                composer.endReplaceGroup()
            }
            val baseColor = Palette.baseColor
            // The bar has 10 on the sides and top and 4 at the bottom, over the base color.
            val barModifier = LayoutHelpers.padding4(UiPieces.backgroundColor(baseColor, empty), 10f, 10f, 10f, 4f)
            val barPolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.start, composer, 0)
            val barHash = CommonUtils.compositeKeyHash(composer).hashCode()
            val barLocals = composer.compositionLocalMap()
            val barMaterialized = ModifierMaterializer.materialize(composer, barModifier)
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, barPolicy, setPolicy)
            NodeUpdater.set(composer, barLocals, setLocals)
            NodeUpdater.set(composer, barHash, setHash)
            NodeUpdater.init(composer, setup)
            NodeUpdater.set(composer, barMaterialized, setModifier)
            val centerVertically = Alignments.centerVertically
            val startArrangement = Arrangements.start
            // Input row centers its children vertically.
            val inputRowPolicy = RowPolicies.rowPolicy(startArrangement, centerVertically, composer, 48)
            val inputRowHash = CommonUtils.compositeKeyHash(composer).hashCode()
            val inputRowLocals = composer.compositionLocalMap()
            val inputRowMaterialized = ModifierMaterializer.materialize(composer, empty)
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, inputRowPolicy, setPolicy)
            NodeUpdater.set(composer, inputRowLocals, setLocals)
            SharedHelpers.updateCompositeKeyHash(inputRowHash, composer, setHash, composer, setup)
            NodeUpdater.set(composer, inputRowMaterialized, setModifier)
            val rowScope = RowScopeImpl.INSTANCE
            // The field row takes the remaining width (weight 1) and is clipped to an 18-unit
            // rounded shape before the background is drawn.
            val fieldClip = ModifierEffects.clip(RowWeights.weight(rowScope, empty, 1f), CornerShapes.rounded(18f))
            val fieldBackground = ChatColors.fieldBackground
            val fieldModifier = LayoutHelpers.paddingSymmetricMask(UiPieces.backgroundColor(fieldBackground, fieldClip), 2f, 0f, 2)
            val fieldRowPolicy = RowPolicies.rowPolicy(startArrangement, centerVertically, composer, 48)
            val fieldRowHash = CommonUtils.compositeKeyHash(composer).hashCode()
            val fieldRowLocals = composer.compositionLocalMap()
            val fieldRowMaterialized = ModifierMaterializer.materialize(composer, fieldModifier)
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, fieldRowPolicy, setPolicy)
            NodeUpdater.set(composer, fieldRowLocals, setLocals)
            SharedHelpers.updateCompositeKeyHash(fieldRowHash, composer, setHash, composer, setup)
            NodeUpdater.set(composer, fieldRowMaterialized, setModifier)
            // The voice toggle is present only when showVoiceButton is true.
            if (showVoiceButton) {
                composer.startReplaceGroup(-984415571)
                val toggleModifier = ModifierEffects.clip(SizeModifiers.size(empty, 36f), CornerShapes.circle)
                val indication = Indications.defaultIndication()
                // The toggle lambda is rebuilt when onHideKeyboard, isVoiceMode, isVoiceEnabled,
                // isEmojiPanelOpen, onPanelChange or onModeChange changed.
                val toggleKeysChanged = (if ((dirty3 and 0xe000) == 16384) 1 else 0) or
                    ((if (dirtyVoice == 2048) 1 else 0) or (if ((dirty and 0xe000) == 16384) 1 else 0)) or
                    (if (dirtyEmoji == 1048576) 1 else 0) or (if ((dirty and 0x1c00000) == 8388608) 1 else 0) or
                    (if ((dirty and 0x70000) == 131072) 1 else 0)
                var toggle = composer.rememberedValue()
                if (toggleKeysChanged != 0 || toggle === emptyValue) {
                    toggle = VoiceToggleLambda(isVoiceMode, isVoiceEnabled, onHideKeyboard, isEmojiPanelOpen, onPanelChange, onModeChange, focusState)
                    composer.updateRememberedValue(toggle)
                }
                val toggleClickable = CommonUtils.clickable(toggleModifier, false, null, indication, toggle as Function0<*>, 11)
                val togglePolicy = BoxPolicies.rememberBoxPolicy(center, false)
                val toggleHash = CommonUtils.compositeKeyHash(composer).hashCode()
                val toggleLocals = composer.compositionLocalMap()
                val toggleMaterialized = ModifierMaterializer.materialize(composer, toggleClickable)
                composer.startReusableNode()
                if (composer.isInserting()) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, togglePolicy, setPolicy)
                NodeUpdater.set(composer, toggleLocals, setLocals)
                SharedHelpers.updateCompositeKeyHash(toggleHash, composer, setHash, composer, setup)
                NodeUpdater.set(composer, toggleMaterialized, setModifier)
                // In voice mode the icon offers switching back to text; otherwise it shows the
                // voice icon, or its disabled form when voice is not enabled.
                val togglePainter = RecorderHolder.painterResource(
                    if (isVoiceMode) R.drawable.icon_im_send_text
                    else if (!isVoiceEnabled) R.drawable.icon_im_send_voice_disable else R.drawable.icon_im_send_voice,
                    0, composer,
                )
                val toggleLabel = StringResources.stringResource(
                    if (isVoiceMode) R.string.im_input_switch_text else R.string.im_input_switch_voice, composer,
                )
                IconComposables.icon(togglePainter, toggleLabel, SizeModifiers.size(empty, 24f), Palette.unspecified, composer, 3464, 0)
                composer.endNode()
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-982729016)
                composer.endReplaceGroup()
            }
            // Voice mode replaces the text field with a hold-to-talk box of the same weight and
            // minimum height 36.
            if (isVoiceMode) {
                composer.startReplaceGroup(-982582913)
                val holdBase = SizeModifiers.heightIn(RowWeights.weight(rowScope, empty, 1f), 36f, 0f, 2)
                var positionCallback = composer.rememberedValue()
                if (positionCallback === emptyValue) {
                    // Created once; it records where the box is laid out into boundsState.
                    positionCallback = PositionLambda(boundsState, 1)
                    composer.updateRememberedValue(positionCallback)
                }
                val positioned = TextRanges.onPositioned(holdBase, positionCallback as Function1<*, *>)
                val hintChanged = composer.changed(voiceHint)
                var description = composer.rememberedValue()
                if (hintChanged || description === emptyValue) {
                    description = DescriptionLambda(voiceHint, 17)
                    composer.updateRememberedValue(description)
                }
                val described = SemanticsModifiers.withSemantics(positioned, description as Function1<*, *>)
                val handlersChanged = composer.changed(voicePressed) or composer.changed(voiceMoved) or
                    composer.changed(voiceReleased) or composer.changed(voiceCancelled)
                var handler = composer.rememberedValue()
                if (handlersChanged || handler === emptyValue) {
                    // Rebuilt only when one of the four callback states changes; the states
                    // themselves always hold the latest lambdas.
                    handler = HoldToTalkHandler(voicePressed, boundsState, voiceMoved, voiceReleased, voiceCancelled)
                    composer.updateRememberedValue(handler)
                }
                // Pointer input is keyed on Unit, so the gesture detector is not restarted by
                // recomposition.
                val holdModifier = LayoutHelpers.paddingSymmetric(
                    PointerInputs.pointerInput(described, Unit, handler as PointerInputEventHandler), 4f, 8f,
                )
                val holdPolicy = BoxPolicies.rememberBoxPolicy(center, false)
                val holdHash = CommonUtils.compositeKeyHash(composer).hashCode()
                val holdLocals = composer.compositionLocalMap()
                val holdMaterialized = ModifierMaterializer.materialize(composer, holdModifier)
                composer.startReusableNode()
                if (composer.isInserting()) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, holdPolicy, setPolicy)
                NodeUpdater.set(composer, holdLocals, setLocals)
                SharedHelpers.updateCompositeKeyHash(holdHash, composer, setHash, composer, setup)
                NodeUpdater.set(composer, holdMaterialized, setModifier)
                val holdLabel = StringResources.stringResource(R.string.im_chat_input_voice1, composer)
                val labelColor = ChatColors.text
                val labelStyle = (composer.consume(TypographyLocals.localTypography) as Typography2).inputStyle
                TextComposables.text(
                    holdLabel, null, labelColor, 0L, null, 0L, null, TextAlignment.center(), 0L, 0, false, 0, 0,
                    labelStyle, composer, 0, 0, 130042,
                )
                composer.endNode()
                composer.endReplaceGroup()
            } else {
                // Text mode: the field uses the typography input style with the chat text color
                // and the resolved length and line limits.
                composer.startReplaceGroup(-979189002)
                val placeholder = StringResources.stringResource(R.string.im_input_text1, composer)
                val fieldStyle = TextStyle2.copyWith(
                    (composer.consume(TypographyLocals.localTypography) as Typography2).inputStyle, ChatColors.text,
                    0L, null, null, 0L, 0L, null, null, 16777214,
                )
                val textModifier = LayoutHelpers.paddingSymmetric(
                    SizeModifiers.heightIn(RowWeights.weight(rowScope, empty, 1f), 36f, 0f, 2), 8f, 9f,
                )
                val fieldFocusChanged = (if (dirtyEmoji == 1048576) 1 else 0) or (if ((dirty and 0x1c00000) == 8388608) 1 else 0)
                var focusCallback = composer.rememberedValue()
                if (fieldFocusChanged != 0 || focusCallback === emptyValue) {
                    // Rebuilt when onPanelChange or isEmojiPanelOpen changes; it updates the panel
                    // and focus state when the field gains focus.
                    focusCallback = ToggleLambda(3, onPanelChange, focusState, isEmojiPanelOpen)
                    composer.updateRememberedValue(focusCallback)
                }
                val onFieldFocus = focusCallback as Function0<*>
                val toastChanged = composer.changed(toaster) or composer.changed(limitMessage)
                var limitCallback = composer.rememberedValue()
                if (toastChanged || limitCallback === emptyValue) {
                    // Shows the limit toast; rebuilt when the toaster or the message changes.
                    limitCallback = MaxLengthToastLambda(toaster, limitMessage, 0)
                    composer.updateRememberedValue(limitCallback)
                }
                // The field gets the reconciled value, so a text change from outside replaces the
                // remembered value.
                InputFields.chatTextField(
                    value, onValueChange, textModifier, placeholder, fieldStyle, currentMaxLength, currentMaxLines,
                    fieldFocus, onFieldFocus, null, limitCallback as Function0<*>, composer, 1769472,
                )
                composer.endReplaceGroup()
            }
            val emojiBase = SizeModifiers.size(empty, 36f)
            val circle = CornerShapes.circle
            val emojiModifier = ModifierEffects.clip(emojiBase, circle)
            val emojiIndication = Indications.defaultIndication()
            // The emoji toggle also captures the field value, so it is rebuilt on any value change
            // as well as on mode, panel and callback changes.
            val emojiKeysChanged = (dirtyVoice == 2048) or (dirtyEmoji == 1048576) or ((dirty and 0x70000) == 131072) or
                composer.changed(value) or ((dirty and 0x1c00000) == 8388608)
            var emojiToggle = composer.rememberedValue()
            if (emojiKeysChanged || emojiToggle === emptyValue) {
                emojiToggle = EmojiToggleLambda(isEmojiPanelOpen, isVoiceMode, onModeChange, value, onPanelChange, focusState, fieldState)
                composer.updateRememberedValue(emojiToggle)
            }
            val emojiClickable = CommonUtils.clickable(emojiModifier, false, null, emojiIndication, emojiToggle as Function0<*>, 11)
            val emojiPolicy = BoxPolicies.rememberBoxPolicy(center, false)
            val emojiHash = CommonUtils.compositeKeyHash(composer).hashCode()
            val emojiLocals = composer.compositionLocalMap()
            val emojiMaterialized = ModifierMaterializer.materialize(composer, emojiClickable)
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, emojiPolicy, setPolicy)
            NodeUpdater.set(composer, emojiLocals, setLocals)
            SharedHelpers.updateCompositeKeyHash(emojiHash, composer, setHash, composer, setup)
            NodeUpdater.set(composer, emojiMaterialized, setModifier)
            // With the panel open the icon offers going back to the keyboard; otherwise it shows
            // the emoji icon.
            val emojiPainter = RecorderHolder.painterResource(
                if (isEmojiPanelOpen) R.drawable.icon_im_send_text else R.drawable.icon_im_send_emoji, 0, composer,
            )
            val emojiLabel = StringResources.stringResource(
                if (isEmojiPanelOpen) R.string.im_input_switch_keyboard else R.string.im_input_show_emoji, composer,
            )
            IconComposables.icon(emojiPainter, emojiLabel, SizeModifiers.size(empty, 24f), Palette.unspecified, composer, 3464, 0)
            // The first endNode closes the emoji box, the second the field row.
            composer.endNode()
            composer.endNode()
            // Sending needs allowSend, text mode and non-blank text; whitespace-only text keeps
            // the button disabled.
            val canSend = currentAllowSend && !isVoiceMode && !text.isBlank()
            LayoutHelpers.spacer(composer, SizeModifiers.width(empty, 12f))
            val sendModifier = ModifierEffects.clip(SizeModifiers.size(empty, 36f), circle)
            // The clickable's enabled flag is canSend itself, so the button does not react to
            // clicks while disabled.
            val sendClickable = CommonUtils.clickable(
                UiPieces.backgroundColor(if (canSend) ChatColors.sendEnabled else fieldBackground, sendModifier),
                canSend, null, Indications.defaultIndication(), onSend, 10,
            )
            val sendPolicy = BoxPolicies.rememberBoxPolicy(center, false)
            val sendHash = CommonUtils.compositeKeyHash(composer).hashCode()
            val sendLocals = composer.compositionLocalMap()
            val sendMaterialized = ModifierMaterializer.materialize(composer, sendClickable)
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, sendPolicy, setPolicy)
            NodeUpdater.set(composer, sendLocals, setLocals)
            SharedHelpers.updateCompositeKeyHash(sendHash, composer, setHash, composer, setup)
            NodeUpdater.set(composer, sendMaterialized, setModifier)
            val sendPainter = RecorderHolder.painterResource(R.drawable.icon_chat_send_message, 0, composer)
            val sendLabel = StringResources.stringResource(R.string.moment_create_send, composer)
            val sendTint = if (canSend) baseColor else ChatColors.sendDisabledTint
            IconComposables.icon(sendPainter, sendLabel, SizeModifiers.size(empty, 24f), sendTint, composer, 392, 0)
            composer.endNode()
            // Closes the input row that holds the field row and the send button.
            composer.endNode()
            LayoutHelpers.spacer(composer, SizeModifiers.height(empty, 8f))
            val actionsModifier = SizeModifiers.fillMaxWidth(empty)
            val actionsPolicy = RowPolicies.rowPolicy(startArrangement, Alignments.top, composer, 0)
            val actionsHash = CommonUtils.compositeKeyHash(composer).hashCode()
            val actionsLocals = composer.compositionLocalMap()
            val actionsMaterialized = ModifierMaterializer.materialize(composer, actionsModifier)
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, actionsPolicy, setPolicy)
            NodeUpdater.set(composer, actionsLocals, setLocals)
            SharedHelpers.updateCompositeKeyHash(actionsHash, composer, setHash, composer, setup)
            NodeUpdater.set(composer, actionsMaterialized, setModifier)
            // Image and gift entries each take weight 1 of the actions row.
            val imageModifier = SizeModifiers.height(RowWeights.weight(rowScope, empty, 1f), 48f)
            val imageSourceValue = composer.rememberedValue()
            val imageSource = (if (imageSourceValue === emptyValue) SharedHelpers.rememberInteractionSource(composer) else imageSourceValue) as InteractionSourceState
            val imageIndication = Indications.defaultIndication()
            val imageKeysChanged = (if ((dirty and 0xe000000) == 67108864) 1 else 0) or
                (if ((dirty and 0x70000000) == 536870912) 1 else 0) or (if ((dirty3 and 0xe000) == 16384) 1 else 0)
            var imageClick = composer.rememberedValue()
            if (imageKeysChanged != 0 || imageClick === emptyValue) {
                // Rebuilt when isImageEnabled, onImageClick or onHideKeyboard changes.
                imageClick = ImageButtonLambda(isImageEnabled, onImageClick, onHideKeyboard, focusState)
                composer.updateRememberedValue(imageClick)
            }
            val imageClickable = CommonUtils.clickableWithSource(
                12, imageModifier, imageSource, null, imageIndication, imageClick as Function0<*>, false,
            )
            val imagePolicy = BoxPolicies.rememberBoxPolicy(center, false)
            val imageHash = CommonUtils.compositeKeyHash(composer).hashCode()
            val imageLocals = composer.compositionLocalMap()
            val imageMaterialized = ModifierMaterializer.materialize(composer, imageClickable)
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, imagePolicy, setPolicy)
            NodeUpdater.set(composer, imageLocals, setLocals)
            SharedHelpers.updateCompositeKeyHash(imageHash, composer, setHash, composer, setup)
            NodeUpdater.set(composer, imageMaterialized, setModifier)
            IconComposables.icon(
                RecorderHolder.painterResource(
                    if (isImageEnabled) R.drawable.icon_im_send_image_enable else R.drawable.icon_im_send_image_disable,
                    0, composer,
                ),
                StringResources.stringResource(R.string.im_input_send_image, composer), SizeModifiers.size(empty, 30f),
                Palette.unspecified, composer, 3464, 0,
            )
            composer.endNode()
            // Without a gift button, an empty box with the same weight and height keeps the image
            // button at half the row's width.
            if (showGift) {
                composer.startReplaceGroup(-858029352)
                val giftModifier = SizeModifiers.height(RowWeights.weight(rowScope, empty, 1f), 48f)
                val giftSourceValue = composer.rememberedValue()
                val giftClickable = CommonUtils.clickableWithSource(
                    12, giftModifier,
                    (if (giftSourceValue === emptyValue) SharedHelpers.rememberInteractionSource(composer) else giftSourceValue) as InteractionSourceState,
                    null, Indications.defaultIndication(), onGiftClick, false,
                )
                val giftPolicy = BoxPolicies.rememberBoxPolicy(center, false)
                val giftHash = CommonUtils.compositeKeyHash(composer).hashCode()
                val giftLocals = composer.compositionLocalMap()
                val giftMaterialized = ModifierMaterializer.materialize(composer, giftClickable)
                composer.startReusableNode()
                if (composer.isInserting()) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, giftPolicy, setPolicy)
                NodeUpdater.set(composer, giftLocals, setLocals)
                SharedHelpers.updateCompositeKeyHash(giftHash, composer, setHash, composer, setup)
                NodeUpdater.set(composer, giftMaterialized, setModifier)
                ImageComposables.image(
                    RecorderHolder.painterResource(R.mipmap.image_im_send_gift, 0, composer),
                    StringResources.stringResource(R.string.im_input_send_gift, composer), SizeModifiers.size(empty, 32f),
                    null, null, 0f, null, composer, 392, 120,
                )
                composer.endNode()
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(249444499)
                val placeholderModifier = SizeModifiers.height(RowWeights.weight(rowScope, empty, 1f), 48f)
                val placeholderPolicy = BoxPolicies.rememberBoxPolicy(Alignments.topStart, false)
                val placeholderHash = CommonUtils.compositeKeyHash(composer).hashCode()
                val placeholderLocals = composer.compositionLocalMap()
                val placeholderMaterialized = ModifierMaterializer.materialize(composer, placeholderModifier)
                composer.startReusableNode()
                if (composer.isInserting()) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, placeholderPolicy, setPolicy)
                NodeUpdater.set(composer, placeholderLocals, setLocals)
                SharedHelpers.updateCompositeKeyHash(placeholderHash, composer, setHash, composer, setup)
                NodeUpdater.set(composer, placeholderMaterialized, setModifier)
                composer.endNode()
                composer.endReplaceGroup()
            }
            // The two endNode calls close the actions row and the bar column.
            composer.endNode()
            composer.endNode()
            // The panel area always has height panelHeight and clips its content, so the animated
            // panel cannot draw outside it.
            val panelModifier = ModifierEffects.clipToBounds(SizeModifiers.height(SizeModifiers.fillMaxWidth(empty), panelHeight))
            val panelPolicy = BoxPolicies.rememberBoxPolicy(Alignments.topStart, false)
            val panelHash = CommonUtils.compositeKeyHash(composer).hashCode()
            val panelLocals = composer.compositionLocalMap()
            val panelMaterialized = ModifierMaterializer.materialize(composer, panelModifier)
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, panelPolicy, setPolicy)
            NodeUpdater.set(composer, panelLocals, setLocals)
            SharedHelpers.updateCompositeKeyHash(panelHash, composer, setHash, composer, setup)
            NodeUpdater.set(composer, panelMaterialized, setModifier)
            // The panel is composed only while the emoji panel is open or showPanel is true.
            if (!isEmojiPanelOpen && !showPanel) {
                composer.startReplaceGroup(-1009809648)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1011425089)
                var animatableValue = composer.rememberedValue()
                if (animatableValue === emptyValue) {
                    // The animatable starts at 1 when the panel is already open and at 0
                    // otherwise, and is created once.
                    animatableValue = Animatables.animatable(if (isEmojiPanelOpen) 1f else 0f)
                    composer.updateRememberedValue(animatableValue)
                }
                val animatable = animatableValue as AnimatableValue
                val animationChanged = (dirtyEmoji == 1048576) or composer.changedInstance(animatable)
                var panelAnimation = composer.rememberedValue()
                if (animationChanged || panelAnimation === emptyValue) {
                    // The animation lambda is keyed on isEmojiPanelOpen, so opening and closing
                    // restart it.
                    panelAnimation = PanelAnimationLambda(isEmojiPanelOpen, animatable, null, 1)
                    composer.updateRememberedValue(panelAnimation)
                }
                ModifierEffects.launchedEffect(composer, isEmojiPanelOpen, panelAnimation as Function2<*, *, *>)
                // Deleting is possible unless the cursor sits at the very start with nothing selected.
                val canDelete = !(RangeChecks.isCollapsed(value.selection) && (value.selection shr 32).toInt() <= 0)
                val insertChanged = composer.changed(value) or composer.changed(toaster) or
                    composer.changed(limitMessage) or composer.changed(onValueChange)
                var insertCallback = composer.rememberedValue()
                if (insertChanged || insertCallback === emptyValue) {
                    // Inserting goes through the field value and the max length, so inserted emoji
                    // respect the limit and show the toast when over.
                    insertCallback = EmojiInsertLambda(value, currentMaxLength, toaster, limitMessage, onValueChange)
                    composer.updateRememberedValue(insertCallback)
                }
                val onInsert = insertCallback as Function1<*, *>
                val deleteChanged = composer.changedBoolean(canDelete) or composer.changed(onValueChange) or composer.changed(value)
                var deleteCallback = composer.rememberedValue()
                if (deleteChanged || deleteCallback === emptyValue) {
                    // Delete is rebuilt when canDelete, the change callback or the value changes.
                    deleteCallback = ToggleLambda(4, onValueChange, value, canDelete)
                    composer.updateRememberedValue(deleteCallback)
                }
                val onDelete = deleteCallback as Function0<*>
                val layerBase = BoxScopeImpl.INSTANCE.matchParentSize(empty)
                val layerChanged = composer.changedInstance(animatable)
                var layerBlock = composer.rememberedValue()
                if (layerChanged || layerBlock === emptyValue) {
                    // The graphics-layer block reads the animatable, so the panel's look follows
                    // the animation.
                    layerBlock = PanelLayerLambda(animatable, 4)
                    composer.updateRememberedValue(layerBlock)
                }
                EmojiPanels.emojiPanel(
                    onInsert, onDelete, canDelete, TextRanges.graphicsLayer(layerBase, layerBlock as Function1<*, *>), composer, 0,
                )
                composer.endReplaceGroup()
            }
            composer.endNode()
            composer.endNode()
        } else {
            // On skip, the restart lambda gets the caller's modifier; the limits keep their passed
            // values.
            composer.skipToGroupEnd()
            currentModifier = modifier
        }
        val scope = composer.endRestartGroup()
        // The restart lambda receives the resolved modifier, limits and allowSend, with the
        // original changed bits.
        scope?.updateScope(
            InputBarRestartLambda(
                text, onTextChange, onSend, isVoiceMode, isVoiceEnabled, onModeChange, isEmojiPanelOpen,
                onPanelChange, isImageEnabled, onImageClick, onGiftClick, onVoicePressed, quickReplies,
                onQuickReplyClick, currentModifier, currentMaxLength, currentMaxLines, requestFocus, currentAllowSend,
                panelHeight, showPanel, onVoiceMoved, onVoiceReleased, onVoiceCancelled, onHideKeyboard,
                showVoiceButton, showGift, changed,
            )
        )
    }

    /**
     * Writes the flag into the given state box; readers of that state are notified through the
     * box.
     */
    @JvmStatic fun setState(mutableState: StateBox, z1: Boolean) {
        mutableState.setValue(z1)
    }

    /**
     * Button without elevation or interaction source: enabled defaults to true when bit 4 of
     * defaults is set, and all drawing is delegated to AnimatedFieldContent.
     */
    @JvmStatic fun ThemedContainer(
        onClick: Function0<*>,
        modifier: Modifier2,
        enabled: Boolean,
        shape: ButtonShape?,
        colors: ButtonColorSet,
        border: ButtonBorder?,
        contentPadding: ContentPadding?,
        content: ComposeCache,
        composer: UiComposer,
        changed: Int,
        defaults: Int,
    ) {
        composer.startRestartGroup(399974542)
        val base = changed or (if (composer.changedInstance(onClick)) 4 else 2) or (if (composer.changed(modifier)) 32 else 16)
        val enabledDefault = defaults and 4
        // Several slots are always compared here, and the slots for the parameters this function
        // does not take receive fixed bits.
        val dirty = (if (enabledDefault != 0) base or 0x180 else base or (if (composer.changedBoolean(enabled)) 256 else 128)) or
            (if (composer.changed(shape)) 2048 else 1024) or (if (composer.changed(colors)) 16384 else 8192) or 0x30000 or
            (if (composer.changed(border)) 1048576 else 524288) or 0x6000000
        var currentEnabled = enabled
        if (composer.shouldExecute(dirty and 1, (0x12492493 and dirty) != 306783378)) {
            composer.startDefaults()
            if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd()
            } else if (enabledDefault != 0) {
                currentEnabled = true
            }
            composer.endDefaults()
            // Elevation and source are null and defaults is 0, so AnimatedFieldContent draws with
            // no elevation animation and remembers its own source; masking with 0x7ffffffe clears
            // bit 0 and the top bit of the forwarded flags.
            AnimatedFieldContent(
                onClick, modifier, currentEnabled, shape, colors, null, border, contentPadding, null, content,
                composer, dirty and 0x7ffffffe, 0,
            )
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = ThemedRestartLambda(
                onClick, modifier, currentEnabled, shape, colors, border, contentPadding, content, changed, defaults,
            )
        }
    }

    /**
     * Builds a text paragraph from intrinsics that combine text, style, span styles, an always
     * empty placeholder list, the font resolver and the density, with maxLines and the
     * constraints.
     */
    @JvmStatic fun createRequest(
        text: String,
        style: TextStyle2,
        constraints: Long,
        density: DensityInfo,
        fontResolver: FontResolver,
        spanStyles: EmptyItems?,
        maxLines: Int,
        defaults: Int,
    ): TextParagraph {
        // Bit 0x20 of defaults replaces the given span styles with EmptyItems, so a null
        // spanStyles is only used when that bit is clear.
        val styles = if ((defaults and 0x20) != 0) EmptyItems.INSTANCE else spanStyles
        val placeholders = EmptyItems.INSTANCE
        return TextParagraph(TextParagraphIntrinsics(text, style, styles, placeholders, fontResolver, density), maxLines, 1, constraints)
    }

    /**
     * Registration step that picks an avatar and a gender: it tracks a page view, shows title and
     * subtitle, an avatar picker with a crop configuration, a gender label, one option chip per
     * GenderOption and a hint text.
     */
    @JvmStatic fun AvatarGenderPicker(
        avatarPath: String,
        isLoading: Boolean,
        gender: GenderOption?,
        onGenderSelect: Function1<*, *>,
        onAvatarPicked: Function1<*, *>,
        modifier: Modifier2,
        trackSource: String,
        composer: UiComposer,
        changed: Int,
    ) {
        composer.startRestartGroup(-59401286)
        // gender is compared by ordinal, with -1 for null, so a change between null and a value is
        // detected.
        val dirty = changed or (if (composer.changed(avatarPath)) 4 else 2) or (if (composer.changedBoolean(isLoading)) 32 else 16) or
            (if (composer.changedInt(if (gender == null) -1 else gender.ordinal)) 256 else 128) or
            (if (composer.changedInstance(onGenderSelect)) 2048 else 1024) or
            (if (composer.changedInstance(onAvatarPicked)) 16384 else 8192) or 0x30000 or
            (if (composer.changed(trackSource)) 1048576 else 524288)
        val currentModifier: Modifier2
        if (composer.shouldExecute(dirty and 1, (0x92493 and dirty) != 599186)) {
            // The tracking call receives trackSource's dirty slot shifted into its own flags.
            Tracking.trackPage(TrackEvent.AVATAR_NICKNAME_UPLOAD, trackSource, composer, ((dirty shr 15) and 0x70) or 6, 0)
            val tracker = composer.consume(Tracking.localTracker) as Tracker
            val empty = EmptyModifier.INSTANCE
            // The column uses its own full-width modifier; the modifier parameter is not applied
            // to the layout.
            val columnModifier = SizeModifiers.fillMaxWidthFraction(empty, 1f)
            val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.start, composer, 0)
            val columnHash = composer.compoundKeyHash.hashCode()
            val columnLocals = composer.currentCompositionLocals()
            val columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier)
            val factory = UiNodeSetters.nodeFactory
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setPolicy = UiNodeSetters.setMeasurePolicy
            NodeUpdater.set(composer, columnPolicy, setPolicy)
            val setLocals = UiNodeSetters.setCompositionLocals
            NodeUpdater.set(composer, columnLocals, setLocals)
            val setHash = UiNodeSetters.setCompositeKeyHash
            NodeUpdater.set(composer, columnHash, setHash)
            val setup = UiNodeSetters.initializeNode
            NodeUpdater.init(composer, setup)
            val setModifier = UiNodeSetters.setModifier
            NodeUpdater.set(composer, columnMaterialized, setModifier)
            UiPieces.titleText(R.string.register_avatar_text1, 0, composer, null)
            LayoutHelpers.spacer(composer, SizeModifiers.height(empty, 6f))
            UiPieces.subtitleText(R.string.register_avatar_text2, 0, composer, null)
            LayoutHelpers.spacer(composer, SizeModifiers.height(empty, 51f))
            // Crop settings passed to the avatar picker.
            val cropConfig = CropConfig(CropRatio(2, true, false), 507)
            val pickedChanged = if ((0xe000 and dirty) == 16384) 1 else 0
            var onPicked = composer.rememberedValue()
            val emptyValue = ComposerCompanion.Empty
            // The picked-image callback is rebuilt only when onAvatarPicked changed.
            if (pickedChanged != 0 || onPicked === emptyValue) {
                onPicked = ImageResultLambda(7, onAvatarPicked)
                composer.updateRememberedValue(onPicked)
            }
            // The picker's content lambda captures isLoading, the tracker, gender and avatarPath,
            // so changes to any of them redraw the avatar area.
            StateHelpers.avatarPicker(
                onPicked as Function1<*, *>, cropConfig, null, null,
                LambdaComposables.rememberLambda(432013112, AvatarContentLambda(isLoading, tracker, gender, avatarPath), composer),
                composer, 24640, 12,
            )
            LayoutHelpers.spacer(composer, SizeModifiers.height(empty, 24f))
            UiPieces.labelText(R.string.register_gender_text1, 0, composer, null)
            LayoutHelpers.spacer(composer, SizeModifiers.height(empty, 12f))
            val rowModifier = SizeModifiers.fillMaxWidthFraction(empty, 1f)
            // Options are spaced 15 units apart in a full-width row.
            val rowPolicy = RowPolicies.rowPolicy(SpacedArrangement(15f, true, AlignmentLambda(26)), Alignments.top, composer, 6)
            val rowHash = composer.compoundKeyHash.hashCode()
            val rowLocals = composer.currentCompositionLocals()
            val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, rowPolicy, setPolicy)
            NodeUpdater.set(composer, rowLocals, setLocals)
            SharedHelpers.updateCompositeKeyHash(rowHash, composer, setHash, composer, setup)
            NodeUpdater.set(composer, rowMaterialized, setModifier)
            composer.startReplaceGroup(792506324)
            val options = GenderOption.ENTRIES
            // Iterates the enum entries in declaration order, so chips appear in that order.
            val iterator = ArrayIterator(options, 0)
            while (iterator.hasNext()) {
                val option = iterator.next() as GenderOption
                val labelRes = option.labelRes
                val isSelected = gender == option
                // Each option's click lambda is rebuilt when onGenderSelect changed or the
                // option's ordinal differs from the remembered one.
                val optionChanged = ((dirty and 0x1c00) == 2048) or composer.changedInt(option.ordinal)
                var onClick = composer.rememberedValue()
                if (optionChanged || onClick === emptyValue) {
                    onClick = GenderSelectLambda(4, onGenderSelect, option)
                    composer.updateRememberedValue(onClick)
                }
                // Every chip gets weight 1, so all options share the row width equally.
                ComposeRouteContent(labelRes, isSelected, onClick as Function0<*>, WeightElement(1f, true), composer, 0)
            }
            // Closes the options group and then the row node.
            composer.endGroup(false)
            composer.endGroup(true)
            LayoutHelpers.spacer(composer, SizeModifiers.height(empty, 12f))
            TextComposables.text(
                StringResources.stringResource(R.string.register_gender_toast1, composer), null, AppColors.textHint,
                LayoutHelpers.sp(12), null, 0L, null, null, LayoutHelpers.sp(17), 0, false, 0, 0, null, composer,
                24576, 48, 260074,
            )
            // Closes the outer column node.
            composer.endGroup(true)
            // The restart lambda is given EmptyModifier, matching what the body applied.
            currentModifier = empty
        } else {
            composer.skipToGroupEnd()
            currentModifier = modifier
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = PickerRestartLambda(
                avatarPath, isLoading, gender, onGenderSelect, onAvatarPicked, currentModifier, trackSource, changed,
            )
        }
    }

    /**
     * Rounded chip of text used for quick replies in ChatInputBar: 8 units of start padding, a
     * 14-unit rounded clip, the base background, a click handler, and 8 by 7 padding around 12-sp
     * chat-colored text.
     */
    @JvmStatic fun SectionTitle(
        text: String,
        onClick: Function0<*>,
        composer: UiComposer,
        changed: Int,
    ) {
        composer.startRestartGroup(-1378748226)
        val dirty = changed or (if (composer.changed(text)) 4 else 2) or (if (composer.changedInstance(onClick)) 32 else 16)
        if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            // Modifiers are applied inside out: start padding, then clip, background, clickable,
            // and finally outer padding, so the click area includes the background but not the
            // outer padding.
            TextComposables.text(
                text,
                LayoutHelpers.paddingSymmetric(
                    CommonUtils.clickable(
                        UiPieces.background(
                            ModifierEffects.clip(
                                LayoutHelpers.paddingEdges(EmptyModifier.INSTANCE, 8f, 0f, 0f, 0f, 14),
                                CornerShapes.rounded(14f),
                            ),
                            Palette.baseColor, ShapeConstants.rectangle,
                        ),
                        false, null, Indications(0), onClick, 11,
                    ),
                    8f, 7f,
                ),
                ChatColors.text, LayoutHelpers.sp(12), null, 0L, null, null, 0L, 0, false, 1, 0, null, composer,
                (dirty and 0xe) or 0x6000, 24576, 245736,
            )
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = ChipRestartLambda(text, onClick, changed, 3)
        }
    }

    /**
     * Lays out its content inside a node using a remembered empty policy and the given modifier.
     */
    @JvmStatic fun ProgressFooter(
        modifier: Modifier2,
        content: ComposeCache,
        composer: UiComposer,
        changed: Int,
    ) {
        composer.startRestartGroup(-1854833411)
        val dirty = (if (composer.changed(modifier)) 4 else 2) or changed
        if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            // The policy object is remembered once, so the node's measure policy stays the same
            // instance across recompositions.
            var policyValue = composer.rememberedValue()
            if (policyValue === ComposerCompanion.Empty) {
                policyValue = Policies.emptyPolicy
                composer.updateRememberedValue(policyValue)
            }
            val policy = policyValue as LayoutPolicy
            val keyHash = composer.compoundKeyHash.hashCode()
            val locals = composer.currentCompositionLocals()
            val materialized = ModifierMaterializer.materialize(composer, modifier)
            val factory = UiNodeSetters.nodeFactory
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, policy, UiNodeSetters.setMeasurePolicy)
            NodeUpdater.set(composer, locals, UiNodeSetters.setCompositionLocals)
            NodeUpdater.set(composer, keyHash, UiNodeSetters.setCompositeKeyHash)
            NodeUpdater.init(composer, UiNodeSetters.initializeNode)
            NodeUpdater.set(composer, materialized, UiNodeSetters.setModifier)
            // Content is called inside the node, so its children become the node's children.
            LambdaInvoker.invokeContent(6, content, composer, true)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = FooterRestartLambda(modifier, changed, 7, content)
        }
    }

    /**
     * Text-style button: defaults resolve to the token shape, text-button colors when bit 0x10 is
     * set, text content padding and enabled true, then drawing is delegated to
     * AnimatedFieldContent without elevation, border or source.
     */
    @JvmStatic fun PrimaryButton(
        onClick: Function0<*>,
        modifier: Modifier2,
        enabled: Boolean,
        shape: ButtonShape?,
        colors: ButtonColorSet,
        contentPadding: ContentPadding?,
        content: ButtonContent,
        composer: UiComposer,
        changed: Int,
        defaults: Int,
    ) {
        composer.startRestartGroup(-1061374109)
        var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(onClick)) 4 else 2) or changed else changed
        val modifierDefault = defaults and 2
        if (modifierDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
        }
        // enabled is treated as unchanged; the shape slot is given fixed bits unless the caller
        // already settled it.
        var withDefaults = dirty or 0x180
        if ((changed and 0xc00) == 0) {
            withDefaults = dirty or 0x580
        }
        var currentColors = colors
        // Colors are compared only when bit 0x10 does not request defaults.
        if ((changed and 0x6000) == 0) {
            withDefaults = withDefaults or (if ((defaults and 0x10) == 0 && composer.changed(colors)) 16384 else 8192)
        }
        // The remaining parameter slots receive fixed bits without comparison.
        var allDirty = withDefaults or 0x6db0000
        if ((0x30000000 and changed) == 0) {
            allDirty = allDirty or (if (composer.changedInstance(content)) 536870912 else 268435456)
        }
        var currentEnabled = enabled
        val currentPadding: ContentPadding?
        val currentShape: ButtonShape?
        val currentModifier: Modifier2
        if (composer.shouldExecute(allDirty and 1, (0x12492493 and allDirty) != 306783378)) {
            composer.startDefaults()
            val flags: Int
            if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd()
                currentModifier = modifier
                // When defaults were already resolved, the shape slot is cleared, and with bit
                // 0x10 the colors slot too.
                flags = if ((defaults and 0x10) != 0) allDirty and 0xfc00.inv() else allDirty and 0x1c00.inv()
                currentShape = shape
                currentPadding = contentPadding
            } else {
                var baseModifier = modifier
                if (modifierDefault != 0) {
                    baseModifier = EmptyModifier.INSTANCE
                }
                // On the defaults path the shape always comes from the tokens, replacing the
                // passed shape.
                currentShape = ShapeTokens.resolveShape(ButtonTokens.containerShape, composer)
                var defaultFlags = allDirty and 0x1c00.inv()
                if ((defaults and 0x10) != 0) {
                    // Text-button colors are derived from the current color scheme read from the
                    // composition local.
                    currentColors = ButtonDefaultValues.textButtonColors(composer.consume(ColorSchemeLocals.localColorScheme) as ColorScheme2)
                    defaultFlags = allDirty and 0xfc00.inv()
                }
                flags = defaultFlags
                currentPadding = ButtonDefaultValues.textContentPadding
                currentModifier = baseModifier
                currentEnabled = true
            }
            composer.endDefaults()
            // Flags are masked with 0x7ffffffe so bit 0 and the top bit are not forwarded.
            AnimatedFieldContent(
                onClick, currentModifier, currentEnabled, currentShape, currentColors, null, null, currentPadding,
                null, content, composer, flags and 0x7ffffffe, 0,
            )
        } else {
            composer.skipToGroupEnd()
            currentModifier = modifier
            currentShape = shape
            currentPadding = contentPadding
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = PrimaryButtonRestartLambda(
                onClick, currentModifier, currentEnabled, currentShape, currentColors, currentPadding, content,
                changed, defaults,
            )
        }
    }

    /**
     * Returns the task result directly when it is already complete, otherwise suspends the given continuation
     * until the task completes.
     */
    @JvmStatic fun awaitTask(task: Task<*>, continuation: SuspendContinuation): Any? {
        // A finished task is settled at once without suspending: a stored exception wins, then
        // cancellation, then the result.
        if (task.isComplete) {
            val exception = task.exception
            if (exception != null) {
                throw exception
            }
            if (task.isCanceled) {
                // Cancellation becomes a CancellationException naming the task, so it propagates
                // like coroutine cancellation.
                throw CancellationException("Task $task was cancelled normally.")
            }
            return task.result
        }
        // The intercepted continuation is wrapped so the suspension can be resumed by the listener
        // and cancelled with the caller.
        val cancellable = CancellableCont(1, Intercepts.intercepted(continuation))
        cancellable.initCancellability()
        // The direct executor runs the listener on whatever thread completes the task.
        task.addOnCompleteListener(DirectExecutors.INSTANCE, TaskCompletionListener(cancellable))
        return cancellable.getResult()
    }

    /**
     * Waits for the job for at most the given time and reports whether it finished in time.
     */
    @JvmStatic suspend fun awaitWithTimeout(timeoutMillis: Long, job: DeferredValue): Boolean {
        // withTimeoutOrNull yields null when the time runs out, so false means a timeout or a null
        // result from the block.
        val result = CommonUtils.withTimeoutOrNull(timeoutMillis, AwaitJobLambda(job, null, 10))
        return result != null
    }

    /**
     * Three passes: an exact column-name match, then a match against the alternative form built by
     * concatWithSuffix, then on API 25 and older a suffix match for names carrying a prefix.
     */
    @JvmStatic fun getColumnIndexCompat(fu: SqlStatement, name: String): Int {
        (0 until fu.getColumnCount()).forEach { i ->
            if (name == fu.getColumnName(i)) {
                return i
            }
        }

        // The alternative name is built once before scanning the columns again.
        val wrappedName: String = SharedHelpers.concatWithSuffix('`', "`", name)
        (0 until fu.getColumnCount()).forEach { i ->
            if (wrappedName == fu.getColumnName(i)) {
                return i
            }
        }

        // Older SQLite versions may report columns with a table prefix.
        if (Build.VERSION.SDK_INT <= 25 && name.isNotEmpty()) {
            val columnCount = fu.getColumnCount()
            val suffix = ".$name"
            val longSuffix = SharedHelpers.concatWithSuffix('`', ".", name)
            (0 until columnCount).forEach { i ->
                val columnName = fu.getColumnName(i)
                // The length check needs at least two characters more than name. Example: for name
                // "id", "user.id" ends with ".id" and matches; ".id" alone is too short and is
                // skipped.
                if (columnName.length >= name.length + 2) {
                    if (columnName.endsWith(suffix) || columnName[0] == '`' &&
                        columnName.endsWith(longSuffix)
                    ) {
                        return i
                    }
                }
            }
        }

        // -1 means no pass found the column.
        return -1
    }

    /**
     * Intersects the line through two points with a plane.
     *
     * @param planePoint 3D point that is part of the plane: {x, y, z, 1}.
     * @param plane Plane normal coefficients as {a, b, c, d}.
     * @param start First point of the line expressed as {x, y, z, 1}.
     * @param end Second point of the line expressed as {x, y, z, 1}.
     * @return 3D coordinates of the intersection point as {x, y, z, 1}.
     */
    @JvmStatic
    fun intersectRayPlane(
        planePoint: FloatArray,
        plane: FloatArray,
        start: FloatArray,
        end: FloatArray,
    ): FloatArray {
        // Only the plane length is checked; planePoint, start and end need at least three
        // elements, and plane[3] is not used by the formula.
        CommonUtils.checkArgument("Expecting 4 plane parameters", plane.size == 4)

        val dx = end[0] - start[0]
        val dy = end[1] - start[1]
        val dz = end[2] - start[2]
        // Numerator is n · (planePoint - start), with n taken from the first three plane values.
        val numerator = (planePoint[2] - start[2]) * plane[2] +
            ((planePoint[1] - start[1]) * plane[1] + (planePoint[0] - start[0]) * plane[0])
        // Denominator is n · (end - start); a line parallel to the plane makes it 0 and the result
        // holds infinite or NaN coordinates.
        val denominator = plane[2] * dz + (plane[1] * dy + plane[0] * dx)
        // The parameter is not clamped to 0..1, so the intersection can lie outside the segment.
        // Example: planePoint {0, 0, 5, 1}, n {0, 0, 1}, start {0, 0, 0, 1} and end {0, 0, 10, 1}
        // give 5 / 10 = 0.5 and the point {0, 0, 5, 1}.
        val distance = numerator / denominator

        return floatArrayOf(
            dx * distance + start[0],
            dy * distance + start[1],
            dz * distance + start[2],
            1f,
        )
    }

    /**
     * Applies every size transform in order to the input size and returns the resulting size.
     */
    @JvmStatic fun computeSize(inputWidth: Int, inputHeight: Int, transforms: List<*>): FrameSize {
        // Both input dimensions must be positive before any transform runs.
        CommonUtils.checkArgument("inputWidth must be positive", inputWidth > 0)
        CommonUtils.checkArgument("inputHeight must be positive", inputHeight > 0)
        var size = FrameSize(inputWidth, inputHeight)

        for (i in 0 until transforms.size) {
            // Each transform receives the previous output, so order matters; an empty list returns
            // the input size unchanged.
            size = (transforms[i] as SizeTransform).outputSize(size.width, size.height)
        }

        return size
    }

    /**
     * Builds a descriptor for an enum with optional per-value names and annotations, then attaches
     * it to the serializer as its overridden descriptor.
     */
    @JvmStatic fun createEnumDescriptor(
        serialName: String,
        values: Array<out Enum<*>>,
        names: Array<String?>,
        annotations: Array<Array<Annotation>?>,
    ): EnumDescriptorSerializer {
        val descriptor: PluginDescriptor = EnumClassDescriptor(serialName, values.size)
        var index = 0
        for (value in values) {
            val next = index + 1
            // getOrNull means a names array shorter than values, or a null entry, falls back to
            // the enum constant's own name.
            var name = names.getOrNull(index)
            if (name == null) {
                name = value.name
            }
            // Elements are added in the order of values, so descriptor indices follow the
            // constants' array order.
            descriptor.addElement(name, false)
            // Annotations are pushed right after their element is added; missing or null entries
            // add none.
            val entityAnnotations = annotations.getOrNull(index)
            if (entityAnnotations != null) {
                for (annotation in entityAnnotations) {
                    descriptor.pushAnnotation(annotation)
                }
            }
            index = next
        }
        val serializer = EnumDescriptorSerializer(serialName, values)
        // The overridden descriptor is set after construction, so the serializer uses the
        // descriptor built above.
        serializer.overriddenDescriptor = descriptor
        return serializer
    }

    /**
     * Simple form without custom names or annotations; no overridden descriptor is set.
     */
    @JvmStatic fun createSimpleEnumDescriptor(serialName: String, values: Array<out Enum<*>>): EnumDescriptorSerializer {
        return EnumDescriptorSerializer(serialName, values)
    }

    /**
     * Walks up the view hierarchy and returns the first saved state owner set as a view tag.
     */
    @JvmStatic fun findSavedStateRegistryOwner(view: View): SavedStateOwner? {
        // Searches from the given view upward, so the nearest owner wins over ones set higher in
        // the tree.
        var current: View? = view
        while (current != null) {
            // Tags of any other type are ignored and the walk continues upward.
            val tag = current.getTag(R.id.view_tree_saved_state_registry_owner)
            val owner = if (tag is SavedStateOwner) tag else null
            if (owner != null) {
                return owner
            }
            val parent = ViewParents.parentOf(current)
            // The walk ends when a parent is not a View, such as the root of the hierarchy.
            current = if (parent is View) parent else null
        }
        return null
    }

    /**
     * A stored null and a missing key are treated alike: both return defaultValue.
     */
    @JvmStatic fun getOrDefault(store: PreferenceStore, key: PrefKey, defaultValue: Serializable): Any {
        val value = store.get(key)
        if (value == null) {
            return defaultValue
        }
        return value
    }

    /**
     * Retrieves the parent Intent of the provided activity.
     *
     * @param upIntent Activity from which to navigate (e.g. the current activity).
     */
    @JvmStatic fun getParentIntent(upIntent: BaseActivity): Intent? {
        // The activity's own parentActivityIntent is preferred; manifest lookup happens only when
        // it returns null.
        val parentIntent = upIntent.parentActivityIntent
        if (parentIntent != null) {
            return parentIntent
        }

        val parentActivity: String?
        try {
            // Failing to resolve the activity's own component is turned into
            // IllegalArgumentException, as it means the activity is not declared.
            parentActivity = getParentActivityName(upIntent, upIntent.componentName)
        } catch (e: PackageManager.NameNotFoundException) {
            throw IllegalArgumentException(e)
        }
        if (parentActivity == null) {
            return null
        }

        // A relative name was already expanded with the package by getParentActivityName.
        val target = ComponentName(upIntent, parentActivity)
        try {
            // A parent that has no parent of its own gets a main-activity intent; otherwise a
            // plain intent targeting the component.
            if (getParentActivityName(upIntent, target) == null) {
                return Intent.makeMainActivity(target)
            } else {
                return Intent().setComponent(target)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // A declared parent that cannot be resolved is logged and yields null instead of
            // throwing.
            Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '$parentActivity' in manifest")
            return null
        }
    }

    /**
     * Retrieves the parent Intent of the given activity as defined in the
     * given component's metadata.
     *
     * @param sourceActivity Activity used to resolve the component
     * @param component Component referring to the current activity
     * @return the parent activity's intent, null if none is defined.
     */
    @JvmStatic @Throws(PackageManager.NameNotFoundException::class)
    fun getParentIntentFor(sourceActivity: BaseActivity, component: ComponentName): Intent? {
        // Unlike getParentIntent, NameNotFoundException propagates to the caller here.
        val parentActivity = getParentActivityName(sourceActivity, component) ?: return null
        // The parent component uses the package of the given component rather than the activity's
        // context.
        val target = ComponentName(component.packageName, parentActivity)
        // Same rule: a parent without its own parent gets a main-activity intent.
        if (getParentActivityName(sourceActivity, target) == null) {
            return Intent.makeMainActivity(target)
        } else {
            return Intent().setComponent(target)
        }
    }

    /**
     * Gets the name of the parent activity declared for a component's activity.
     *
     * @param context A Context for the current component
     * @param componentName A ComponentName referring to an activity
     * @return The parent class name according to the component's manifest tag or null if none is defined.
     */
    @JvmStatic @Throws(PackageManager.NameNotFoundException::class)
    fun getParentActivityName(context: Context, componentName: ComponentName): String? {
        // Both flag sets include GET_META_DATA (0x80), without which info.metaData would not be
        // filled and the fallback below would always return null.
        val flags = if (Build.VERSION.SDK_INT >= 29) 269222528 else 787072
        val info = context.packageManager.getActivityInfo(componentName, flags)
        // The manifest parentActivityName attribute takes precedence over the metadata entry.
        val parentActivity = info.parentActivityName
        if (parentActivity != null) {
            return parentActivity
        }
        // Otherwise parse the parent activity from the metadata
        val metaData = info.metaData ?: return null
        // A missing metadata bundle or a missing key both yield null.
        val parentClassName = metaData.getString("android.support.PARENT_ACTIVITY") ?: return null
        // A leading dot makes the name relative to the context's package. Example: ".ui.Home" in
        // package "com.example.app" becomes "com.example.app.ui.Home".
        if (parentClassName[0] == '.') {
            return context.packageName + parentClassName
        }
        return parentClassName
    }

    /**
     * Resolves the activity handling the photo picker action, if any.
     */
    @JvmStatic fun isPhotoPickerAvailable(context: Context): ResolveInfo? {
        // Returns the ResolveInfo of the activity handling the action, or null when none resolves;
        // flag 1114112 combines MATCH_DEFAULT_ONLY and MATCH_SYSTEM_ONLY.
        return context.packageManager
            .resolveActivity(Intent("androidx.activity.result.contract.action.PICK_IMAGES"), 1114112)
    }

    /**
     * Returns the MIME filter for a media choice; a combined image and video choice returns null,
     * meaning no single filter applies.
     */
    @JvmStatic fun getMimeTypeFilter(mediaType: PickMediaType): String? {
        return when (mediaType) {
            is ImageOnly -> "image/*"
            is VideoOnly -> "video/*"
            is ImageAndVideo -> null
            else -> {
                // An unknown subtype is reported and null returned.
                WhenErrors.noBranchMatched()
                null
            }
        }
    }

    /**
     * Case-insensitive match against either the manufacturer or the brand. Example: "itel" matches
     * a device whose brand is "Itel".
     */
    @JvmStatic fun isManufacturerOrBrand(value: String): Boolean {
        return Build.MANUFACTURER.equals(value, ignoreCase = true) || Build.BRAND.equals(
            value,
            ignoreCase = true,
        )
    }
}
