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
public abstract class AppUtils2Screens extends AppUtils2 {
    public static final void greetingGiftImage(String giftId, String imageUrl, GreetingGift gift, Function0 onFinished, Modifier modifier, int playCount, Composer wg4, int i) {
        giftId.getClass();
        imageUrl.getClass();
        onFinished.getClass();
        wg4.startRestartGroup(854105342);
        int changed = i | (wg4.changed(giftId) ? 4 : 2) | (wg4.changed(imageUrl) ? 32 : 16) | (wg4.changed(gift) ? 256 : 128)
                | (wg4.changed(onFinished) ? 2048 : 1024) | (wg4.changed(modifier) ? 16384 : 8192)
                | (wg4.changed(playCount) ? 131072 : 65536);
        if (wg4.shouldExecute((changed & 0x12493) != 74898, changed & 1)) {
            Object it = wg4.rememberedValue();
            if (it == ComposeConstants.EMPTY) {
                it = AnimatableFactory.create(0.0F);
                wg4.updateRememberedValue(it);
            }
            FloatAnimatable imageAnim = (FloatAnimatable) it;
            Object it1 = wg4.rememberedValue();
            if (it1 == ComposeConstants.EMPTY) {
                it1 = AnimatableFactory.create(0.0F);
                wg4.updateRememberedValue(it1);
            }
            FloatAnimatable overlayAnim = (FloatAnimatable) it1;
            MutableState currentOnFinished = SerializationHelper.rememberLatest(onFinished, wg4);
            MutableState currentPlayCount = SerializationHelper.rememberLatest(playCount, wg4);
            Object it2 = wg4.rememberedValue();
            if (it2 == ComposeConstants.EMPTY) {
                it2 = SerializationHelper.mutableStateOf(Boolean.FALSE);
                wg4.updateRememberedValue(it2);
            }
            MutableState loadedState = (MutableState) it2;
            Object it3 = wg4.rememberedValue();
            if (it3 == ComposeConstants.EMPTY) {
                it3 = SerializationHelper.mutableStateOf(null);
                wg4.updateRememberedValue(it3);
            }
            MutableState boundsState = (MutableState) it3;
            Object it4 = wg4.rememberedValue();
            if (it4 == ComposeConstants.EMPTY) {
                it4 = SerializationHelper.mutableStateOf(Boolean.FALSE);
                wg4.updateRememberedValue(it4);
            }
            MutableState activeState = (MutableState) it4;
            Unit unit = Unit.INSTANCE;
            boolean effectChanged = wg4.changed(gift) | wg4.changed(currentPlayCount) | wg4.changed(currentOnFinished);
            int giftIdBits = changed & 0xe;
            boolean effectChanged2 = effectChanged | giftIdBits == 4 | wg4.changed(imageAnim) | wg4.changed(overlayAnim);
            Object it5 = wg4.rememberedValue();
            if (effectChanged2 || it5 == ComposeConstants.EMPTY) {
                it5 = new GiftEffect(currentOnFinished, boundsState, gift, giftId, activeState, imageAnim, overlayAnim, currentPlayCount, loadedState, null);
                wg4.updateRememberedValue(it5);
            }
            UtilityHelpers.rememberEffect(wg4, unit, (Function2) it5);
            boolean giftChanged = wg4.changed(gift);
            Object it6 = wg4.rememberedValue();
            if (giftChanged || it6 == ComposeConstants.EMPTY) {
                it6 = new GiftLayoutCallback(gift, 0);
                wg4.updateRememberedValue(it6);
            }
            Modifier boxModifier = ChipDefaults2.onLayout(modifier, (Function1) it6);
            MeasurePolicy boxPolicy = ThemeColorDefaults.boxMeasurePolicy(Section.defaultAlignment, false);
            int keyHash = Long.hashCode(wg4.getCompositeKeyHashCode());
            CompositionLocalMap locals = wg4.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(wg4, boxModifier);
            Function0 nodeFactory = ComposeUiNodeCompanion.nodeFactory;
            wg4.startReusableNode();
            if (wg4.getInserting()) {
                wg4.createNode(nodeFactory);
            } else {
                wg4.useNode();
            }
            NodeUpdater.updateIfChanged(wg4, boxPolicy, ComposeUiNodeCompanion.setMeasurePolicy);
            NodeUpdater.updateIfChanged(wg4, locals, ComposeUiNodeCompanion.setLocalMap);
            NodeUpdater.updateIfChanged(wg4, keyHash, ComposeUiNodeCompanion.setKeyHash);
            NodeUpdater.runHook(wg4, ComposeUiNodeCompanion.reuseHook);
            NodeUpdater.updateIfChanged(wg4, materialized, ComposeUiNodeCompanion.setModifier);
            Modifier scope = ComposeScope.empty;
            Modifier imageSize = SizeKt.size(scope, 120.0F);
            boolean drawChanged = wg4.changed(gift) | wg4.changed(imageAnim) | giftIdBits == 4;
            Object it8 = wg4.rememberedValue();
            if (drawChanged || it8 == ComposeConstants.EMPTY) {
                RememberState drawCallback = new RememberState(activeState, gift, imageAnim, boundsState, giftId);
                wg4.updateRememberedValue(drawCallback);
                it8 = drawCallback;
            }
            Modifier imageModifier = TagModifiers.testTag(ChipDefaults2.drawWith(imageSize, (Function1) it8), "chat-greeting-gift-image");
            Object it9 = wg4.rememberedValue();
            if (it9 == ComposeConstants.EMPTY) {
                it9 = new GiftStateSetter(loadedState, 5);
                wg4.updateRememberedValue(it9);
            }
            Function1 onLoaded = (Function1) it9;
            boolean finishedChanged = wg4.changed(currentOnFinished);
            Object it10 = wg4.rememberedValue();
            if (finishedChanged || it10 == ComposeConstants.EMPTY) {
                it10 = new GiftStateSetter(currentOnFinished, 6);
                wg4.updateRememberedValue(it10);
            }
            Function1 onError = (Function1) it10;
            RemoteImage.load(imageUrl, imageModifier, IconDefaults.DEFAULT, null, onLoaded, onError, wg4, changed >> 3 & 0xe | 0x30c30);
            Modifier overlay = BoxScopeHolder.INSTANCE.matchParentSize(scope);
            boolean overlayChanged = wg4.changed(gift) | giftIdBits == 4 | wg4.changed(overlayAnim);
            Object it11 = wg4.rememberedValue();
            if (overlayChanged || it11 == ComposeConstants.EMPTY) {
                it11 = new PermissionBlock(boundsState, gift, giftId, overlayAnim);
                wg4.updateRememberedValue(it11);
            }
            DrawLayer.canvas(overlay, (Function1) it11, wg4, 0);
            wg4.endNode();
        } else {
            wg4.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = wg4.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new GreetingGiftBlock(giftId, imageUrl, gift, onFinished, modifier, playCount, i));
        }
    }

    public static final void bottomSheet(PanelState panels, Modifier modifier, ListState manager, ImageSource style, TabKey alignment, ModifierKey contentAlignment, MeasureUnit measurePolicy, boolean measureActivityWindow, DispatchFlag measureController, Function1 function1, Composer wg4, int i, int i1) {
        wg4.startRestartGroup(-2072102870);
        int dirty = (wg4.changed(panels) ? 4 : 2) | i;
        int modifierDefault = i1 & 2;
        Modifier modifier2;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            modifier2 = modifier;
        } else if ((i & 0x30) == 0) {
            modifier2 = modifier;
            dirty |= wg4.changed(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        int managerBits;
        ListState manager2;
        if ((i1 & 4) == 0) {
            manager2 = manager;
            if (wg4.changed(manager)) {
                managerBits = 256;
            } else {
                managerBits = 128;
            }
        } else {
            manager2 = manager;
            managerBits = 128;
        }
        int dirty2 = dirty | managerBits;
        int styleDefault = i1 & 8;
        ImageSource style2;
        if (styleDefault != 0) {
            dirty2 |= 0xc00;
            style2 = style;
        } else if ((i & 0xc00) == 0) {
            style2 = style;
            dirty2 |= wg4.changed(style) ? 2048 : 1024;
        } else {
            style2 = style;
        }
        int dirty3 = dirty2 | 0x6000;
        TabKey alignment2;
        if ((i & 0x30000) == 0) {
            int alignmentBits;
            if ((i1 & 0x20) == 0) {
                alignment2 = alignment;
                if (wg4.changed(alignment)) {
                    alignmentBits = 131072;
                } else {
                    alignmentBits = 65536;
                }
            } else {
                alignment2 = alignment;
                alignmentBits = 65536;
            }
            dirty3 |= alignmentBits;
        } else {
            alignment2 = alignment;
        }
        int contentAlignmentDefault = i1 & 0x40;
        ModifierKey contentAlignment2;
        if (contentAlignmentDefault != 0) {
            dirty3 |= 0x180000;
            contentAlignment2 = contentAlignment;
        } else if ((0x180000 & i) == 0) {
            contentAlignment2 = contentAlignment;
            dirty3 |= wg4.changed(contentAlignment) ? 1048576 : 524288;
        } else {
            contentAlignment2 = contentAlignment;
        }
        int modifierDirty = dirty3 | 0x16400000;
        int actionDirty;
        if (wg4.changed(function1)) {
            actionDirty = 4;
        } else {
            actionDirty = 2;
        }
        int one = 1;
        boolean activityWindow = measureActivityWindow;
        DispatchFlag measureController2;
        MeasureUnit measurePolicy2;
        if (wg4.shouldExecute((modifierDirty & 0x12492493) != 306783378 || (actionDirty & 3) != 2, modifierDirty & 1)) {
            wg4.startDefaults();
            int dirtyAfterDefaults;
            if ((i & 1) != 0 && !wg4.getDefaultsInvalid()) {
                wg4.skipToGroupEnd();
                if ((i1 & 4) != 0) {
                    modifierDirty &= ~0x380;
                }
                measurePolicy2 = measurePolicy;
                measureController2 = measureController;
                dirtyAfterDefaults = ((i1 & 0x20) != 0 ? modifierDirty & ~0x70000 : modifierDirty) & 0x8e3fffff;
            } else {
                modifier2 = modifierDefault != 0 ? ComposeScope.empty : modifier2;
                if ((i1 & 4) != 0) {
                    manager2 = ListStateFactory.remember(wg4);
                    modifierDirty &= ~0x380;
                }
                style2 = styleDefault != 0 ? new EdgeInsets(0.0F, 0.0F, 0.0F, 0.0F) : style2;
                if ((i1 & 0x20) != 0) {
                    alignment2 = Arrangements.defaultVertical;
                    modifierDirty &= ~0x70000;
                }
                contentAlignment2 = contentAlignmentDefault != 0 ? Arrangements.defaultHorizontal : contentAlignment2;
                DecaySpec decaySpec = DecayFactory.remember(wg4);
                boolean decayChanged = wg4.changed(decaySpec);
                Object it = wg4.rememberedValue();
                if (decayChanged || it == ComposeConstants.EMPTY) {
                    it = new FlingSpec(decaySpec);
                    wg4.updateRememberedValue(it);
                }
                FlingSpec flingSpec = (FlingSpec) it;
                measureController2 = OverscrollFactory.remember(wg4);
                measurePolicy2 = flingSpec;
                dirtyAfterDefaults = modifierDirty & 0x8e3fffff;
                activityWindow = true;
            }
            wg4.endDefaults();
            int keyBits = dirtyAfterDefaults & 0xe | dirtyAfterDefaults >> 15 & 0x70;
            int stateChanged = ((keyBits & 0xe ^ 6) > 4 && wg4.changed(panels) || (keyBits & 6) == 4 ? 1 : 0)
                    | (((keyBits & 0x70 ^ 0x30) <= 32 || !wg4.changed(contentAlignment2)) && (keyBits & 0x30) != 32 ? 0 : one);

            Object previousState = wg4.rememberedValue();
            if (stateChanged != 0 || previousState == ComposeConstants.EMPTY) {
                previousState = new RememberedState(new PanelStateHolder(22, panels, contentAlignment2));
                wg4.updateRememberedValue(previousState);
            }
            RememberedState currentUiState = (RememberedState) previousState;
            int shifted = dirtyAfterDefaults >> 3;
            InstrumentHelpers.lazyList(modifier2, manager2, currentUiState, style2, measurePolicy2, activityWindow, measureController2, alignment2, contentAlignment2, function1, wg4,
                    shifted & 0x70 | (shifted & 0xe | 0x30000) | dirtyAfterDefaults & 0x1c00 | 0xc06000 | dirtyAfterDefaults << 12 & 0x70000000,
                    actionDirty << 3 & 0x70 | dirtyAfterDefaults >> 18 & 0xe);
        } else {
            wg4.skipToGroupEnd();
            measureController2 = measureController;
            measurePolicy2 = measurePolicy;
        }
        ScopeUpdateScope endRestartGroup = wg4.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new BottomSheetBlock(panels, modifier2, manager2, style2, alignment2, contentAlignment2, measurePolicy2, activityWindow, measureController2, function1, i, i1));
        }
    }

    public static final void playerScreen(CommentsState playerState, MomentCategory privacyLevel, Long videoWidth, Long videoHeight, boolean autoPlay, boolean muted, FeedLoader lifecycleOwner, Function0 onLoad, Function0 onPause, Function0 onProgress, Function1 onSelect, Function1 onResume, Function1 onSeek, Function2 onExit, Function0 posterUrl, EffectHandler scaleMode, Function1 playerConfirmAction, Function1 abrEnabled, Function1 codecPreference, Modifier modifier, Map cache, Function1 controller, Function1 qualityTracker, Composer wg4, int $changed) {
        playerState.getClass();
        privacyLevel.getClass();
        lifecycleOwner.getClass();
        onLoad.getClass();
        onPause.getClass();
        onProgress.getClass();
        onSelect.getClass();
        onResume.getClass();
        onSeek.getClass();
        onExit.getClass();
        posterUrl.getClass();
        scaleMode.getClass();
        playerConfirmAction.getClass();
        abrEnabled.getClass();
        codecPreference.getClass();
        wg4.startRestartGroup(-1018328907);
        int $dirty = $changed | (wg4.changed(playerState) ? 4 : 2) | (wg4.changed(privacyLevel.ordinal()) ? 32 : 16)
                | (wg4.changed(videoWidth) ? 256 : 128) | (wg4.changed(videoHeight) ? 2048 : 1024);
        $dirty |= wg4.changed(autoPlay) ? 16384 : 8192;
        $dirty |= wg4.changed(muted) ? 131072 : 65536;
        $dirty |= wg4.changed(lifecycleOwner) ? 1048576 : 524288;
        $dirty |= wg4.changed(onLoad) ? 8388608 : 4194304;
        $dirty |= (wg4.changed(onPause) ? 67108864 : 33554432) | (wg4.changed(onProgress) ? 536870912 : 268435456);
        int $dirty$1 = 0x30000000 | (wg4.changed(onSelect) ? 4 : 2) | (wg4.changed(onResume) ? 32 : 16)
                | (wg4.changed(onSeek) ? 256 : 128) | (wg4.changed(onExit) ? 2048 : 1024)
                | (wg4.changed(posterUrl) ? 16384 : 8192) | (wg4.changed(scaleMode) ? 131072 : 65536)
                | (wg4.changed(playerConfirmAction) ? 1048576 : 524288) | (wg4.changed(abrEnabled) ? 8388608 : 4194304)
                | (wg4.changed(codecPreference) ? 67108864 : 33554432);
        int $dirty$2 = (wg4.changed(cache) ? 4 : 2) | (wg4.changed(controller) ? 32 : 16) | (wg4.changed(qualityTracker) ? 256 : 128);
        if (wg4.shouldExecute(($dirty & 0x12492493) != 306783378 || ($dirty$1 & 0x12492493) != 306783378 || ($dirty$2 & 0x93) != 146, $dirty & 1)) {
            wg4.startDefaults();
            if (($changed & 1) != 0 && !wg4.getDefaultsInvalid()) {
                wg4.skipToGroupEnd();
            }
            wg4.endDefaults();
            boolean refreshing = playerState.refreshing;
            boolean outsideTapChanged = wg4.changed(cache) | ($dirty & 0x1c00000) == 8388608;
            Object spec$iv$iv = wg4.rememberedValue();
            if (outsideTapChanged || spec$iv$iv == ComposeConstants.EMPTY) {
                spec$iv$iv = new ScopeBlock(25, cache, onLoad);
                wg4.updateRememberedValue(spec$iv$iv);
            }
            Function0 onOutsideTap = (Function0) spec$iv$iv;
            boolean canLoadMore = muted && playerState.hasMore;
            Integer itemCount = playerState.items.size();
            ComposeCache content$iv = SaveableUtils.rememberComposableLambda(1093924107,
                    new FeedListContent(playerState, privacyLevel, videoWidth, onLoad, onPause, posterUrl, lifecycleOwner, videoHeight, autoPlay, cache, abrEnabled, playerConfirmAction, onSelect,
                            onResume, onExit, scaleMode, codecPreference, onSeek, controller, qualityTracker), wg4);
            int $changed$iv = $dirty >> 18;
            PaddingKt.pagedContainer(lifecycleOwner, refreshing, onOutsideTap, onProgress, modifier, canLoadMore, itemCount, 5, content$iv, wg4,
                    $changed$iv & 0x1c00 | ($changed$iv & 0xe | 0x6c00000) | 0x6000, 0);
        } else {
            wg4.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = wg4.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PlayerScreenBlock(playerState, privacyLevel, videoWidth, videoHeight, autoPlay, muted, lifecycleOwner, onLoad, onPause, onProgress, onSelect, onResume, onSeek, onExit, posterUrl, scaleMode, playerConfirmAction, abrEnabled, codecPreference, modifier, cache, controller, qualityTracker, $changed));
        }
    }

    public static final UserInfoNavKey createTextState(MomentItem momentItem) {
        MomentSource source = momentItem.source;
        UserInfoNavKey userInfoNavKey = new UserInfoNavKey(source.id, UserInfo.copy(InstrumentHelpers2.toUserInfo(source), 0L, null, null, null, null, null, null, null, null, false, null, null, 0L, 0L, momentItem.subtitle, null, null, false, false, false, false, 535822335), momentItem.origin, 8);
        return userInfoNavKey;
    }
}
