/*
 * Renders a circular image-cropping dialog with Jetpack Compose. CircularCropContent holds the
 * result, loading, saving, error and crop state, builds a loader coroutine tied to the request
 * key, and shows CropContentLayout inside a full-screen dialog. CircularCropWithModifier wraps
 * that call in a group keyed by the data. CircularCropImage draws a bitmap through a remembered
 * shader, matrix and scrim brush, while two pointer handlers report gestures. computeCropRect
 * sizes and places the crop circle on the canvas. Each composable follows the Compose
 * restart-group protocol, so its remember calls must run in the same order on every composition.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.zalriren.lito.R;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class CircularCropUi {
    /**
     * Built once by KeyUtils.createLocal and passed to rememberSaveable for the crop state on
     * every composition.
     */
    public static final LogTag defaultCropLocal = KeyUtils.createLocal(new ComposeContentRenderer(1), new SwitchedFunction1(7));

    /**
     * liveRoomTopBarRow carries the Compose change bits, three bits per parameter starting at bit
     * 1, in this order: data, onSuccess, onCancel, a fixed modifier slot, updateStatusBar and
     * onAccept. A slot value of 4 means changed and 2 means unchanged. Any slot the caller left at
     * zero is filled in here by asking the composer.
     */
    public static final void CircularCropContent(LoadResult data, Function1 onSuccess, Function0 onCancel, int updateStatusBar, Function1 onAccept, Composer composer, int liveRoomTopBarRow) {
        composer.startRestartGroup(-1580449988);
        // For data, bit 3 (value 8) chooses changedInstance over changed. Either way the slot
        // becomes 4 or 2, and the caller's other bits are kept.
        int changed = (liveRoomTopBarRow & 6) == 0 ? (((liveRoomTopBarRow & 8) == 0 ? composer.changed(data) : composer.changedInstance(data)) ? 4 : 2) | liveRoomTopBarRow : liveRoomTopBarRow;
        if ((liveRoomTopBarRow & 48) == 0) {
            changed |= composer.changedInstance(onSuccess) ? 32 : 16;
        }
        if ((liveRoomTopBarRow & 384) == 0) {
            changed |= composer.changedInstance(onCancel) ? 256 : 128;
        }
        if ((liveRoomTopBarRow & 3072) == 0) {
            changed |= composer.changed(ComposeScope.DEFAULT) ? 2048 : 1024;
        }
        if ((liveRoomTopBarRow & 24576) == 0) {
            changed |= composer.changed(updateStatusBar) ? 16384 : 8192;
        }
        if ((196608 & liveRoomTopBarRow) == 0) {
            changed |= composer.changedInstance(onAccept) ? 131072 : 65536;
        }
        // 74898 is the value 2 in each of the six slots. The second argument is true whenever any
        // slot differs from "unchanged", so arguments that are all unchanged let the body be
        // skipped via skipToGroupEnd.
        if (composer.shouldExecute(changed & 1, (74899 & changed) != 74898)) {
            Context appContext = ((Context) composer.consume(AndroidCompositionLocals_androidKt.b)).getApplicationContext();
            // Each rememberedValue call reads the next slot of this group. EMPTY marks the first
            // composition, when the value is created and stored. These blocks must keep their
            // order and must never be made conditional, or slots would be read back as the wrong
            // objects.
            Object cropController = composer.rememberedValue();
            ConfigOptions empty = ComposeConstants.EMPTY;
            if (cropController == empty) {
                cropController = AppUtils.createScope(kotlin.coroutines.g.a, composer);
                composer.updateRememberedValue(cropController);
            }
            CoroutineScope scope = (CoroutineScope) cropController;
            // rememberUpdatedState keeps the newest callback in a state, so lambdas built below
            // call the current one without being rebuilt. currentOnRetry wraps onCancel, and
            // currentOnCancel wraps onAccept.
            MutableState currentOnSuccess = SerializationHelper.rememberUpdatedState(onSuccess, composer);
            MutableState currentOnRetry = SerializationHelper.rememberUpdatedState(onCancel, composer);
            MutableState currentOnCancel = SerializationHelper.rememberUpdatedState(onAccept, composer);
            Object result = composer.rememberedValue();
            // result starts as null and errorMessage starts as null. isLoading, isSaving and
            // isError all start false.
            if (result == empty) {
                result = SerializationHelper.mutableStateOf(null);
                composer.updateRememberedValue(result);
            }
            MutableState result2 = (MutableState) result;
            Object isLoading = composer.rememberedValue();
            if (isLoading == empty) {
                isLoading = SerializationHelper.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(isLoading);
            }
            MutableState isLoading2 = (MutableState) isLoading;
            Object isSaving = composer.rememberedValue();
            if (isSaving == empty) {
                isSaving = SerializationHelper.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(isSaving);
            }
            MutableState isSaving2 = (MutableState) isSaving;
            Object isError = composer.rememberedValue();
            if (isError == empty) {
                isError = SerializationHelper.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(isError);
            }
            MutableState isError2 = (MutableState) isError;
            Object errorMessage = composer.rememberedValue();
            if (errorMessage == empty) {
                errorMessage = SerializationHelper.mutableStateOf(null);
                composer.updateRememberedValue(errorMessage);
            }
            MutableState erroupdateStatusBar = (MutableState) errorMessage;
            Object[] objArr = new Object[0];
            Object cropState = composer.rememberedValue();
            if (cropState == empty) {
                // RefreshRequest(27) is the remembered initializer for rememberSaveable. The key
                // array is empty, so no input ever resets the crop state.
                cropState = new RefreshRequest(27);
                composer.updateRememberedValue(cropState);
            }
            Function0 init = (Function0) cropState;
            MutableState cropState2 = SaveableUtils.rememberSaveable(objArr, defaultCropLocal, init, composer, 384);
            String request = data.key;
            int i2 = changed & 14;
            // The loader is rebuilt when appContext changes, when data changes, or when the
            // currentOnCancel holder changes. For data, i2 == 4 means the caller already flagged
            // it as changed, and bit 8 defers to changedInstance.
            boolean changedInstance = composer.changedInstance(appContext) | (i2 == 4 || ((changed & 8) != 0 && composer.changedInstance(data))) | composer.changed(currentOnCancel);
            Object write = composer.rememberedValue();
            if (changedInstance || write == empty) {
                // Receives the result, isLoading and isError states together with currentOnCancel.
                // It does not receive isSaving or errorMessage.
                MultiStateCoroutine2 multiStateCoroutine2 = new MultiStateCoroutine2(appContext, data, result2, isLoading2, isError2, currentOnCancel, null, 1);
                composer.updateRememberedValue(multiStateCoroutine2);
                write = multiStateCoroutine2;
            }
            AppUtils.rememberEffect2(appContext, request, (Function2) write, composer);
            boolean isLoadingOrSaving = composer.changed(currentOnRetry);
            Object handleRetry = composer.rememberedValue();
            if (isLoadingOrSaving || handleRetry == empty) {
                // Built from isError, errorMessage and the latest onCancel, and rebuilt only when
                // that holder changes. It is passed as the first argument of Combine.dialog and is
                // also captured by CropContentLayout.
                handleRetry = new StateFunction0(isError2, erroupdateStatusBar, currentOnRetry, 0);
                composer.updateRememberedValue(handleRetry);
            }
            Function0 write2 = (Function0) handleRetry;
            OverlayConfig fullscreenConfig = new OverlayConfig(false, false, false, false, 0xE5);
            // CropContentLayout captures every state above plus the scope, the context and
            // updateStatusBar. It is wrapped by rememberComposableLambda under a fixed key.
            Combine.dialog(write2, fullscreenConfig, SaveableUtils.rememberComposableLambda(-818158869, new CropContentLayout(cropState2, result2, isSaving2, isError2, isLoading2, write2, scope, appContext, updateStatusBar, currentOnCancel, currentOnSuccess, erroupdateStatusBar), composer), composer, 432);
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when the body read no state. Otherwise the updater is
        // stored so the runtime can rerun this function alone with the same arguments and flags.
        ReceiverHolder t = composer.endRestartGroup();
        if (t != null) {
            t.updateBlock = new CropUiUpdater(data, onSuccess, onCancel, updateStatusBar, onAccept, liveRoomTopBarRow);
        }
    }

    /**
     * Unboxes a Boolean state. A null or non-Boolean value throws, so use it only with the
     * false-initialized flags such as isLoading and isSaving.
     */
    public static final boolean readBoolean(MutableState cropOptions) {
        return ((Boolean) cropOptions.getValue()).booleanValue();
    }

    /**
     * Unlike CircularCropContent, this ignores the caller's slot bits and asks the composer about
     * each parameter. It always sets 3072 in the modifier slot.
     */
    public static final void CircularCropWithModifier(LoadResult data, Function1 onSuccess, Function0 onCancel, ThemeSpec modifier, int updateStatusBar, Function1 onAccept, Composer composer, int liveRoomTopBarRow) {
        composer.startRestartGroup(1490791861);
        int changed = liveRoomTopBarRow | (composer.changed(data) ? 4 : 2) | (composer.changedInstance(onSuccess) ? 32 : 16) | (composer.changedInstance(onCancel) ? 256 : 128) | 3072 | (composer.changed(updateStatusBar) ? 16384 : 8192) | (composer.changedInstance(onAccept) ? 131072 : 65536);
        if (composer.shouldExecute(changed & 1, (74899 & changed) != 74898)) {
            composer.startReplaceableGroup(-1868090896, data);
            // 524286 keeps bits 1 to 18 and clears bit 0, so the six slots are passed on without
            // the force bit.
            CircularCropContent(data, onSuccess, onCancel, updateStatusBar, onAccept, composer, changed & 524286);
            composer.endReplaceableGroup(false);
            // modifier is replaced with ComposeScope.DEFAULT after rendering, so the restart
            // updater below captures the default rather than the caller's modifier.
            modifier = ComposeScope.DEFAULT;
        } else {
            composer.skipToGroupEnd();
        }
        ReceiverHolder t = composer.endRestartGroup();
        if (t != null) {
            t.updateBlock = new CropUiWithModifierUpdater(data, onSuccess, onCancel, modifier, updateStatusBar, onAccept, liveRoomTopBarRow);
        }
    }

    /**
     * Every remembered object keyed on bitmapWrapper is recreated when that argument changes by
     * equality. isCircular uses the 1024/2048 slot of the same 3-bit scheme.
     */
    public static final void CircularCropImage(BitmapWrapper bitmapWrapper, Function0 onRetry, Function1 onCancel, boolean isCircular, ThemeSpec modifier, Composer composer, int liveRoomTopBarRow) {
        Bitmap bitmapImage2 = bitmapWrapper.bitmap;
        composer.startRestartGroup(-1093446444);
        int changed2 = liveRoomTopBarRow | (composer.changedInstance(bitmapWrapper) ? 4 : 2) | (composer.changedInstance(onRetry) ? 32 : 16) | (composer.changedInstance(onCancel) ? 256 : 128) | (composer.changed(isCircular) ? 2048 : 1024);
        if (composer.shouldExecute(changed2 & 1, (changed2 & 9363) != 9362)) {
            boolean sizeChanged = composer.changed(bitmapWrapper);
            Object imageSize = composer.rememberedValue();
            ConfigOptions empty = ComposeConstants.EMPTY;
            if (sizeChanged || imageSize == empty) {
                // Width and height come from bitmap, while the shader below is built from the
                // separate shaderBitmap field.
                imageSize = new Size2(bitmapImage2.getWidth(), bitmapImage2.getHeight());
                composer.updateRememberedValue(imageSize);
            }
            Size2 imageSize2 = (Size2) imageSize;
            boolean paintsChanged = composer.changed(bitmapWrapper);
            Object paints = composer.rememberedValue();
            if (paintsChanged || paints == empty) {
                paints = new BitmapPaints(bitmapImage2);
                composer.updateRememberedValue(paints);
            }
            BitmapPaints paints2 = (BitmapPaints) paints;
            boolean shaderChanged = composer.changed(bitmapWrapper);
            Object imageShader = composer.rememberedValue();
            if (shaderChanged || imageShader == empty) {
                // CLAMP repeats the edge pixels of shaderBitmap wherever the shader samples
                // outside it.
                imageShader = new BitmapShader(bitmapWrapper.shaderBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                composer.updateRememberedValue(imageShader);
            }
            BitmapShader imageShader2 = (BitmapShader) imageShader;
            boolean paintChanged = composer.changed(bitmapWrapper);
            Object imagePaint = composer.rememberedValue();
            if (paintChanged || imagePaint == empty) {
                // Flag 2 is Paint.FILTER_BITMAP_FLAG, which smooths the bitmap when it is scaled.
                Paint paint = new Paint(2);
                paint.setShader(imageShader2);
                composer.updateRememberedValue(paint);
                imagePaint = paint;
            }
            Paint imagePaint2 = (Paint) imagePaint;
            Object scrimExposedBrush = composer.rememberedValue();
            if (scrimExposedBrush == empty) {
                // The stops hold the full default colour up to 0.15 and from 0.9 on, with 30%
                // alpha at 0.56. That is the same height fraction computeCropRect uses for the
                // circle centre. With no key, the brush is built only once.
                scrimExposedBrush = ColorStops.of(new Pair[]{new Pair(Float.valueOf(0.0f), new ColorDefaults(ColorDefaults.defaultColor)), new Pair(Float.valueOf(0.15f), new ColorDefaults(ColorDefaults.defaultColor)), new Pair(Float.valueOf(0.56f), new ColorDefaults(ColorDefaults.withAlpha(0.3f, ColorDefaults.defaultColor))), new Pair(Float.valueOf(0.9f), new ColorDefaults(ColorDefaults.defaultColor)), new Pair(Float.valueOf(1.0f), new ColorDefaults(ColorDefaults.defaultColor))});
                composer.updateRememberedValue(scrimExposedBrush);
            }
            Brush scrimExposedBrush2 = (Brush) scrimExposedBrush;
            Object imageMatrix = composer.rememberedValue();
            if (imageMatrix == empty) {
                // One Matrix is created once and handed to every rebuilt draw handler, so all of
                // them share it.
                imageMatrix = new Matrix();
                composer.updateRememberedValue(imageMatrix);
            }
            Matrix imageMatrix2 = (Matrix) imageMatrix;
            MutableState currentOnRetry = SerializationHelper.rememberUpdatedState(onRetry, composer);
            MutableState currentOnCancel = SerializationHelper.rememberUpdatedState(onCancel, composer);
            // The localized description goes into semantics. The semantics lambda is rebuilt only
            // when that string changes.
            String contentDescription = StringResources.stringResource(R.string.circular_crop_image, composer);
            ThemeSpec cropContainerModifier = AppUtils.zeroPaddingModifier(modifier);
            boolean descriptionChanged = composer.changed(contentDescription);
            Object cropContainerModifier2 = composer.rememberedValue();
            if (descriptionChanged || cropContainerModifier2 == empty) {
                cropContainerModifier2 = new DatabaseOperation(contentDescription, 4);
                composer.updateRememberedValue(cropContainerModifier2);
            }
            ThemeSpec cropContainerModifier3 = SemanticsUtils.semantics(cropContainerModifier, false, (Function1) cropContainerModifier2);
            int circularFlags = changed2 & 7168;
            // circularFlags == 2048 means the caller flagged isCircular as changed. The handler is
            // also rebuilt when the image size or either callback holder changes.
            boolean pointerChanged = circularFlags == 2048 | composer.changed(currentOnCancel) | composer.changed(imageSize2) | composer.changed(currentOnRetry);
            Object pointerHandler = composer.rememberedValue();
            if (pointerChanged || pointerHandler == empty) {
                pointerHandler = new CropPointerHandler(isCircular, imageSize2, currentOnCancel, currentOnRetry);
                composer.updateRememberedValue(pointerHandler);
            }
            // Both handlers receive imageSize2 and isCircular as keys. The drag handler is applied
            // after the pointer handler in the chain.
            ThemeSpec cropContainerModifier4 = PointerInputModifiers.pointerInput(cropContainerModifier3, imageSize2, Boolean.valueOf(isCircular), (PointerInputEventHandler) pointerHandler);
            boolean dragChanged = circularFlags == 2048 | composer.changed(currentOnCancel);
            Object dragHandler = composer.rememberedValue();
            if (dragChanged || dragHandler == empty) {
                dragHandler = new CropDragHandler(currentOnCancel, isCircular);
                composer.updateRememberedValue(dragHandler);
            }
            ThemeSpec pointerInput = PointerInputModifiers.pointerInput(cropContainerModifier4, imageSize2, Boolean.valueOf(isCircular), (PointerInputEventHandler) dragHandler);
            // (changed2 & 112) == 32 means onRetry was flagged as changed. The draw lambda takes
            // onRetry directly rather than its updated-state holder, so a new onRetry is seen only
            // through this rebuild.
            boolean drawChanged = composer.changed(imageSize2) | (changed2 & 112) == 32 | composer.changedInstance(bitmapWrapper) | composer.changedInstance(imageMatrix2) | composer.changedInstance(imageShader2) | composer.changedInstance(imagePaint2) | composer.changedInstance(paints2);
            Object drawHandler = composer.rememberedValue();
            if (drawChanged || drawHandler == empty) {
                CropDrawHandler cropDrawHandler = new CropDrawHandler(imageSize2, onRetry, bitmapWrapper, imageMatrix2, imageShader2, scrimExposedBrush2, imagePaint2, paints2);
                composer.updateRememberedValue(cropDrawHandler);
                drawHandler = cropDrawHandler;
            }
            MediaUtils.canvas(pointerInput, (Function1) drawHandler, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ReceiverHolder t = composer.endRestartGroup();
        if (t != null) {
            t.updateBlock = new LambdaDispatch(bitmapWrapper, onRetry, onCancel, isCircular, modifier, liveRoomTopBarRow);
        }
    }

    // fullSize packs the width (high 32 bits) and the height (low 32 bits) as float bits
    public static final NodeResult computeCropRect(float padding, float targetSize, long fullSize) {
        // The diameter is the smaller side minus padding on both sides, capped at targetSize and
        // floored at zero. A zero diameter returns NodeResult.EMPTY. Example: 1080 by 1920 with
        // padding 16 and target 800 gives min(1048, 800) = 800, so the radius is 400.
        float fullWidth = Float.intBitsToFloat((int) (fullSize >> 32));
        float fullHeight = Float.intBitsToFloat((int) (fullSize & 0xFFFFFFFFL));
        float maxCircleSize = Math.min(Math.min(fullWidth, fullHeight) - padding * 2.0f, targetSize);
        if (maxCircleSize < 0.0f) {
            maxCircleSize = 0.0f;
        }
        
        if (maxCircleSize == 0.0f) {
            return NodeResult.EMPTY;
        }
        
        float radius = maxCircleSize / 2;
        // The centre sits at 56% of the height but stays at least radius + padding from both
        // edges. For the example, 1920 * 0.56 = 1075.2 lies between 416 and 1504, so it is kept.
        float yCenter = MathUtils.clamp(fullHeight * 0.56f, radius + padding, fullHeight - radius - padding);
        // xCenter holds the left edge: (1080 - 800) / 2 = 140. The result is then 140, 675.2, 940
        // and 1475.2, in the order passed to NodeResult.
        float xCenter = (fullWidth - maxCircleSize) / 2;
        
        return new NodeResult(xCenter, yCenter - radius, xCenter + maxCircleSize, yCenter + radius);
    }
}
