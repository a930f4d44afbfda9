/*
 * Packs many small one-argument callbacks into one Function1 class. The dispatchId given at
 * construction picks which branch of invoke runs, so each instance acts as one fixed lambda.
 * Branches cover path and emoji-match mapping, edit-text creation and teardown, graphics-layer
 * tweaks, fade-gradient drawing, payload and URI parsing, event-parameter name cleaning, a
 * storage-corruption fallback and debug logging, while several branches just return Unit. Any id
 * outside 0 to 28 falls through to drawing a bottom divider line. Checked exceptions thrown by a
 * branch leave invoke unchanged through rethrow.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.util.Log;

import java.io.File;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

public final class DispatchFunction13 implements Function1 {

    /**
     * Set once at construction and read at the top of every invoke call to pick the branch.
     */
    public final int dispatchId;

    public DispatchFunction13(int dispatchId) {
	    this.dispatchId = dispatchId;
    }

	public DispatchFunction13(PushPayload dispatchValue) {
		// The payload argument is not stored; the id is fixed at 13, so invoke treats its input as
		// a push-payload string.
		this.dispatchId = 13;
	}

	@Override
    public final Object invoke(Object targetObject) {
        int switchId = dispatchId;
		try {
			switch(switchId) {
                case 0: {
                    String photoPath = ((PathEntry)targetObject).path;
                    // The path is returned only when it holds a non-whitespace character; a null
                    // path and a blank one such as "  " both give null.
                    if(photoPath != null && !StringsKt.isBlank(photoPath)) {
                        return photoPath;
                    }
                    return null;
                }
                case 1: {
                    MatchResult matchResult = (MatchResult)targetObject;
                    // Looks the matched text up in the shared code-point table; text missing from
                    // the table yields null instead of a range.
                    Integer emojiCodePoint = (Integer)EmojiSpanFinder.codePoints.get(matchResult.getValue());
                    if(emojiCodePoint == null) {
                        return null;
                    }
                    // The end is exclusive: a match covering indices 4..5 gives start 4 and end 6.
                    return new EmojiSpanRange(matchResult.getValue(), matchResult.getRange().getFirst(), matchResult.getRange().getLast() + 1, emojiCodePoint.intValue());
                }
                case 2: {
                    TextState newValue = (TextState)targetObject;
                    // No-op branch that only casts its argument and returns Unit; case 10 installs
                    // this id as a do-nothing value-change handler.
                    return Unit.INSTANCE;
                }
                case 3: {
                    TextState newValue = (TextState)targetObject;
                    return Unit.INSTANCE;
                }
                case 4: {
                    LayerProperties layer = (LayerProperties)targetObject;
                    layer.setCompositingStrategy(1);
                    return Unit.INSTANCE;
                }
                case 5: {
                    DrawCacheScope cache = (DrawCacheScope)targetObject;
                    // The fade length is 16 dp converted to pixels; at density 2.5 that is 40 px.
                    float fadeLength = cache.getDensity() * 16f;
                    // Both brushes run from a fully transparent copy of the gradient color to the
                    // opaque color, one vertically and one horizontally, over the same fade
                    // length.
                    GradientBrush verticalFade = SharedHelpers.verticalGradient(ListHelper.listOf(new ColorDefaults[]{new ColorDefaults(ColorDefaults.copyWithAlpha(0f, ColorPalette.GRADIENT_COLOR)), new ColorDefaults(ColorPalette.GRADIENT_COLOR)}), fadeLength, 10);
                    GradientBrush horizontalFade = SharedHelpers.horizontalGradient(ListHelper.listOf(new ColorDefaults[]{new ColorDefaults(ColorDefaults.copyWithAlpha(0f, ColorPalette.GRADIENT_COLOR)), new ColorDefaults(ColorPalette.GRADIENT_COLOR)}), fadeLength, 10);
                    return cache.onDraw(new TaskLambda(24, verticalFade, horizontalFade));
                }
                case 6: {
                    LayoutCacheEntry layoutCacheNullable = (LayoutCacheEntry)targetObject;
                    return layoutCacheNullable.value;
                }
                case 7: {
                    TapPosition offset = (TapPosition)targetObject;
                    return Unit.INSTANCE;
                }
                case 8: {
                    Boolean value = (Boolean)targetObject;
                    return Unit.INSTANCE;
                }
                case 9: {
                    Context newEditText = (Context)targetObject;
                    return new EmojiEditText(newEditText);
                }
                case 10: {
                    EmojiEditText editText = (EmojiEditText)targetObject;
                    // Detaches the view from its earlier wiring. It clears the ready and
                    // pending-keyboard flags, cancels any queued keyboard task and removes the
                    // text watcher. It then swaps in a no-op value-change handler (id 2) and a
                    // fresh max-length handler, and clears the click and focus listeners and the
                    // input connection. Later events on this view then reach none of the earlier
                    // callbacks.
                    editText.ready = false;
                    editText.pendingShowKeyboard = false;
                    editText.removeCallbacks(editText.showKeyboardTask);
                    editText.removeTextChangedListener(editText.textWatcher);
                    Spannable currentSpannable = editText.spannableText;
                    // The span watcher can be removed only while a spannable is attached; when
                    // none is, there is nothing to detach.
                    if(currentSpannable != null) {
                        currentSpannable.removeSpan(editText.spanWatcher);
                    }
                    editText.spannableText = null;
                    editText.onValueChange = new DispatchFunction13(2);
                    editText.onMaxLengthExceeded = new DefaultMaxLengthHandler(23);
                    editText.setOnClickListener(null);
                    editText.setOnFocusChangeListener(null);
                    editText.inputConnection = null;
                    return Unit.INSTANCE;
                }
                case 11: {
                    PlaceableScope place = (PlaceableScope)targetObject;
                    return Unit.INSTANCE;
                }
                case 12: {
                    PlaceableScope place = (PlaceableScope)targetObject;
                    return Unit.INSTANCE;
                }
                case 13: {
                    String payload = (String)targetObject;
                    return PushPayload.parse(payload);
                }
                case 14: {
                    Object result;
                    String uriString = (String)targetObject;
                    try {
                        OutcomeCompanion companion = Outcome.Companion;
                        // Any Throwable from Uri.parse is captured as a Failure2 and then turned
                        // into null, so callers get null instead of an exception.
                        result = Uri.parse(uriString);
                    }
                    catch(Throwable e) {
                        OutcomeCompanion companion = Outcome.Companion;
                        result = new Failure2(e);
                    }
                    if(result instanceof Failure2) {
                        result = null;
                    }
                    return (Uri)result;
                }
                case 15: {
                    File file = (File)targetObject;
                    // Canonicalising resolves relative parts and links, so different File objects
                    // for the same file build the lock from the same path string; the IOException
                    // it can throw leaves through the outer catch.
                    return new CounterLock(file.getCanonicalFile().getAbsolutePath());
                }
                case 16: {
                    Map.Entry param = (Map.Entry)targetObject;
                    String key = (String)param.getKey();
                    Object value = param.getValue();
                    // Cleans an event parameter name: it trims the name, replaces invalid
                    // characters with underscores and keeps at most 40 characters, then requires
                    // the whole result to match VALID_NAME.
                    String sanitizeName = StringsKt.trim(key).toString();
                    String normalizedKey = ParamNameRules.INVALID_CHARS.replace(sanitizeName, "_");
                    String sliced = StringSlicer.takeChars(40, normalizedKey);
                    if(!ParamNameRules.VALID_NAME.matches(sliced)) {
                        sliced = null;
                    }
                    if(sliced != null) {
                        // Reserved names and the attr_ prefix are checked on a Locale.ROOT
                        // lower-case copy, so ATTR_Color is rejected just like attr_color, while
                        // the returned pair keeps the original case.
                        String lowerName = sliced.toLowerCase(Locale.ROOT);
                        if(!ParamNameRules.RESERVED_NAMES.contains(lowerName) && !StringsKt.startsWith(lowerName, "attr_", false)) {
                            return new Pair<>(sliced, value);
                        }
                    }
                    // Null means the parameter is dropped, either for an invalid name or for a
                    // reserved one or prefix.
                    return null;
                }
                case 17: {
                    StoreCorruptedException exception = (StoreCorruptedException)targetObject;
                    // Logs the corruption and returns Keymap.DEFAULT as the replacement value
                    // instead of propagating the exception.
                    Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", exception);
                    return Keymap.DEFAULT;
                }
                case 18: {
                    PressEvent pressEvent = (PressEvent)targetObject;
                    return Unit.INSTANCE;
                }
                case 19: {
                    LayerProperties graphicsLayer = (LayerProperties)targetObject;
                    // Layer alpha is 0.8 here and in cases 21 and 23, and 0.58 in case 22.
                    graphicsLayer.setAlpha(0.8f);
                    return Unit.INSTANCE;
                }
                case 20: {
                    LayerProperties graphicsLayer = (LayerProperties)targetObject;
                    graphicsLayer.setRotationZ(-61.84f);
                    // A scaleX of -1 mirrors the layer horizontally.
                    graphicsLayer.setScaleX(-1f);
                    return Unit.INSTANCE;
                }
                case 21: {
                    LayerProperties graphicsLayer = (LayerProperties)targetObject;
                    graphicsLayer.setAlpha(0.8f);
                    return Unit.INSTANCE;
                }
                case 22: {
                    LayerProperties graphicsLayer = (LayerProperties)targetObject;
                    graphicsLayer.setAlpha(0.58f);
                    return Unit.INSTANCE;
                }
                case 23: {
                    LayerProperties graphicsLayer = (LayerProperties)targetObject;
                    graphicsLayer.setAlpha(0.8f);
                    return Unit.INSTANCE;
                }
                case 24: {
                    Throwable throwable = (Throwable)targetObject;
                    // Logs completion only when debug logging is enabled for the CXCP tag; case 25
                    // does the same with its own message.
                    if(NodeUtils.isLoggable("CXCP")) {
                        Log.d("CXCP", "setTorchIfRequired: torch control completed");
                    }
                    return Unit.INSTANCE;
                }
                case 25: {
                    Throwable throwable = (Throwable)targetObject;
                    if(NodeUtils.isLoggable("CXCP")) {
                        Log.d("CXCP", "setExternalFlashAeModeAsync: state3AControl.updateSignal completed");
                    }
                    return Unit.INSTANCE;
                }
                case 26: {
                    PlaceableScope place = (PlaceableScope)targetObject;
                    return Unit.INSTANCE;
                }
                case 27: {
                    PlaceableScope place = (PlaceableScope)targetObject;
                    return Unit.INSTANCE;
                }
                case 28: {
                    FilterOption option = (FilterOption)targetObject;
                    return option.value;
                }
            }
            // Fallback for any other id: draws a horizontal divider 0.5 dp above the bottom edge,
            // across the full width. With a size of 300x100 px and density 2, toPx(0.5) is 1, so
            // the line runs from (0, 99) to (300, 99) with a 1 px stroke.
            PaintScope drawScope = (PaintScope)targetObject;
            long lineColor = ColorPalette.DIVIDER_COLOR;
            // Offsets are packed as two float bit patterns: x in the high 32 bits, y in the low 32 bits.
            float startY = Float.intBitsToFloat((int)(drawScope.getSize() & 0xFFFFFFFFL)) - drawScope.toPx(0.5f);
            // Packs x = 0 into the high bits and startY into the low bits; the mask stops a
            // negative y's sign bits from spreading over x.
            long start = (long)Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(startY) & 0xFFFFFFFFL;
            float width = Float.intBitsToFloat((int)(drawScope.getSize() >> 32));
            float endY = Float.intBitsToFloat((int)(drawScope.getSize() & 0xFFFFFFFFL)) - drawScope.toPx(0.5f);
            // endY is computed the same way as startY, so the line is horizontal.
            drawScope.drawLine(lineColor, start,
                    (long)Float.floatToRawIntBits(width) << 32
                    | 0xFFFFFFFFL & Float.floatToRawIntBits(endY), drawScope.toPx(0.5f));
            return Unit.INSTANCE;
		}
		catch(Throwable th) {
			// invoke cannot declare checked exceptions, so everything caught is rethrown as-is,
			// without wrapping, and keeps its type for callers.
			throw rethrow(th);
		}
	}

	// Rethrows checked exceptions without declaring them.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased, so nothing is checked at run time and the original throwable is
		// thrown.
		throw (T) thrown;
	}

}
