/*
 * Builds a camera screen with Jetpack Compose from shared state holders passed in from outside.
 * The layout is a column with three parts: a top bar holding the title, a close button and an
 * optional lens switch; a weighted viewfinder box; and a bottom panel. The viewfinder shows the
 * live preview until photoTaken is set and the photo loaded from photoFile after that. The panel
 * holds the texts, the shutter, and the retake and confirm actions once a photo exists. Callbacks
 * built here over the same MutableState objects (cameraReady, capturing, photoTaken, photoLoaded,
 * cameraError, canSwitchCamera, lensFacing) are how the parts talk to each other, so any change to
 * one state recomposes every part that reads it. A non-zero variant only wraps a variant-0 copy of
 * the same object.
 */
package unnamed;

import androidx.compose.ui.unit.Density;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function2;

import android.content.Context;

import com.zalriren.lito.R;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One class serves two roles picked by variant, and Compose calls it through TriFunction.invoke
 * with a receiver, the Composer and the changed bitmask.
 */
public final class WebCameraContent implements TriFunction {
    /**
     * 0 selects the screen content branch of invoke, and any other value selects the wrapper
     * branch.
     */
    public final int variant;
    public final OpenCameraRequest request;
    public final Function0 onClose;
    public final MutableState canSwitchCamera;
    public final MutableState photoTaken;
    public final MutableState cameraReady;
    public final MutableState capturing;
    public final MutableState lensFacing;
    public final File photoFile;
    public final MutableState cameraError;
    public final vb4 cameraController;
    public final Context context;
    public final MutableState photoLoaded;
    public final Executor executor;
    public final AtomicBoolean captureLock;
    public final Function0 onConfirm;

    /**
     * Stores each argument by reference. The wrapper branch hands these same references to a
     * variant-0 copy, so both instances read and write one set of states, one file, one executor
     * and one lock.
     */
    public WebCameraContent(OpenCameraRequest request, Function0 onClose, MutableState canSwitchCamera, MutableState photoTaken,
            MutableState cameraReady, MutableState capturing, MutableState lensFacing, File photoFile, MutableState cameraError, vb4 cameraController,
            Context context, MutableState photoLoaded, Executor executor, AtomicBoolean captureLock, Function0 onConfirm,
            int variant) {
        this.variant = variant;
        this.request = request;
        this.onClose = onClose;
        this.canSwitchCamera = canSwitchCamera;
        this.photoTaken = photoTaken;
        this.cameraReady = cameraReady;
        this.capturing = capturing;
        this.lensFacing = lensFacing;
        this.photoFile = photoFile;
        this.cameraError = cameraError;
        this.cameraController = cameraController;
        this.context = context;
        this.photoLoaded = photoLoaded;
        this.executor = executor;
        this.captureLock = captureLock;
        this.onConfirm = onConfirm;
    }

    /**
     * Always returns Unit.INSTANCE. The receiver is cast to om0 for variant 0 and to Modifier for
     * any other variant, so passing the wrong receiver type for the variant fails with
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        int variant = this.variant;
        boolean defaultFlag = false;
        switch (variant) {
            case 0:
                {
                    om0 scope = (om0) receiver;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // Bits 1 and 2 of changed describe the receiver. When both are clear the state
                    // is unknown, so the composer is asked and 4 (changed) or 2 (same) is
                    // recorded.
                    if ((changed & 6) == 0) {
                        changed |= composer.changed(scope) ? 4 : 2;
                    }
                    // The first argument is false only when changed & 0x13 equals 0x12, meaning
                    // receiver reported unchanged (2) plus bit 0x10. Only then may the composer
                    // skip the body and keep the earlier output through skipToGroupEnd. Bit 1 is
                    // passed on as the force flag.
                    if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                        // The panel's minimum height is 55 percent of scope.b(), so a value of 800
                        // gives 440.
                        float panelMinHeight = scope.b() * 0.55F;
                        Modifier fillMaxSize = ge8.c;
                        Arrangement.Vertical verticalArrangement = ah4.c_2;
                        Alignment.Horizontal startAlignment = pz2.t;
                        MeasurePolicy columnPolicy = nc1.a(verticalArrangement, startAlignment, composer, 0);
                        // The composite key hash is taken before the node starts, so it identifies
                        // this node's position in the slot table and is written onto the node
                        // along with the other values.
                        int compoundKey = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = o21.Y(composer, fillMaxSize);
                        Function0 nodeFactory = fi1.b;
                        // Each startReusableNode here must be balanced by exactly one endNode
                        // further down, and the order of those calls is what nests the boxes and
                        // columns. A missing or extra endNode shifts every later child into the
                        // wrong parent.
                        composer.startReusableNode();
                        // getInserting is true when this position has no node yet (for example on
                        // the first composition), so a node is built from nodeFactory. Otherwise
                        // useNode reuses the node already there.
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        // After a node is created or reused it gets four values in a fixed order:
                        // measure policy, composition locals, compound key hash (set and then
                        // applied), and finally the materialized modifier. The later nodes repeat
                        // this order, with xt0.r covering the key-hash pair.
                        Function2 setPolicy = fi1.f;
                        bf0.T(composer, columnPolicy, setPolicy);
                        Function2 setLocals = fi1.e;
                        bf0.T(composer, localMap, setLocals);
                        Integer keyHash = compoundKey;
                        Function2 setKeyHash = fi1.g;
                        bf0.T(composer, keyHash, setKeyHash);
                        Function1 applyKeyHash = fi1.h;
                        bf0.O(composer, applyKeyHash);
                        Function2 setModifier = fi1.d;
                        bf0.T(composer, materialized, setModifier);

                        // Top bar with title, close button and lens switch
                        Modifier.Companion modifier = tu5.b;
                        // Spans the full width with a fixed height of 58, and the title, close
                        // icon and switch are aligned inside it through the shared boxScope.
                        Modifier topBarModifier = ge8.f(ge8.d(modifier, 1.0F), 58.0F);
                        Alignment boxAlignment = pz2.h;
                        MeasurePolicy topBarPolicy = zl0.c(boxAlignment, false);
                        int topBarKey = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap topBarLocals = composer.getCurrentCompositionLocalMap();
                        Modifier topBarMaterialized = o21.Y(composer, topBarModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        bf0.T(composer, topBarPolicy, setPolicy);
                        bf0.T(composer, topBarLocals, setLocals);
                        xt0.r(topBarKey, composer, setKeyHash, composer, applyKeyHash);
                        bf0.T(composer, topBarMaterialized, setModifier);
                        OpenCameraRequest request = this.request;
                        String title = request.title;
                        long contentColor = wb1.c;
                        Alignment center = pz2.l;
                        BoxScope boxScope = mm0.a;
                        oh5.i(title, contentColor, 0L, yk4.H(boxScope.align(modifier, center), 56.0F, 0.0F, 2), 2, composer,
                                24624, 4);
                        Modifier closeModifier = boxScope.align(modifier, pz2.k);
                        ComposableLambda closeIcon = g77.a;
                        // onClose is passed straight from the field without remember, because the
                        // field reference does not change between recompositions of this instance.
                        il5.i(this.onClose, closeModifier, false, null, null, closeIcon, composer, 1572864, 60);
                        boolean switchEnabled = request.switchCameraEnabled;
                        MutableState canSwitchCamera = this.canSwitchCamera;
                        MutableState photoTaken = this.photoTaken;
                        MutableState cameraReady = this.cameraReady;
                        MutableState capturing = this.capturing;
                        State lensFacing = this.lensFacing;
                        Object emptySlot = mi1.a;
                        // The switch exists only when the request allows it, canSwitchCamera holds
                        // true and m0a.c(photoTaken) is false. When any of these fails, an empty
                        // group with its own key is emitted instead, so the slot table stays
                        // aligned when the condition flips.
                        if (switchEnabled && (Boolean) canSwitchCamera.getValue() && !m0a.c(photoTaken)) {
                            composer.startReplaceGroup(470963192);
                            Modifier switchModifier = boxScope.align(modifier, pz2.m);
                            boolean switchButtonEnabled;
                            // The switch is shown but disabled while the camera is not ready or a
                            // capture is running. For example, cameraReady true with capturing
                            // true gives false.
                            if ((Boolean) cameraReady.getValue() && !(Boolean) capturing.getValue()) {
                                switchButtonEnabled = true;
                            } else {
                                switchButtonEnabled = false;
                            }
                            // Remembered with no key, so the action keeps the cameraReady and
                            // lensFacing instances seen on the first composition for as long as
                            // this group stays in the composition.
                            Object switchAction = composer.rememberedValue();
                            // emptySlot is the marker that rememberedValue returns when nothing is
                            // stored at this position yet. Every remember block in this method
                            // compares against it.
                            if (switchAction == emptySlot) {
                                switchAction = new StatePairAction(27, cameraReady, lensFacing);
                                composer.updateRememberedValue(switchAction);
                            }
                            il5.i((Function0) switchAction, switchModifier, switchButtonEnabled, null, null, g77.b,
                                    composer, 1572870, 56);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(472048006);
                            composer.endReplaceGroup();
                        }
                        composer.endNode();

                        // Viewfinder: live preview or the captured photo
                        Modifier viewfinderModifier = mx1.U(ge8.d(modifier, 1.0F).d(new LayoutWeightElement(1.0F, true)),
                                "web_camera_viewfinder");
                        MeasurePolicy viewfinderPolicy = zl0.c(center, false);
                        int viewfinderKey = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap viewfinderLocals = composer.getCurrentCompositionLocalMap();
                        Modifier viewfinderMaterialized = o21.Y(composer, viewfinderModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        bf0.T(composer, viewfinderPolicy, setPolicy);
                        bf0.T(composer, viewfinderLocals, setLocals);
                        xt0.r(viewfinderKey, composer, setKeyHash, composer, applyKeyHash);
                        bf0.T(composer, viewfinderMaterialized, setModifier);
                        // Uses the same m0a.c(photoTaken) check that hides the lens switch, so the
                        // switch disappears exactly when the viewfinder changes to the photo.
                        boolean showPhoto = m0a.c(photoTaken);
                        File photoFile = this.photoFile;
                        MutableState cameraError = this.cameraError;
                        vb4 cameraController = this.cameraController;
                        MutableState photoLoaded = this.photoLoaded;
                        if (showPhoto) {
                            composer.startReplaceGroup(-864754046);
                            // composer.changed must be called on every pass, even when a value is
                            // already cached, because each call uses a slot. The request is
                            // rebuilt only on first use or when photoFile no longer equals the
                            // previously recorded file.
                            boolean fileChanged = composer.changed(photoFile);
                            Object cachedRequest = composer.rememberedValue();
                            if (fileChanged || cachedRequest == emptySlot) {
                                // Load the photo file without memory or disk caching
                                kd4 builder = new kd4(this.context);
                                builder.c = photoFile;
                                builder.j = builder.i = yq0.DISABLED;
                                cachedRequest = builder.a();
                                composer.updateRememberedValue(cachedRequest);
                            }
                            nd4 imageRequest = (nd4) cachedRequest;
                            // The localized web_camera_photo string is passed to lw.b together
                            // with the request, as the image's description.
                            String photoDescription = m0a.Y(R.string.web_camera_photo, composer);
                            Object successValue = composer.rememberedValue();
                            // The photoLoaded callback has no key and is created once, while the
                            // cameraError callback below is rebuilt whenever composer.changed
                            // reports a different cameraError value.
                            if (successValue == emptySlot) {
                                successValue = new StateCallback(photoLoaded, 21);
                                composer.updateRememberedValue(successValue);
                            }
                            Function1 onSuccess = (Function1) successValue;
                            boolean errorChanged = composer.changed(cameraError);
                            Object onError = composer.rememberedValue();
                            if (errorChanged || onError == emptySlot) {
                                onError = new StateCallback(cameraError, 22);
                                composer.updateRememberedValue(onError);
                            }
                            lw.b(imageRequest, photoDescription, fillMaxSize, null, null, null, onSuccess,
                                    (Function1) onError, dn1.b, composer, 12583296, 6, 31352);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-863830835);
                            // Reading lensFacing during composition subscribes this scope to it,
                            // so a lens change made by the switch action recomposes this branch
                            // with the new int.
                            int lens = ((Number) lensFacing.getValue()).intValue();
                            Object readyValue = composer.rememberedValue();
                            if (readyValue == emptySlot) {
                                readyValue = new StateCallback(cameraReady, 23);
                                composer.updateRememberedValue(readyValue);
                            }
                            Function1 onReady = (Function1) readyValue;
                            Object switchValue = composer.rememberedValue();
                            if (switchValue == emptySlot) {
                                switchValue = new StateCallback(canSwitchCamera, 24);
                                composer.updateRememberedValue(switchValue);
                            }
                            Function1 onSwitchAvailable = (Function1) switchValue;
                            boolean errorChanged = composer.changed(cameraError);
                            Object onError = composer.rememberedValue();
                            if (errorChanged || onError == emptySlot) {
                                onError = new StateCallback(cameraError, 25);
                                composer.updateRememberedValue(onError);
                            }
                            // m0a.d gets the lens, the controller and three callbacks built over
                            // cameraReady, canSwitchCamera and cameraError. The first two
                            // callbacks are remembered once, and the error callback is rebuilt
                            // when cameraError changes.
                            m0a.d(lens, cameraController, onReady, onSwitchAvailable, (Function1) onError, composer,
                                    3456);
                            composer.endReplaceGroup();
                        }
                        // Progress indicator while the camera or the photo is not ready yet
                        if (!(Boolean) capturing.getValue()
                                && ((Boolean) photoTaken.getValue() || (Boolean) cameraReady.getValue())
                                && (!(Boolean) photoTaken.getValue() || (Boolean) photoLoaded.getValue())) {
                            // The empty branch means no indicator. For example, capturing false,
                            // photoTaken false and cameraReady true gives true. Any running
                            // capture, a camera that is not ready before a photo, or a photo that
                            // is taken but not yet loaded falls through to the indicator.
                            composer.startReplaceGroup(-863226769);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-863324791);
                            // The indicator is drawn in contentColor, the same color used for the
                            // title and texts, and it sits in the centered viewfinder box.
                            o27.a(null, contentColor, 0.0F, 0L, 0, 0.0F, composer, 48, 61);
                            composer.endReplaceGroup();
                        }
                        composer.endNode();

                        // Bottom panel with texts and actions
                        Modifier panelModifier = ge8.h(ge8.d(modifier, 1.0F), 0.0F, panelMinHeight, 1);
                        MeasurePolicy panelPolicy = zl0.c(boxAlignment, false);
                        int panelKey = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap panelLocals = composer.getCurrentCompositionLocalMap();
                        Modifier panelMaterialized = o21.Y(composer, panelModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        bf0.T(composer, panelPolicy, setPolicy);
                        bf0.T(composer, panelLocals, setLocals);
                        xt0.r(panelKey, composer, setKeyHash, composer, applyKeyHash);
                        bf0.T(composer, panelMaterialized, setModifier);
                        // Converts the 17 sp text size through the current Density and adds 8, so
                        // the base height grows with the user's font scale.
                        float scaledTextHeight = ComposeUiJoinsKt.y((Density) composer.consume(oj1.h), yk4.w(17)) + 8.0F;
                        // a77.j gets the scaled height together with 28 and 48, and the float read
                        // back from field a becomes the confirm button height.
                        float buttonHeight = ((tg2) a77.j(new tg2(scaledTextHeight), new tg2(28.0F),
                                new tg2(48.0F))).a;
                        // The boolean passed to ew.k0 is true only before a photo is taken. The
                        // outer padding is 24 at the start, 26 at the top, 24 at the end and 19 at
                        // the bottom.
                        Modifier contentModifier = yk4.I(ew.k0(ge8.d(modifier, 1.0F), ew.c0(composer),
                                !(Boolean) photoTaken.getValue(), 12), 24.0F, 26.0F, 24.0F, 19.0F);
                        MeasurePolicy contentPolicy = nc1.a(verticalArrangement, pz2.u, composer, 48);
                        int contentKey = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap contentLocals = composer.getCurrentCompositionLocalMap();
                        Modifier contentMaterialized = o21.Y(composer, contentModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        bf0.T(composer, contentPolicy, setPolicy);
                        bf0.T(composer, contentLocals, setLocals);
                        xt0.r(contentKey, composer, setKeyHash, composer, applyKeyHash);
                        bf0.T(composer, contentMaterialized, setModifier);
                        Modifier textModifier;
                        // After capture, the text column is wrapped with x10.o at 0.0 plus a
                        // remembered LayerBlock. The column is still emitted in both branches, so
                        // the panel keeps the same children.
                        if ((Boolean) photoTaken.getValue()) {
                            composer.startReplaceGroup(1454516613);
                            Modifier hiddenModifier = x10.o(modifier, 0.0F);
                            Object layerBlock = composer.rememberedValue();
                            if (layerBlock == emptySlot) {
                                layerBlock = new LayerBlock(15);
                                composer.updateRememberedValue(layerBlock);
                            }
                            textModifier = k38.a(hiddenModifier, (Function1) layerBlock);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(1454635560);
                            composer.endReplaceGroup();
                            textModifier = modifier;
                        }
                        MeasurePolicy textPolicy = nc1.a(verticalArrangement, startAlignment, composer, 0);
                        int textKey = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap textLocals = composer.getCurrentCompositionLocalMap();
                        Modifier textMaterialized = o21.Y(composer, textModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        bf0.T(composer, textPolicy, setPolicy);
                        bf0.T(composer, textLocals, setLocals);
                        xt0.r(textKey, composer, setKeyHash, composer, applyKeyHash);
                        bf0.T(composer, textMaterialized, setModifier);
                        // The headline is set at 16 sp on a 22 sp line height. The description
                        // below uses 12 sp on 17 sp in contentColor at 0.8 through wb1.c, with
                        // spacers of 12 and 28 via yk4.i.
                        String headline = request.headline;
                        Modifier headlineModifier = ge8.h(ge8.d(modifier, 1.0F), 22.0F, 0.0F, 2);
                        long headlineSize = yk4.w(16);
                        long headlineLineHeight = yk4.w(22);
                        a09.b(headline, headlineModifier, contentColor, headlineSize, null, yk4.w(0), null, ix8.a(),
                                headlineLineHeight, 0, false, 0, 0, null, composer, 100688304, 48, 258792);
                        yk4.i(composer, ge8.f(modifier, 12.0F));
                        String description = request.description;
                        Modifier descriptionModifier = ge8.h(ge8.d(modifier, 1.0F), 17.0F, 0.0F, 2);
                        long descriptionColor = wb1.c(0.8F, contentColor);
                        long descriptionSize = yk4.w(12);
                        long descriptionLineHeight = yk4.w(17);
                        a09.b(description, descriptionModifier, descriptionColor, descriptionSize, null, yk4.w(0), null,
                                ix8.a(), descriptionLineHeight, 0, false, 0, 0, null, composer, 100688304, 48, 258792);
                        yk4.i(composer, ge8.f(modifier, 28.0F));
                        composer.endNode();

                        // Shutter button
                        Modifier shutterRowModifier = ge8.f(ge8.d(modifier, 1.0F), 74.0F);
                        MeasurePolicy shutterRowPolicy = zl0.c(center, false);
                        int shutterRowKey = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap shutterRowLocals = composer.getCurrentCompositionLocalMap();
                        Modifier shutterRowMaterialized = o21.Y(composer, shutterRowModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        bf0.T(composer, shutterRowPolicy, setPolicy);
                        bf0.T(composer, shutterRowLocals, setLocals);
                        xt0.r(shutterRowKey, composer, setKeyHash, composer, applyKeyHash);
                        bf0.T(composer, shutterRowMaterialized, setModifier);
                        if (!(Boolean) photoTaken.getValue()) {
                            composer.startReplaceGroup(-38440950);
                            String captureLabel = m0a.Y(R.string.web_camera_capture, composer);
                            om6 shutterPainter = ew.Z(R.drawable.web_camera_shutter, 0, composer);
                            // The second x10.o argument is 1.0 when the camera is ready and not
                            // capturing and 0.4 otherwise. This is the same condition that sets
                            // shutterEnabled, so the dimmed look and the disabled click always
                            // match.
                            Modifier shutterModifier = jw.x(x10.o(ge8.k(modifier, 74.0F),
                                    ((Boolean) cameraReady.getValue()).booleanValue()
                                    && !((Boolean) capturing.getValue()).booleanValue() ? 1.0F : 0.4F), eq7.a);
                            // The semantics block is keyed on the label text, so a locale change
                            // that alters the capture string builds a new block.
                            boolean labelChanged = composer.changed(captureLabel);
                            Object semanticsBlock = composer.rememberedValue();
                            if (labelChanged || semanticsBlock == emptySlot) {
                                semanticsBlock = new LabelSemantics(captureLabel, 25);
                                composer.updateRememberedValue(semanticsBlock);
                            }
                            Modifier shutterSemantics = k38.b(shutterModifier, false, (Function1) semanticsBlock);
                            boolean shutterEnabled = (Boolean) cameraReady.getValue() && !(Boolean) capturing.getValue();
                            ep7 interaction = ep7.a();
                            // Uses the non-short-circuit | so that every changed and
                            // changedInstance call runs on every pass. Each call uses its own
                            // slot, and skipping later ones would misalign the slot table.
                            boolean controllerChanged = composer.changedInstance(cameraController) | composer.changedInstance(photoFile);
                            Executor executor = this.executor;
                            boolean executorChanged = controllerChanged | composer.changedInstance(executor);
                            AtomicBoolean captureLock = this.captureLock;
                            boolean captureChanged = executorChanged | composer.changedInstance(captureLock) | composer.changed(cameraError);
                            Object captureAction = composer.rememberedValue();
                            // The capture action is rebuilt when the controller, file, executor or
                            // lock is a different instance, or when cameraError changes. It
                            // receives capturing, photoTaken and cameraError as the states it
                            // works with.
                            if (captureChanged || captureAction == emptySlot) {
                                captureAction = new CapturePhotoAction(cameraController, photoFile, executor, capturing,
                                        captureLock, photoTaken, cameraError);
                                composer.updateRememberedValue(captureAction);
                            }
                            a11.c(shutterPainter, null, dg6.D(shutterSemantics, shutterEnabled, null, interaction,
                                    (Function0) captureAction, 10), null, null, 0.0F, null, composer, 56, 120);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-35112046);
                            composer.endReplaceGroup();
                        }
                        // The first endNode closes the shutter box and the second closes the
                        // content column. The panel box stays open, so the actions row below is
                        // laid over it through boxScope alignment.
                        composer.endNode();
                        composer.endNode();

                        // Retake and confirm actions once a photo is taken
                        if ((Boolean) photoTaken.getValue()) {
                            composer.startReplaceGroup(-2043833815);
                            // The row fills the width, is aligned with pz2.o inside the panel box,
                            // has 15 on each side and 1 at the bottom, and is 48 high.
                            Modifier actionsModifier = ge8.f(yk4.J(ge8.d(boxScope.align(modifier, pz2.o), 1.0F), 15.0F, 0.0F,
                                    15.0F, 1.0F, 2), 48.0F);
                            MeasurePolicy rowPolicy = pt7.a(ah4.g_2, pz2.r, composer, 54);
                            int actionsKey = Long.hashCode(composer.getCompositeKeyHashCode());
                            CompositionLocalMap actionsLocals = composer.getCurrentCompositionLocalMap();
                            Modifier actionsMaterialized = o21.Y(composer, actionsModifier);
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(nodeFactory);
                            } else {
                                composer.useNode();
                            }
                            bf0.T(composer, rowPolicy, setPolicy);
                            bf0.T(composer, actionsLocals, setLocals);
                            xt0.r(actionsKey, composer, setKeyHash, composer, applyKeyHash);
                            bf0.T(composer, actionsMaterialized, setModifier);
                            String retakeLabel = m0a.Y(R.string.web_camera_retake, composer);
                            // The retake text is limited to at most 140 wide through ge8.q, and
                            // the confirm button shares that 140 as its upper width.
                            Modifier retakeModifier = ge8.q(modifier, 0.0F, 140.0F, 1);
                            ep7 retakeInteraction = ep7.a();
                            Object retakeAction = composer.rememberedValue();
                            MutableState loadedState;
                            // Remembered once over photoTaken, photoLoaded and cameraReady.
                            // loadedState ends up pointing to photoLoaded on both paths, so the
                            // confirm check below reads the same state.
                            if (retakeAction == emptySlot) {
                                retakeAction = new StateTripleAction(photoTaken, loadedState = photoLoaded, cameraReady,
                                        4);
                                composer.updateRememberedValue(retakeAction);
                            } else {
                                loadedState = photoLoaded;
                            }
                            Modifier retakeClickable = dg6.D(retakeModifier, false, null, retakeInteraction,
                                    (Function0) retakeAction, 11);
                            long retakeSize = yk4.w(12);
                            long retakeLineHeight = yk4.w(17);
                            a09.b(retakeLabel, retakeClickable, contentColor, retakeSize, wa3.d, yk4.w(0), null,
                                    ix8.a(), retakeLineHeight, 2, false, 1, 0, null, composer, 102261120, 25008,
                                    238248);
                            // Confirm stays disabled until photoLoaded holds true, which is read
                            // here so that a change recomposes the button.
                            boolean confirmEnabled = (Boolean) loadedState.getValue();
                            // Width runs from 68 to 140 and the height comes from buttonHeight, so
                            // larger font scales produce a taller button.
                            Modifier confirmModifier = ge8.f(ge8.p(modifier, 68.0F, 140.0F), buttonHeight);
                            RoundedCornerShape confirmShape = eq7.b(47.0F);
                            PaddingValues confirmPadding = yk4.f(11.0F);
                            PaddingValues defaultPadding = qp0.a;
                            long accentColor = ac1.h;
                            // The disabled colors are the accent at 0.4 and contentColor at 0.6
                            // through wb1.c, the same helper the description uses at 0.8.
                            ButtonColors confirmColors = qp0.a(accentColor, contentColor, wb1.c(0.4F, accentColor),
                                    wb1.c(0.6F, contentColor), composer, 0);
                            ComposableLambda confirmContent = g77.c_2;
                            // onConfirm comes straight from the field and is not remembered, like
                            // onClose.
                            hw.a(onConfirm, confirmModifier, confirmEnabled, confirmShape, confirmColors, null, null,
                                    confirmPadding, null, confirmContent, composer, 817889280, 352);
                            composer.endNode();
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-2040846066);
                            composer.endReplaceGroup();
                        }
                        // These close the panel box and then the root column, balancing the first
                        // two startReusableNode calls.
                        composer.endNode();
                        composer.endNode();
                    } else {
                        // Reached only when shouldExecute allows skipping, and it reuses
                        // everything emitted in the previous composition for this group.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The wrapper branch has the same changed-bit handling as the content branch,
                    // but the receiver here is a Modifier.
                    Modifier modifier = (Modifier) receiver;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if ((changed & 6) == 0) {
                        changed |= composer.changed(modifier) ? 4 : 2;
                    }
                    if (composer.shouldExecute((changed & 0x13) != 18 ? true : defaultFlag, changed & 1)) {
                        // The modifier is passed through go4.t with wb1.b and cja.c. The content
                        // is a fresh copy of this object with variant 0 under key 2018654816, so
                        // the inner call runs the content branch with the same captured states.
                        pn4.b(go4.t(modifier, wb1.b, cja.c), null,
                                e66.q0(2018654816,
                                new WebCameraContent(this.request, this.onClose, this.canSwitchCamera, this.photoTaken,
                                this.cameraReady, this.capturing, this.lensFacing, this.photoFile, this.cameraError,
                                this.cameraController, this.context, this.photoLoaded, this.executor,
                                this.captureLock, onConfirm, 0), composer), composer, 3072, 6);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
