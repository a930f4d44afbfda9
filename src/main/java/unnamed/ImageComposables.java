/*
 * Composable functions that show a remote image at a bounded size, with a fallback text when the
 * image is missing or fails to load. LoadImage checks the URL and size, shrinks the size to fit
 * the placeholder bounds, and hands the frame a content lambda built from ImageContentLambda.
 * ImageOrExpired keeps three things across recompositions: a loaded flag, an expired flag and the
 * image request. It draws either the expired text or the async image inside a rounded, tinted,
 * clickable box. Both functions compute change bits per parameter, skip when nothing changed, and
 * register an update block so the scope can run them again with the same arguments.
 */
package unnamed;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.zalriren.lito.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public abstract class ImageComposables {

    /**
     * Rounded shape applied to the ImageOrExpired box; LoadImage uses its own shape parameter
     * instead.
     */
    public static final CornerShape defaultShape = CornerShapes.of(12.0F);
    /**
     * Upper bounds, 200 wide by 240 high, that LoadImage scales a known image size down into.
     */
    public static final long defaultPlaceholderSize = SizePacking.pack(200f, 240f);

    /**
     * Shows an image in an image frame, scaled down to fit {@link #defaultPlaceholderSize}
     * when width and height are known, otherwise at 160 x 120.
     * Unless isGoExclusiveInfluencerTicketType is set, nothing is shown when the URL is blank
     * or the width or height is not positive.
     */
    public static final void LoadImage(
            String imageUrl,
            int width,
            int height,
            boolean isContextZero,
            long shape,
            String contentDescription,
            ThemeSpec modifier,
            boolean isGoExclusiveInfluencerTicketType,
            Function0 onChatButtonClick,
            CompositionRecorder composer,
            int changedFlags
    ) {
        // Forces a NullPointerException at once if imageUrl is null.
        imageUrl.getClass();

        composer.startRestartGroup(1243244077);

        int dirty = changedFlags;
        // Each parameter has a 3-bit field in the flags, starting at bit 1. When the caller left a
        // field empty, the composer compares the value and writes the high bit for changed or the
        // low bit for unchanged. For example, a changed imageUrl adds 4 and an unchanged one adds
        // 2.
        if ((changedFlags & 6) == 0) {
            dirty |= composer.changed(imageUrl) ? 4 : 2;
        }
        if ((changedFlags & 48) == 0) {
            dirty |= composer.changed(width) ? 32 : 16;
        }
        if ((changedFlags & 384) == 0) {
            dirty |= composer.changed(height) ? 256 : 128;
        }
        if ((changedFlags & 3072) == 0) {
            dirty |= composer.changed(isContextZero) ? 2048 : 1024;
        }
        if ((changedFlags & 24576) == 0) {
            dirty |= composer.changed(shape) ? 16384 : 8192;
        }
        if ((changedFlags & 196608) == 0) {
            dirty |= composer.changed(contentDescription) ? 131072 : 65536;
        }
        if ((changedFlags & 1572864) == 0) {
            dirty |= composer.changed(modifier) ? 1048576 : 524288;
        }
        if ((changedFlags & 12582912) == 0) {
            dirty |= composer.changed(isGoExclusiveInfluencerTicketType) ? 8388608 : 4194304;
        }
        if ((changedFlags & 100663296) == 0) {
            dirty |= composer.changedInstance(onChatButtonClick) ? 67108864 : 33554432;
        }

        int dirty2 = dirty;
        // 38347922 is the sum of the nine "unchanged" bits. The second argument is false only when
        // bit 0 is clear and every one of those bits is set.
        if (composer.shouldExecute(
                dirty2 & 1,
                (dirty2 & 0x2492493) != 38347922
        )) {
            boolean isValidSize = width > 0 && height > 0;

            // The flag bypasses both checks, so a blank URL or a bad size still renders when it is
            // set.
            if (!isGoExclusiveInfluencerTicketType && (StringsKt.isBlank(imageUrl) || !isValidSize)) {
                ReceiverHolder earlyScope = composer.currentRecomposeScope();
                if (earlyScope != null) {
                    // Installs the same update block as the normal path before leaving, but with
                    // final argument 0 instead of 1.
                    earlyScope.updateBlock = new RenderLambda(
                            imageUrl,
                            width,
                            height,
                            isContextZero,
                            shape,
                            contentDescription,
                            modifier,
                            isGoExclusiveInfluencerTicketType,
                            onChatButtonClick,
                            changedFlags,
                            0
                    );
                }
                // Returning here skips ImageFrame entirely and also skips the update block set at
                // the end of the method.
                return;
            }

            long imageSize;
            if (isValidSize) {
                long mod256 = defaultPlaceholderSize;
                float maxWidth = PackedSize.width(mod256);
                float widthRatio = maxWidth / (float) width;
                float maxHeight = PackedSize.height(mod256);
                // Scale is the tighter of the two ratios, capped at 1, so images only shrink. For
                // example, 400x300 gives ratios 0.5 and 0.8, so the scale is 0.5 and the size is
                // 200x150. A 100x100 image gives ratios 2 and 2.4, so it stays 100x100.
                float scale = Math.min(1.0f, Math.min(widthRatio, maxHeight / (float) height));
                imageSize = SizePacking.pack(width * scale, height * scale);
            } else {
                // Reached only when the flag is set but width or height is not positive.
                imageSize = SizePacking.pack(160.0f, 120.0f);
            }

            // The content lambda captures the computed size, not the raw width and height.
            ComposeCache content = ComposeLambdaFactory.composableLambda(
                    -736946639,
                    new ImageContentLambda(isGoExclusiveInfluencerTicketType, imageUrl, imageSize, onChatButtonClick),
                    composer);

            int shiftedDirty = dirty2 >> 9;
            // Shifting by 9 drops the fields for imageUrl, width and height. That moves the fields
            // for isContextZero, shape, contentDescription and modifier into the first four slots
            // of AsyncImage's flags, with fixed bits 0x30000 added.
            int imageModifierFlags = (shiftedDirty & 0xe) | 0x30000 | (shiftedDirty & 0x70) | (shiftedDirty & 0x380) | (shiftedDirty & 0x1c00);
            ImageFrame.AsyncImage(isContextZero, shape, contentDescription, modifier, content, composer, imageModifierFlags);
        } else {
            // Nothing changed, so the previous output of this group is kept as is.
            composer.skipToGroupEnd();
        }

        ReceiverHolder scope = composer.currentRecomposeScope();
        if (scope != null) {
            // Captures the caller's original changedFlags rather than the computed dirty bits.
            scope.updateBlock = new RenderLambda(
                    imageUrl,
                    width,
                    height,
                    isContextZero,
                    shape,
                    contentDescription,
                    modifier,
                    isGoExclusiveInfluencerTicketType,
                    onChatButtonClick,
                    changedFlags,
                    1
            );
        }
    }

    /**
     * Loads the image without memory or disk caching. A blank URL, or a failed load, shows the
     * expired text instead; once the image has loaded, a tap calls onClick if it is set.
     */
    public static final void ImageOrExpired(
            String imageUrl,
            long imageSize,
            Function0 onClick,
            CompositionRecorder composer,
            int changedFlags
    ) {
        composer.startRestartGroup(-1670460139);
        // Unlike LoadImage, all three parameters are compared regardless of the caller's bits.
        int dirty = changedFlags
                | (composer.changed(imageUrl) ? 4 : 2)
                | (composer.changed(imageSize) ? 32 : 16)
                | (composer.changedInstance(onClick) ? 256 : 128);
        // 146 is the sum of the three "unchanged" bits, so the same skip rule applies with a 0x93
        // mask.
        if (composer.shouldExecute(
                dirty & 1,
                (dirty & 0x93) != 146
        )) {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);

            int urlFlags = dirty & 14;
            // A value of 4 in the imageUrl field means the composer saw a new URL.
            boolean urlChanged = urlFlags == 4;
            Object loadedValue = composer.rememberedValue();
            ComposeConstants empty = ComposerSentinels.Empty;
            // A new URL resets the loaded flag to false, so a click stays disabled until the new
            // image succeeds.
            if (urlChanged || loadedValue == empty) {
                loadedValue = SerializationHelper.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(loadedValue);
            }
            MutableValueState state = (MutableValueState) loadedValue;

            boolean urlChangedForExpired = urlFlags == 4;
            Object expiredValue = composer.rememberedValue();
            // The expired flag starts as true only for a blank URL, and it is recomputed whenever
            // the URL changes.
            if (urlChangedForExpired || expiredValue == empty) {
                expiredValue = SerializationHelper
                        .mutableStateOf(StringsKt.isBlank(imageUrl));
                composer.updateRememberedValue(expiredValue);
            }
            MutableValueState state2 = (MutableValueState) expiredValue;

            // The expired text gets a smaller box than the image would
            long mod;
            if (((Boolean) state2.getValue()).booleanValue()) {
                // The expired box is clamped to at most 112x56. For example, a 200x150 size
                // becomes 112x56, while an 80x40 size stays 80x40.
                float desiredWidth = ((DimensionValue) RangeUtils.coerceAtMost(
                        new DimensionValue(PackedSize.width(imageSize)),
                        new DimensionValue(112f)
                )).value;
                float desiredHeight = ((DimensionValue) RangeUtils.coerceAtMost(
                        new DimensionValue(PackedSize.height(imageSize)),
                        new DimensionValue(56f)
                )).value;
                mod = SizePacking.pack(desiredWidth, desiredHeight);
            } else {
                mod = imageSize;
            }

            // The non-short-circuit | makes composer.changed(context) run on every pass, even when
            // the URL bit is already set.
            boolean requestInvalid = urlFlags == 4 | composer.changed(context);

            Object request = composer.rememberedValue();
            if (requestInvalid || request == empty) {
                ImageRequestBuilder newRequest = new ImageRequestBuilder(context);
                newRequest.data = imageUrl;
                // With both caches disabled, each rebuilt request loads the image from its source
                // again.
                newRequest.diskCachePolicy = newRequest.memoryCachePolicy = CacheMode.DISABLED;
                request = newRequest.build();
                composer.updateRememberedValue(request);
            }
            ImageLoadRequest imageRequest = (ImageLoadRequest) request;

            SizeModifierSpec sizeDefaults = SizeModifiers.defaults;
            float packedWidth = PackedSize.width(mod);
            float packedHeight = PackedSize.height(mod);
            ComposeScope baseModifier = ComposeScope.Instance;
            ThemeSpec resizedShape = AppUtils.applyModifier(
                    SizeModifiers.size(baseModifier, packedWidth, packedHeight),
                    defaultShape
            );

            ProvidableLocal localColorScheme = ThemeLocals.LocalColors;
            ThemeSpec borderModifier =
                    BackgroundModifiers.background(resizedShape, ((ThemeColors) composer.consume(localColorScheme)).surfaceVariant, ChatUtils.streamPool);

            // A tap is enabled only after a successful load of a non-expired image with a non-null
            // onClick.
            boolean enableClick = ((Boolean) state.getValue())
                    .booleanValue() && !((Boolean) state2.getValue())
                    .booleanValue() && onClick != null;
            // The wrapper is rebuilt only when changedInstance reported a different onClick.
            boolean clickActionInvalid = (dirty & 896) == 256;

            Object clickAction = composer.rememberedValue();
            if (clickActionInvalid ||
                    clickAction == empty) {
                clickAction = new CallbackWrapper(1, onClick);
                composer.updateRememberedValue(clickAction);
            }
            ThemeSpec clickableModifier =
                    NodeUtils.clickable(borderModifier, enableClick, null, null, (Function0) clickAction, 14);
            LayoutMeasurePolicy measurePolicy =
                    LayoutPolicies.resolveOverride(ComposeConstants.Center, false);
            // The composition key hash is stored on the node through SetCompositeKeyHash below.
            int compositeKeyHash = Long.hashCode(composer.compoundKeyHash);

            CoroutineContextMap localMap = composer.compositionContext();
            ThemeSpec composedModifier = UtilityHelpers2.composedModifier(composer, clickableModifier);
            UiNodeContract.Companion.getClass();
            NodeConstructor constructor = ComposeUiNodeCompanion.Constructor;
            // A new layout node is created on first insertion and reused afterwards. Its measure
            // policy, locals, key hash and modifier are then written only when they differ. The
            // group is closed by endReplaceableGroup(true) at the end of this branch.
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            UtilityHelpers.updateIfChanged(composer, measurePolicy, ComposeUiNodeCompanion.SetMeasurePolicy);
            UtilityHelpers.updateIfChanged(composer, localMap, ComposeUiNodeCompanion.SetDensity);
            UtilityHelpers.updateIfChanged(composer, compositeKeyHash, ComposeUiNodeCompanion.SetCompositeKeyHash);
            UtilityHelpers.recordUnitEffect(composer, ComposeUiNodeCompanion.SetResolvedLocals);
            UtilityHelpers.updateIfChanged(composer, composedModifier, ComposeUiNodeCompanion.SetModifier);

            if (((Boolean) state2.getValue()).booleanValue()) {
                // The two branches use distinct group keys, so switching between the text and the
                // image replaces one group with the other.
                composer.startReplaceableGroup(-1641563163);
                // Centered bodySmall text with 4 of padding, in the onSurfaceVariant colour.
                TextComposables.Text(StringResources.stringResource(R.string.im_image_expired, composer), LengthUtils.padding(baseModifier, 4.0f), ((ThemeColors) composer.consume(localColorScheme)).onSurfaceVariant, 0L, null, 0L, null, new TextAlignCenter(3), 0L, 0, false, 0, 0, ((TypographyTheme) composer.consume(TypographyLocals.LocalTypography)).bodySmall, composer, 48, 0, 130040);
                composer.endReplaceableGroup(false);
            } else {
                composer.startReplaceableGroup(-1641212987);
                ThemeSpec modifierWithDefault =
                        DecorationModifier.instance.decorateWithDefault(baseModifier);
                // Each callback holds a reference to its state object and is rebuilt only if that
                // object changes.
                boolean onSuccessInvalid = composer.changed(state);
                Object onSuccess = composer.rememberedValue();
                if (onSuccessInvalid ||
                        onSuccess == empty) {
                    onSuccess = new MutableStateSetter(state, 27);
                    composer.updateRememberedValue(onSuccess);
                }
                Function1 onSuccessCallback = (Function1) onSuccess;
                boolean onErrorInvalid = composer.changed(state2);
                Object onError = composer.rememberedValue();
                if (onErrorInvalid || onError == empty) {
                    onError = new MutableStateSetter(state2, 28);
                    composer.updateRememberedValue(onError);
                }
                // The request comes from the remembered value, so it is reused until the URL or
                // context changes. The success callback holds the loaded state and the error
                // callback holds the expired state.
                ContextUtils.SubcomposeAsyncImage(imageRequest,
                        null,
                        modifierWithDefault,
                        null,
                        null,
                        null,
                        onSuccessCallback,
                        (Function1) onError,
                        ImagePlaceholders.Placeholder,
                        composer,
                        48,
                        6,
                        31352);
                composer.endReplaceableGroup(false);
            }
            composer.endReplaceableGroup(true);
        } else {
            composer.skipToGroupEnd();
        }

        ReceiverHolder scope =
                composer.currentRecomposeScope();
        if (scope != null) {
            // Captures the original arguments so that rerunning this scope calls ImageOrExpired
            // with the same values.
            scope.updateBlock = new ImageOrExpiredLambda(
                    imageUrl,
                    imageSize,
                    onClick,
                    changedFlags
            );
        }
    }
}
