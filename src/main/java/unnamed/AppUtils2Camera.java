package unnamed;

import androidx.camera.view.PreviewView;
import androidx.camera.view.PreviewView.ImplementationMode;
import androidx.camera.view.PreviewView.ScaleType;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.Editable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.Logger;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.internal.Platform;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.PrinterSet;
import com.zalriren.lito.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

/** Moved unchanged from AppUtils2 (R8 merged them there): see build/excluded.txt for what this file waits on. */
public abstract class AppUtils2Camera extends AppUtils2 {
    public static final Function1 rememberCallback(MediaKind kind, int i, String value, Function1 block, Composer $composer) {
        kind.getClass();
        block.getClass();
        boolean invalid = $composer.changed(kind);
        invalid |= $composer.changed(i);
        invalid |= $composer.changed(block);
        invalid |= $composer.changed(value);
        Object it = $composer.rememberedValue();
        if (invalid || it == ComposeConstants.EMPTY) {
            Object value$iv = new MediaKindCallback(kind, i, block, value);
            $composer.updateRememberedValue(value$iv);
            it = value$iv;
        }
        return (Function1) it;
    }

    public static final void cameraPreview(OpenCameraRequest request, File file, Function0 function0, Function1 function1, Function0 function02, Composer $composer, int $changed) {
        $composer.startRestartGroup(-618487251);
        int $dirty = $changed;
        $dirty |= $composer.changed(request) ? 4 : 2;
        $dirty |= $composer.changed(file) ? 32 : 16;
        $dirty |= $composer.changed(function0) ? 256 : 128;
        $dirty |= $composer.changed(function1) ? 2048 : 1024;
        $dirty |= $composer.changed(function02) ? 16384 : 8192;
        if ($composer.shouldExecute(($dirty & 0x2493) != 9362, $dirty & 1)) {
            Context context = (Context) $composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            LifecycleOwnerRef owner = (LifecycleOwnerRef) $composer.consume(LocalLifecycleOwner.current);

            boolean cameraExecutorKey = $composer.changed(context);
            Object it = $composer.rememberedValue();
            if (cameraExecutorKey || it == ComposeConstants.EMPTY) {
                it = Section.createExecutor(context);
                $composer.updateRememberedValue(it);
            }
            Executor cameraExecutor = (Executor) it;
            cameraExecutor.getClass();
            Object it2 = $composer.rememberedValue();
            if (it2 == ComposeConstants.EMPTY) {
                it2 = SerializationHelper.mutableStateOf(request.lensFacing == ImageSourceFront.FRONT ? 0 : 1);
                $composer.updateRememberedValue(it2);
            }
            MutableState lensFacing = (MutableState) it2;

            Object it3 = $composer.rememberedValue();
            if (it3 == ComposeConstants.EMPTY) {
                it3 = SerializationHelper.mutableStateOf(Boolean.FALSE);
                $composer.updateRememberedValue(it3);
            }
            MutableState torchEnabled = (MutableState) it3;

            Object it4 = $composer.rememberedValue();
            if (it4 == ComposeConstants.EMPTY) {
                it4 = SerializationHelper.mutableStateOf(Boolean.FALSE);
                $composer.updateRememberedValue(it4);
            }
            MutableState showFlip = (MutableState) it4;

            Object it5 = $composer.rememberedValue();
            if (it5 == ComposeConstants.EMPTY) {
                it5 = SerializationHelper.mutableStateOf(Boolean.FALSE);
                $composer.updateRememberedValue(it5);
            }
            MutableState showCheck = (MutableState) it5;

            Object it6 = $composer.rememberedValue();
            if (it6 == ComposeConstants.EMPTY) {
                it6 = SerializationHelper.mutableStateOf(Boolean.FALSE);
                $composer.updateRememberedValue(it6);
            }
            MutableState ready = (MutableState) it6;

            Object it7 = $composer.rememberedValue();
            if (it7 == ComposeConstants.EMPTY) {
                it7 = SerializationHelper.mutableStateOf(Boolean.FALSE);
                $composer.updateRememberedValue(it7);
            }
            MutableState busy = (MutableState) it7;

            Object it8 = $composer.rememberedValue();
            if (it8 == ComposeConstants.EMPTY) {
                CameraConfigBuilder builder = new CameraConfigBuilder(0);
                CameraOption key = CameraKeys.targetOption;
                Integer optionValue = 1;
                builder.options.put(key, optionValue);
                it8 = builder.build();
                $composer.updateRememberedValue(it8);
            }
            CameraConfig config = (CameraConfig) it8;
            config.getClass();

            boolean ownerChanged = $composer.changed(owner);
            Object it10 = $composer.rememberedValue();
            if (ownerChanged || it10 == ComposeConstants.EMPTY) {
                it10 = new AtomicBoolean(true);
                $composer.updateRememberedValue(it10);
            }
            AtomicBoolean destroyed = (AtomicBoolean) it10;

            MutableState currentOnCaptured = SerializationHelper.rememberLatest(function1, $composer);
            int $changed$iv2 = ($dirty >> 12) & 0xe;
            MutableState currentOnDismiss = SerializationHelper.rememberLatest(function02, $composer);

            boolean changed = $composer.changed(currentOnDismiss) | $composer.changed(owner) | $composer.changed(destroyed);
            Object it11 = $composer.rememberedValue();
            if (changed || it11 == ComposeConstants.EMPTY) {
                it11 = new MultiActionFunction(owner, currentOnDismiss, destroyed, 17);
                $composer.updateRememberedValue(it11);
            }
            UtilityHelpers.disposableEffect(owner, (Function1) it11, $composer);

            DialogHelpers.dialog(function02, new ComboOptions(false, false, false, false, 229),
                    SaveableUtils.rememberComposableLambda(-79188450,
                            new BlockLambda(request, function02, torchEnabled, ready, showFlip, showCheck, lensFacing, file, currentOnCaptured, config, context, busy, cameraExecutor, destroyed, function0),
                            $composer),
                    $composer, $changed$iv2 | 0x1b0);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new UpdateScopeLambda(request, file, function0, function1, function02, $changed, 9));
        }
    }

    public static final void imageAnalysisView(int i, CameraConfig cameraConfig, Function1 onReady, Function1 onBitmap, Function1 onAnalyze, Composer $composer, int $changed) {
        $composer.startRestartGroup(2034042037);
        int $dirty = $changed;
        $dirty |= $composer.changed(i) ? 4 : 2;
        $dirty |= $composer.changed(cameraConfig) ? 32 : 16;
        $dirty |= $composer.changed(onAnalyze) ? 16384 : 8192;
        if ($composer.shouldExecute(($dirty & 0x2493) != 9362, $dirty & 1)) {
            Context context = (Context) $composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            LifecycleOwnerRef lifecycleOwner = (LifecycleOwnerRef) $composer.consume(LocalLifecycleOwner.current);

            boolean contextChanged = $composer.changed(context);
            Object it = $composer.rememberedValue();
            if (contextChanged || it == ComposeConstants.EMPTY) {
                PreviewView previewView2 = new PreviewView(context);
                it = previewView2;
                previewView2.setImplementationMode(ImplementationMode.COMPATIBLE);
                previewView2.setScaleType(ScaleType.FILL_CENTER);
                $composer.updateRememberedValue(it);
            }
            PreviewView previewView = (PreviewView) it;

            MutableState onReadyState = SerializationHelper.rememberLatest(onReady, $composer);
            MutableState onBitmapState = SerializationHelper.rememberLatest(onBitmap, $composer);
            MutableState onAnalyzeState = SerializationHelper.rememberLatest(onAnalyze, $composer);

            boolean viewChanged = $composer.changed(previewView);
            Object factory = $composer.rememberedValue();
            if (viewChanged || factory == ComposeConstants.EMPTY) {
                factory = new ViewBinder(previewView, 13);
                $composer.updateRememberedValue(factory);
            }
            AppHelpers.androidView((Function1) factory, SizeKt.fillMaxSize, null, $composer, 48);

            Object[] objArr = new Object[]{lifecycleOwner, previewView, i, cameraConfig};

            boolean bindChanged = $composer.changed(onReadyState) | $composer.changed(onAnalyzeState) | $composer.changed(previewView)
                    | $composer.changed(cameraConfig) | $composer.changed(context) | ($dirty & 0xe) == 4
                    | $composer.changed(onBitmapState) | $composer.changed(lifecycleOwner);
            Object value$iv = $composer.rememberedValue();
            if (bindChanged || value$iv == ComposeConstants.EMPTY) {
                BinderLambda binderLambda = new BinderLambda(previewView, context, onReadyState, onAnalyzeState, cameraConfig, i, lifecycleOwner, onBitmapState);
                $composer.updateRememberedValue(binderLambda);
                value$iv = binderLambda;
            }
            UtilityHelpers.disposableEffectKeys(objArr, (Function1) value$iv, $composer);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new RestartBlock(i, cameraConfig, onReady, onBitmap, onAnalyze, $changed));
        }
    }

    public static final void cameraPermissionGate(Function0 action, Function1 type, MediaUiKind manager, Composer wg4, int i) {
        wg4.startRestartGroup(51708111);
        int changed = i;
        if ((i & 6) == 0) {
            changed |= wg4.changed(action) ? 4 : 2;
        }
        if ((i & 48) == 0) {
            changed |= wg4.changed(type) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            changed |= wg4.changed(manager) ? 256 : 128;
        }
        if (wg4.shouldExecute((changed & 0x93) != 146, changed & 1)) {
            Context context$iv = (Context) wg4.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            String deniedMessage = getStringRes(R.string.web_camera_permission_denied, wg4);
            boolean resultChanged = (changed & 0xe) == 4 | (changed & 0x380) == 256 | wg4.changed(deniedMessage) | (changed & 0x70) == 32;
            Object it$iv = wg4.rememberedValue();
            if (resultChanged || it$iv == ComposeConstants.EMPTY) {
                it$iv = new PermissionBlock(action, manager, deniedMessage, type);
                wg4.updateRememberedValue(it$iv);
            }
            Function1 onResult = (Function1) it$iv;
            Object holder = wg4.rememberedValue();
            if (holder == ComposeConstants.EMPTY) {
                holder = new PermissionHolder();
                wg4.updateRememberedValue(holder);
            }
            PermissionLauncher launcher = UtilityHelpers.rememberLauncher((PermissionHolder) holder, onResult, wg4);
            Unit unit = Unit.INSTANCE;
            boolean effectChanged = wg4.changed(context$iv) | wg4.changed(onResult) | wg4.changed(launcher);
            Object p$iv = wg4.rememberedValue();
            if (effectChanged || p$iv == ComposeConstants.EMPTY) {
                PermissionEffect permissionEffect = new PermissionEffect(context$iv, onResult, launcher, null, 19);
                wg4.updateRememberedValue(permissionEffect);
                p$iv = permissionEffect;
            }
            UtilityHelpers.rememberEffect(wg4, unit, (Function2) p$iv);
        } else {
            wg4.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = wg4.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PermissionGateBlock(action, type, manager, i, 22));
        }
    }

    public static final void uploadItem(WebCameraUiState uiState, Function1 onSelectFile, Function1 onCaptured, Function2 onCancel, Function1 onReset, MediaUiKind mediaKind, Composer wg4, int i) {
        onSelectFile.getClass();
        onCaptured.getClass();
        onCancel.getClass();
        onReset.getClass();
        wg4.startRestartGroup(-448971565);
        int changed = i | (wg4.changed(uiState) ? 4 : 2) | (wg4.changed(onSelectFile) ? 32 : 16)
                | (wg4.changed(onCaptured) ? 256 : 128) | (wg4.changed(onCancel) ? 2048 : 1024)
                | (wg4.changed(onReset) ? 16384 : 8192) | (wg4.changed(mediaKind) ? 131072 : 65536);
        if (wg4.shouldExecute((0x12493 & changed) != 74898, changed & 1)) {
            wg4.startDefaults();
            if ((i & 1) != 0 && !wg4.getDefaultsInvalid()) {
                wg4.skipToGroupEnd();
            }
            wg4.endDefaults();
            if (uiState == null) {
                ScopeUpdateScope endRestartGroup = wg4.endRestartGroup();
                if (endRestartGroup != null) {
                    endRestartGroup.updateScope(new UploadItemBlock(uiState, onSelectFile, onCaptured, onCancel, onReset, mediaKind, i, 0));
                    return;
                }
                return;
            }
            File selectedFile = uiState.capturedFile;
            long id = uiState.id;
            wg4.startMovableGroup(-1964933002, id);
            int ordinal = uiState.stage.ordinal();
            if (ordinal != 0) {
                Float fraction = null;
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        wg4.startReplaceGroup(-1964932047);
                        wg4.endReplaceGroup();
                        Unreachable.fail();
                        return;
                    }
                    wg4.startReplaceGroup(-782407919);
                    UploadProgress progress = uiState.progress;
                    String key = IdFormatter.format(id, "camera-");
                    String statusLabel = progress != null ? progress.status.label : "preparing";
                    String fileName = selectedFile != null ? selectedFile.getName() : null;
                    if (progress != null) {
                        if (progress.status != UploadStatus.UPLOADING || progress.totalBytes <= 0L) {
                            progress = null;
                        }
                        if (progress != null) {
                            fraction = (float) progress.sentBytes / progress.totalBytes;
                        }
                    }
                    UploadItemModel model = new UploadItemModel(key, statusLabel, fileName, fraction, null, 1);
                    boolean resetChanged = wg4.changed(uiState) | (changed & 0xe000) == 16384;
                    Object it = wg4.rememberedValue();
                    if (resetChanged || it == ComposeConstants.EMPTY) {
                        it = new UploadCallback(onReset, uiState, 3);
                        wg4.updateRememberedValue(it);
                    }
                    UploadCards.uploadRow(model, (Function0) it, true, wg4, 384, 0);
                    wg4.endReplaceGroup();
                } else {
                    wg4.startReplaceGroup(-783075876);
                    if (selectedFile == null) {
                        wg4.startReplaceGroup(-783000329);
                        Long effectKey = id;
                        boolean cancelChanged = wg4.changed(uiState) | (changed & 0x1c00) == 2048;
                        Object it = wg4.rememberedValue();
                        if (cancelChanged || it == ComposeConstants.EMPTY) {
                            it = new UploadFileBlock(onCancel, uiState, null, 16);
                            wg4.updateRememberedValue(it);
                        }
                        UtilityHelpers.rememberEffect(wg4, effectKey, (Function2) it);
                        wg4.endReplaceGroup();
                    } else {
                        wg4.startReplaceGroup(-782866812);
                        OpenCameraRequest request = uiState.request;
                        boolean capturedChanged = (changed & 0x380) == 256 | wg4.changed(uiState);
                        Object it = wg4.rememberedValue();
                        if (capturedChanged || it == ComposeConstants.EMPTY) {
                            it = new UploadCallback(onCaptured, uiState, 1);
                            wg4.updateRememberedValue(it);
                        }
                        Function0 onConfirm = (Function0) it;
                        boolean cancelChanged = (changed & 0x1c00) == 2048 | wg4.changed(uiState);
                        Object it1 = wg4.rememberedValue();
                        if (cancelChanged || it1 == ComposeConstants.EMPTY) {
                            it1 = new UploadFileCallback(onCancel, uiState, 1);
                            wg4.updateRememberedValue(it1);
                        }
                        Function1 onRetake = (Function1) it1;
                        boolean resetChanged = wg4.changed(uiState) | (changed & 0xe000) == 16384;
                        Object it2 = wg4.rememberedValue();
                        if (resetChanged || it2 == ComposeConstants.EMPTY) {
                            it2 = new UploadCallback(onReset, uiState, 2);
                            wg4.updateRememberedValue(it2);
                        }
                        cameraPreview(request, selectedFile, onConfirm, onRetake, (Function0) it2, wg4, 0);
                        wg4.endReplaceGroup();
                    }
                    wg4.endReplaceGroup();
                }
            } else {
                wg4.startReplaceGroup(-1964931640);
                boolean selectChanged = wg4.changed(uiState) | (changed & 0x70) == 32;
                Object it = wg4.rememberedValue();
                if (selectChanged || it == ComposeConstants.EMPTY) {
                    it = new UploadCallback(onSelectFile, uiState, 0);
                    wg4.updateRememberedValue(it);
                }
                Function0 onGranted = (Function0) it;
                boolean cancelChanged = wg4.changed(uiState) | (changed & 0x1c00) == 2048;
                Object it1 = wg4.rememberedValue();
                if (cancelChanged || it1 == ComposeConstants.EMPTY) {
                    it1 = new UploadFileCallback(onCancel, uiState, 0);
                    wg4.updateRememberedValue(it1);
                }
                cameraPermissionGate(onGranted, (Function1) it1, mediaKind, wg4, changed >> 9 & 0x380);
                wg4.endReplaceGroup();
            }
            wg4.endReplaceGroup();
        } else {
            wg4.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = wg4.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new UploadItemBlock(uiState, onSelectFile, onCaptured, onCancel, onReset, mediaKind, i, 1));
        }
    }
}
