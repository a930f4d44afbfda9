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
public abstract class AppUtils2Composables extends AppUtils2 {
    public static final void labeledCard(String title, String description, boolean pending, Modifier modifier, String state, String icon, boolean selected, Modifier options, Composer wg4, int i) {
        title.getClass();
        description.getClass();
        wg4.startRestartGroup(-2103473632);
        int changed = i;
        if ((i & 6) == 0) {
            changed |= wg4.changed(title) ? 4 : 2;
        }
        if ((i & 0x30) == 0) {
            changed |= wg4.changed(description) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            changed |= wg4.changed(pending) ? 256 : 128;
        }
        if ((i & 0xc00) == 0) {
            changed |= wg4.changed(modifier) ? 2048 : 1024;
        }
        if ((i & 0x6000) == 0) {
            changed |= wg4.changed(state) ? 16384 : 8192;
        }
        if ((i & 0x30000) == 0) {
            changed |= wg4.changed(icon) ? 131072 : 65536;
        }
        if ((i & 0x180000) == 0) {
            changed |= wg4.changed(selected) ? 1048576 : 524288;
        }
        if ((i & 0xc00000) == 0) {
            changed |= wg4.changed(options) ? 8388608 : 4194304;
        }

        if (wg4.shouldExecute((changed & 0x492493) != 4793490, changed & 1)) {
            Modifier modifier$iv = SizeKt.sizeRange(modifier, 0.0f, 220.0f, 1);
            ComposeCache content$iv = SaveableUtils.rememberComposableLambda(-823318748, new LabeledCardContent(description, title, pending, icon, options, selected), wg4);
            int shifted = changed >> 6;
            ComposeLabelSpec.labeledSurface(pending, 0L, state, modifier$iv, content$iv, wg4, shifted & 0xe | 0x30030 | shifted & 0x380);
        } else {
            wg4.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = wg4.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new LabeledCardBlock(title, description, pending, modifier, state, icon, selected, options, i));
        }
    }

    public static final void filterChips(List rows, Function0 action, Function1 controller, Composer wg4, int i) {
        rows.getClass();
        action.getClass();
        controller.getClass();
        wg4.startRestartGroup(1810374403);
        int changed = i | (wg4.changed(rows) ? 4 : 2) | (wg4.changed(action) ? 32 : 16) | (wg4.changed(controller) ? 256 : 128);
        if (wg4.shouldExecute((changed & 0x93) != 146, changed & 1)) {
            if (!rows.isEmpty()) {
                wg4.startReplaceGroup(959713122);
                ChipDefaults2.modalSheet(action, null, SheetStates.rememberSheetState(null, wg4, 6, 2), 0.0f, false,
                        ComposeTextDefaults.roundedCorners(24.0f, 24.0f, 0.0f, 12), ColorDefaults.white, 0L,
                        ColorDefaults.withAlpha(0.45f, ColorDefaults.black), null, null, null,
                        SaveableUtils.rememberComposableLambda(-1772128639, new ChipListContent(10, action, rows, controller, false), wg4), wg4,
                        changed >> 3 & 0xe | 0x30186000, 3078, 6538);
                wg4.endReplaceGroup();
            } else {
                wg4.startReplaceGroup(961340095);
                wg4.endReplaceGroup();
            }
        } else {
            wg4.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = wg4.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new FilterChipsBlock(rows, action, controller, i, 13));
        }
    }

    public static final void bootstrapView(int drawableRes, int textRes, Modifier modifier, Function0 action, Composer wg4, int i) {
        wg4.startRestartGroup(-407416152);
        int changed = i | (wg4.changed(drawableRes) ? 4 : 2) | (wg4.changed(textRes) ? 32 : 16) | 0x180 | (wg4.changed(action) ? 2048 : 1024);
        Modifier modifier2;
        if (wg4.shouldExecute((changed & 0x493) != 1170, changed & 1)) {
            Alignment.Horizontal centerHorizontally = UiConstants.centerHorizontally;
            ColumnPolicy pc = ComposeContentBox.columnMeasurePolicy(Arrangements.defaultVertical, centerHorizontally, wg4, 48);

            int currentWindowId = Long.hashCode(wg4.getCompositeKeyHashCode());
            CompositionLocalMap xq = wg4.getCurrentCompositionLocalMap();
            Modifier scope = ComposeScope.empty;
            Modifier columnModifier = ModifierMaterializer.materialize(wg4, scope);

            Function0 en = ComposeUiNodeCompanion.nodeFactory;
            wg4.startReusableNode();
            if (wg4.getInserting()) {
                wg4.createNode(en);
            } else {
                wg4.useNode();
            }

            SetterAction setMeasurePolicy = ComposeUiNodeCompanion.setMeasurePolicy;
            NodeUpdater.updateIfChanged(wg4, pc, setMeasurePolicy);

            SetterAction setLocalMap = ComposeUiNodeCompanion.setLocalMap;
            NodeUpdater.updateIfChanged(wg4, xq, setLocalMap);

            Integer keyHash = currentWindowId;
            SetterAction setKeyHash = ComposeUiNodeCompanion.setKeyHash;
            NodeUpdater.updateIfChanged(wg4, keyHash, setKeyHash);

            Function1 reuseHook = ComposeUiNodeCompanion.reuseHook;
            NodeUpdater.runHook(wg4, reuseHook);

            SetterAction setModifier = ComposeUiNodeCompanion.setModifier;
            NodeUpdater.updateIfChanged(wg4, columnModifier, setModifier);

            Modifier wu = UtilityHelpers.clip(SizeKt.size(scope, 52.0f), ComposeTextDefaults.roundShape);

            ColorDefaults[] wbs = new ColorDefaults[2];
            long gradientStart = ComposeColors.gradientStart;
            wbs[0] = new ColorDefaults(gradientStart);
            long white = ColorDefaults.white;
            wbs[1] = new ColorDefaults(white);

            Modifier iconBox = NodeUtils.clickable(PaddingKt.background(wu, ComposeLambda3.gradient(ComposeConstants2.listOf(wbs), 0.0f, 14), null, 6), false, null, new ComposeParams(0), action, 11);

            MeasurePolicy xj = ThemeColorDefaults.boxMeasurePolicy(UiConstants.center, false);
            int currentWindowId$iv = Long.hashCode(wg4.getCompositeKeyHashCode());

            CompositionLocalMap xq$iv = wg4.getCurrentCompositionLocalMap();
            Modifier wu2 = ModifierMaterializer.materialize(wg4, iconBox);

            wg4.startReusableNode();
            if (wg4.getInserting()) {
                wg4.createNode(en);
            } else {
                wg4.useNode();
            }

            NodeUpdater.updateIfChanged(wg4, xj, setMeasurePolicy);

            NodeUpdater.updateIfChanged(wg4, xq$iv, setLocalMap);

            TextDefaults2.updateKeyHash(currentWindowId$iv, wg4, setKeyHash, wg4, reuseHook);

            NodeUpdater.updateIfChanged(wg4, wu2, setModifier);

            Painter icon$iv = Section.painterResource(drawableRes, changed & 0xe, wg4);
            long tint = ColorDefaults.tint;

            GuiComposer.icon(icon$iv, null, SizeKt.size(scope, 22.0f), tint, wg4, 3512, 0);

            wg4.endNode();

            SpacerKt.spacer(wg4, SizeKt.heightOf(scope, 10.0f));
            String res$iv = getStringRes(textRes, wg4);

            long labelColor = ComposeColors.labelColor;
            TextStyleFactory fontStack$iv = ((TextStyleHolder) wg4.consume(TextStyleLocal.current)).labelStyle;

            TextKt.text(res$iv, null, labelColor, SpacerKt.sp(12), FontFamily.standard, 0L, null, new TextAlignCenter(3), 0L, 0, false, 0, 0, fontStack$iv, wg4, 1597440, 0, 129962);

            wg4.endNode();
            modifier2 = scope;
        } else {
            wg4.skipToGroupEnd();
            modifier2 = modifier;
        }
        ScopeUpdateScope endRestartGroup = wg4.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ScreenContentLambda2(drawableRes, textRes, modifier2, action, i));
        }
    }

    public static final void titleText(int i, int i1, Composer wg4, Modifier modifier, String value) {
        wg4.startRestartGroup(1918607592);
        int changed = i1 | (wg4.changed(i) ? 4 : 2) | (wg4.changed(modifier) ? 32 : 16) | (wg4.changed(value) ? 256 : 128);
        if (wg4.shouldExecute((changed & 0x93) != 146, changed & 1)) {
            if (value != null && value.length() != 0) {
                wg4.startReplaceGroup(-185628344);
                Painter placeholder = Section.painterResource(i, changed & 0xe, wg4);
                LogLabelKt.asyncImage(value, null, UtilityHelpers.clip(SizeKt.size(modifier, 24.0f), ComposeTextDefaults.roundShape), null, placeholder, null, null, null, IconDefaults.DEFAULT, wg4,
                        changed >> 6 & 0xe | 0x8030, 6, 31720);
                wg4.endReplaceGroup();
            } else {
                wg4.startReplaceGroup(-185851637);
                AppHelpers.image(Section.painterResource(i, changed & 0xe, wg4), null, SizeKt.size(modifier, 24.0f), null, IconDefaults.SMALL, 0.0f, null, wg4, 24632, 104);
                wg4.endReplaceGroup();
            }
        } else {
            wg4.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = wg4.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new TitleTextBlock(i, modifier, value, i1));
        }
    }
}
