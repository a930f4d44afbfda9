package unnamed;

import android.content.Context;

import com.zalriren.lito.R;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One class serves two variants chosen by the `variant` field. Variant 0 draws the camera screen
 * from the shared state fields. Any other value takes the default branch, which creates a
 * variant-0 copy of this instance and hands it on.
 */
public final class WebCameraContent implements TriFunction {
    public final int variant;
    public final OpenCameraRequest request;
    public final Function0 onClose;
    public final k56 canSwitchCamera;
    public final k56 photoTaken;
    public final k56 cameraReady;
    public final k56 capturing;
    public final k56 lensFacing;
    public final File photoFile;
    public final k56 cameraError;
    public final vb4 cameraController;
    public final Context context;
    public final k56 photoLoaded;
    public final Executor executor;
    public final AtomicBoolean captureLock;
    public final Function0 onConfirm;

    /**
     * Every argument is stored as given and no field is reassigned later. Both variants therefore
     * read the same state objects, so a copy made in the default branch shares its state with the
     * instance that made it.
     */
    public WebCameraContent(OpenCameraRequest request, Function0 onClose, k56 canSwitchCamera, k56 photoTaken,
            k56 cameraReady, k56 capturing, k56 lensFacing, File photoFile, k56 cameraError, vb4 cameraController,
            Context context, k56 photoLoaded, Executor executor, AtomicBoolean captureLock, Function0 onConfirm,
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

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        int variant = this.variant;
        boolean defaultFlag = false;
        // Only 0 selects the screen body. Every other value, negative ones included, falls to the
        // default branch.
        switch (variant) {
            case 0:
                {
                    om0 scope = (om0) receiver;
                    wg3 composer = (wg3) composerArg;
                    int changed = (Integer) changedArg;
                    // This runs only when neither bit of mask 6 is set. It then adds 4 or 2
                    // depending on composer.f(scope).
                    if ((changed & 6) == 0) {
                        changed |= composer.f(scope) ? 4 : 2;
                    }
                    // The second argument is false only when changed & 0x13 equals 18. For
                    // example, changed = 18 or 22 gives false, and changed = 20 gives 16, which is
                    // true.
                    if (composer.X(changed & 1, (changed & 0x13) != 18)) {
                        // The value is 55% of scope.b(). For example, 800 gives 440. It is used
                        // only for the bottom panel modifier.
                        float panelMinHeight = scope.b() * 0.55F;
                        k23 fillMaxSize = ge8.c;
                        py verticalArrangement = ah4.c_2;
                        xh0 startAlignment = pz2.t;
                        pc1 columnPolicy = nc1.a(verticalArrangement, startAlignment, composer, 0);
                        int compoundKey = Long.hashCode(composer.T);
                        xq6 localMap = composer.l();
                        wu5 materialized = o21.Y(composer, fillMaxSize);
                        mj1 nodeFactory = fi1.b;
                        composer.j0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.s0();
                        }
                        un setPolicy = fi1.f;
                        bf0.T(composer, columnPolicy, setPolicy);
                        un setLocals = fi1.e;
                        bf0.T(composer, localMap, setLocals);
                        Integer keyHash = compoundKey;
                        un setKeyHash = fi1.g;
                        bf0.T(composer, keyHash, setKeyHash);
                        gh applyKeyHash = fi1.h;
                        bf0.O(composer, applyKeyHash);
                        un setModifier = fi1.d;
                        bf0.T(composer, materialized, setModifier);

                        // Top bar with title, close button and lens switch
                        tu5 modifier = tu5.b;
                        wu5 topBarModifier = ge8.f(ge8.d(modifier, 1.0F), 58.0F);
                        zh0 boxAlignment = pz2.h;
                        xj5 topBarPolicy = zl0.c(boxAlignment, false);
                        int topBarKey = Long.hashCode(composer.T);
                        xq6 topBarLocals = composer.l();
                        wu5 topBarMaterialized = o21.Y(composer, topBarModifier);
                        composer.j0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.s0();
                        }
                        bf0.T(composer, topBarPolicy, setPolicy);
                        bf0.T(composer, topBarLocals, setLocals);
                        xt0.r(topBarKey, composer, setKeyHash, composer, applyKeyHash);
                        bf0.T(composer, topBarMaterialized, setModifier);
                        OpenCameraRequest request = this.request;
                        String title = request.title;
                        long contentColor = wb1.c;
                        zh0 center = pz2.l;
                        mm0 boxScope = mm0.a;
                        oh5.i(title, contentColor, 0L, yk4.H(boxScope.a(modifier, center), 56.0F, 0.0F, 2), 2, composer,
                                24624, 4);
                        wu5 closeModifier = boxScope.a(modifier, pz2.k);
                        wg1 closeIcon = g77.a;
                        il5.i(this.onClose, closeModifier, false, null, null, closeIcon, composer, 1572864, 60);
                        boolean switchEnabled = request.switchCameraEnabled;
                        k56 canSwitchCamera = this.canSwitchCamera;
                        k56 photoTaken = this.photoTaken;
                        k56 cameraReady = this.cameraReady;
                        k56 capturing = this.capturing;
                        ak8 lensFacing = this.lensFacing;
                        pz2 emptySlot = mi1.a;
                        // Three conditions must all hold for the switch button to appear: the
                        // request allows switching, canSwitchCamera is true, and no photo is
                        // taken. Otherwise the else branch adds nothing.
                        if (switchEnabled && (Boolean) canSwitchCamera.getValue() && !m0a.c(photoTaken)) {
                            // Each branch calls g0 with its own constant and ends with q(false).
                            // Keep that pairing when adding or removing a branch here.
                            composer.g0(470963192);
                            wu5 switchModifier = boxScope.a(modifier, pz2.m);
                            boolean switchButtonEnabled;
                            // The button is shown but disabled until the camera is ready, and
                            // again while a capture is running.
                            if ((Boolean) cameraReady.getValue() && !(Boolean) capturing.getValue()) {
                                switchButtonEnabled = true;
                            } else {
                                switchButtonEnabled = false;
                            }
                            Object switchAction = composer.S();
                            // The action is built only when the slot holds emptySlot, and it is
                            // never rebuilt. It captures only cameraReady and lensFacing, which
                            // are final fields of this instance.
                            if (switchAction == emptySlot) {
                                switchAction = new StatePairAction(27, cameraReady, lensFacing);
                                composer.p0(switchAction);
                            }
                            il5.i((Function0) switchAction, switchModifier, switchButtonEnabled, null, null, g77.b,
                                    composer, 1572870, 56);
                            composer.q(false);
                        } else {
                            composer.g0(472048006);
                            composer.q(false);
                        }
                        composer.q(true);

                        // Viewfinder: live preview or the captured photo
                        wu5 viewfinderModifier = mx1.U(ge8.d(modifier, 1.0F).d(new jw4(1.0F, true)),
                                "web_camera_viewfinder");
                        xj5 viewfinderPolicy = zl0.c(center, false);
                        int viewfinderKey = Long.hashCode(composer.T);
                        xq6 viewfinderLocals = composer.l();
                        wu5 viewfinderMaterialized = o21.Y(composer, viewfinderModifier);
                        composer.j0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.s0();
                        }
                        bf0.T(composer, viewfinderPolicy, setPolicy);
                        bf0.T(composer, viewfinderLocals, setLocals);
                        xt0.r(viewfinderKey, composer, setKeyHash, composer, applyKeyHash);
                        bf0.T(composer, viewfinderMaterialized, setModifier);
                        boolean showPhoto = m0a.c(photoTaken);
                        File photoFile = this.photoFile;
                        k56 cameraError = this.cameraError;
                        vb4 cameraController = this.cameraController;
                        k56 photoLoaded = this.photoLoaded;
                        if (showPhoto) {
                            composer.g0(-864754046);
                            boolean fileChanged = composer.f(photoFile);
                            Object cachedRequest = composer.S();
                            // The request is rebuilt only when composer.f(photoFile) reports a
                            // change or the slot is still empty.
                            if (fileChanged || cachedRequest == emptySlot) {
                                // Load the photo file without memory or disk caching
                                kd4 builder = new kd4(this.context);
                                builder.c = photoFile;
                                // The same photoFile is passed to every capture action, and this
                                // request is tied to that one file. Both policies are set to
                                // DISABLED so that a retake does not bring back an image loaded
                                // for an earlier shot.
                                builder.j = builder.i = yq0.DISABLED;
                                cachedRequest = builder.a();
                                composer.p0(cachedRequest);
                            }
                            nd4 imageRequest = (nd4) cachedRequest;
                            String photoDescription = m0a.Y(R.string.web_camera_photo, composer);
                            Object successValue = composer.S();
                            // The success callback captures only photoLoaded, so it is created
                            // once. The error callback below is also recreated whenever
                            // composer.f(cameraError) is true.
                            if (successValue == emptySlot) {
                                successValue = new StateCallback(photoLoaded, 21);
                                composer.p0(successValue);
                            }
                            Function1 onSuccess = (Function1) successValue;
                            boolean errorChanged = composer.f(cameraError);
                            Object onError = composer.S();
                            if (errorChanged || onError == emptySlot) {
                                onError = new StateCallback(cameraError, 22);
                                composer.p0(onError);
                            }
                            lw.b(imageRequest, photoDescription, fillMaxSize, null, null, null, onSuccess,
                                    (Function1) onError, dn1.b, composer, 12583296, 6, 31352);
                            composer.q(false);
                        } else {
                            composer.g0(-863830835);
                            // The lens comes from lensFacing as an int. It is read on every pass
                            // so the preview follows the value set by the switch action.
                            int lens = ((Number) lensFacing.getValue()).intValue();
                            Object readyValue = composer.S();
                            if (readyValue == emptySlot) {
                                readyValue = new StateCallback(cameraReady, 23);
                                composer.p0(readyValue);
                            }
                            Function1 onReady = (Function1) readyValue;
                            Object switchValue = composer.S();
                            if (switchValue == emptySlot) {
                                switchValue = new StateCallback(canSwitchCamera, 24);
                                composer.p0(switchValue);
                            }
                            Function1 onSwitchAvailable = (Function1) switchValue;
                            // This uses the same rule as the photo branch: the error callback is
                            // rebuilt when composer.f(cameraError) is true, while the ready and
                            // switch callbacks are created once.
                            boolean errorChanged = composer.f(cameraError);
                            Object onError = composer.S();
                            if (errorChanged || onError == emptySlot) {
                                onError = new StateCallback(cameraError, 25);
                                composer.p0(onError);
                            }
                            m0a.d(lens, cameraController, onReady, onSwitchAvailable, (Function1) onError, composer,
                                    3456);
                            composer.q(false);
                        }
                        // Progress indicator while the camera or the photo is not ready yet
                        if (!(Boolean) capturing.getValue()
                                && ((Boolean) photoTaken.getValue() || (Boolean) cameraReady.getValue())
                                && (!(Boolean) photoTaken.getValue() || (Boolean) photoLoaded.getValue())) {
                            // Nothing is drawn here in two cases, both requiring that no capture
                            // is running. Either the camera is ready and no photo is taken, or the
                            // photo is taken and already loaded.
                            composer.g0(-863226769);
                            composer.q(false);
                        } else {
                            composer.g0(-863324791);
                            // The indicator covers every other case. These are: a capture is
                            // running, no photo is taken and the camera is not ready, or a photo
                            // is taken but photoLoaded is still false.
                            o27.a(null, contentColor, 0.0F, 0L, 0, 0.0F, composer, 48, 61);
                            composer.q(false);
                        }
                        composer.q(true);

                        // Bottom panel with texts and actions
                        wu5 panelModifier = ge8.h(ge8.d(modifier, 1.0F), 0.0F, panelMinHeight, 1);
                        xj5 panelPolicy = zl0.c(boxAlignment, false);
                        int panelKey = Long.hashCode(composer.T);
                        xq6 panelLocals = composer.l();
                        wu5 panelMaterialized = o21.Y(composer, panelModifier);
                        composer.j0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.s0();
                        }
                        bf0.T(composer, panelPolicy, setPolicy);
                        bf0.T(composer, panelLocals, setLocals);
                        xt0.r(panelKey, composer, setKeyHash, composer, applyKeyHash);
                        bf0.T(composer, panelMaterialized, setModifier);
                        // The input is the height of 17-unit text plus 8. If y returns 20, the
                        // value is 28. a77.j then gets it together with 28 and 48, and its result
                        // becomes the confirm button height.
                        float scaledTextHeight = ((s92) composer.j(oj1.h)).y(yk4.w(17)) + 8.0F;
                        float buttonHeight = ((tg2) a77.j(new tg2(scaledTextHeight), new tg2(28.0F),
                                new tg2(48.0F))).a;
                        // The flag given to ew.k0 is true only while no photo is taken.
                        wu5 contentModifier = yk4.I(ew.k0(ge8.d(modifier, 1.0F), ew.c0(composer),
                                !(Boolean) photoTaken.getValue(), 12), 24.0F, 26.0F, 24.0F, 19.0F);
                        pc1 contentPolicy = nc1.a(verticalArrangement, pz2.u, composer, 48);
                        int contentKey = Long.hashCode(composer.T);
                        xq6 contentLocals = composer.l();
                        wu5 contentMaterialized = o21.Y(composer, contentModifier);
                        composer.j0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.s0();
                        }
                        bf0.T(composer, contentPolicy, setPolicy);
                        bf0.T(composer, contentLocals, setLocals);
                        xt0.r(contentKey, composer, setKeyHash, composer, applyKeyHash);
                        bf0.T(composer, contentMaterialized, setModifier);
                        wu5 textModifier;
                        // After a photo is taken, the text column is still composed rather than
                        // dropped. It gets 0.0F from x10.o, the same call that takes 1.0F or 0.4F
                        // for the shutter below.
                        if ((Boolean) photoTaken.getValue()) {
                            composer.g0(1454516613);
                            wu5 hiddenModifier = x10.o(modifier, 0.0F);
                            Object layerBlock = composer.S();
                            if (layerBlock == emptySlot) {
                                layerBlock = new LayerBlock(15);
                                composer.p0(layerBlock);
                            }
                            textModifier = k38.a(hiddenModifier, (Function1) layerBlock);
                            composer.q(false);
                        } else {
                            composer.g0(1454635560);
                            composer.q(false);
                            textModifier = modifier;
                        }
                        // The headline and description are placed in this inner column. The 12 and
                        // 28 spacers separate them from each other and from the shutter row.
                        pc1 textPolicy = nc1.a(verticalArrangement, startAlignment, composer, 0);
                        int textKey = Long.hashCode(composer.T);
                        xq6 textLocals = composer.l();
                        wu5 textMaterialized = o21.Y(composer, textModifier);
                        composer.j0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.s0();
                        }
                        bf0.T(composer, textPolicy, setPolicy);
                        bf0.T(composer, textLocals, setLocals);
                        xt0.r(textKey, composer, setKeyHash, composer, applyKeyHash);
                        bf0.T(composer, textMaterialized, setModifier);
                        String headline = request.headline;
                        wu5 headlineModifier = ge8.h(ge8.d(modifier, 1.0F), 22.0F, 0.0F, 2);
                        long headlineSize = yk4.w(16);
                        long headlineLineHeight = yk4.w(22);
                        a09.b(headline, headlineModifier, contentColor, headlineSize, null, yk4.w(0), null, ix8.a(),
                                headlineLineHeight, 0, false, 0, 0, null, composer, 100688304, 48, 258792);
                        yk4.i(composer, ge8.f(modifier, 12.0F));
                        String description = request.description;
                        wu5 descriptionModifier = ge8.h(ge8.d(modifier, 1.0F), 17.0F, 0.0F, 2);
                        long descriptionColor = wb1.c(0.8F, contentColor);
                        long descriptionSize = yk4.w(12);
                        long descriptionLineHeight = yk4.w(17);
                        a09.b(description, descriptionModifier, descriptionColor, descriptionSize, null, yk4.w(0), null,
                                ix8.a(), descriptionLineHeight, 0, false, 0, 0, null, composer, 100688304, 48, 258792);
                        yk4.i(composer, ge8.f(modifier, 28.0F));
                        composer.q(true);

                        // Shutter button
                        wu5 shutterRowModifier = ge8.f(ge8.d(modifier, 1.0F), 74.0F);
                        xj5 shutterRowPolicy = zl0.c(center, false);
                        int shutterRowKey = Long.hashCode(composer.T);
                        xq6 shutterRowLocals = composer.l();
                        wu5 shutterRowMaterialized = o21.Y(composer, shutterRowModifier);
                        composer.j0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.s0();
                        }
                        bf0.T(composer, shutterRowPolicy, setPolicy);
                        bf0.T(composer, shutterRowLocals, setLocals);
                        xt0.r(shutterRowKey, composer, setKeyHash, composer, applyKeyHash);
                        bf0.T(composer, shutterRowMaterialized, setModifier);
                        // The shutter appears only before a photo is taken. After that, the retake
                        // and confirm row below takes its place.
                        if (!(Boolean) photoTaken.getValue()) {
                            composer.g0(-38440950);
                            String captureLabel = m0a.Y(R.string.web_camera_capture, composer);
                            om6 shutterPainter = ew.Z(R.drawable.web_camera_shutter, 0, composer);
                            // The shutter gets 1.0F only when the camera is ready and no capture
                            // is running, and 0.4F otherwise. This matches shutterEnabled below.
                            wu5 shutterModifier = jw.x(x10.o(ge8.k(modifier, 74.0F),
                                    ((Boolean) cameraReady.getValue()).booleanValue()
                                    && !((Boolean) capturing.getValue()).booleanValue() ? 1.0F : 0.4F), eq7.a);
                            boolean labelChanged = composer.f(captureLabel);
                            Object semanticsBlock = composer.S();
                            if (labelChanged || semanticsBlock == emptySlot) {
                                semanticsBlock = new LabelSemantics(captureLabel, 25);
                                composer.p0(semanticsBlock);
                            }
                            wu5 shutterSemantics = k38.b(shutterModifier, false, (Function1) semanticsBlock);
                            boolean shutterEnabled = (Boolean) cameraReady.getValue() && !(Boolean) capturing.getValue();
                            ep7 interaction = ep7.a();
                            // Non-short-circuit | is used on purpose. It makes every h and f check
                            // run on every pass. Replacing it with || would skip the later checks
                            // whenever an earlier one returns true.
                            boolean controllerChanged = composer.h(cameraController) | composer.h(photoFile);
                            Executor executor = this.executor;
                            boolean executorChanged = controllerChanged | composer.h(executor);
                            AtomicBoolean captureLock = this.captureLock;
                            // Only the controller, file, executor, lock and cameraError can cause
                            // a rebuild. capturing and photoTaken are not checked, so a stored
                            // action keeps the instances it was built with.
                            boolean captureChanged = executorChanged | composer.h(captureLock) | composer.f(cameraError);
                            Object captureAction = composer.S();
                            // captureLock is the same AtomicBoolean instance for every action
                            // built from this object.
                            if (captureChanged || captureAction == emptySlot) {
                                captureAction = new CapturePhotoAction(cameraController, photoFile, executor, capturing,
                                        captureLock, photoTaken, cameraError);
                                composer.p0(captureAction);
                            }
                            a11.c(shutterPainter, null, dg6.D(shutterSemantics, shutterEnabled, null, interaction,
                                    (Function0) captureAction, 10), null, null, 0.0F, null, composer, 56, 120);
                            composer.q(false);
                        } else {
                            composer.g0(-35112046);
                            composer.q(false);
                        }
                        composer.q(true);
                        composer.q(true);

                        // Retake and confirm actions once a photo is taken
                        if ((Boolean) photoTaken.getValue()) {
                            composer.g0(-2043833815);
                            wu5 actionsModifier = ge8.f(yk4.J(ge8.d(boxScope.a(modifier, pz2.o), 1.0F), 15.0F, 0.0F,
                                    15.0F, 1.0F, 2), 48.0F);
                            qt7 rowPolicy = pt7.a(ah4.g_2, pz2.r, composer, 54);
                            int actionsKey = Long.hashCode(composer.T);
                            xq6 actionsLocals = composer.l();
                            wu5 actionsMaterialized = o21.Y(composer, actionsModifier);
                            composer.j0();
                            if (composer.S) {
                                composer.k(nodeFactory);
                            } else {
                                composer.s0();
                            }
                            bf0.T(composer, rowPolicy, setPolicy);
                            bf0.T(composer, actionsLocals, setLocals);
                            xt0.r(actionsKey, composer, setKeyHash, composer, applyKeyHash);
                            bf0.T(composer, actionsMaterialized, setModifier);
                            String retakeLabel = m0a.Y(R.string.web_camera_retake, composer);
                            wu5 retakeModifier = ge8.q(modifier, 0.0F, 140.0F, 1);
                            ep7 retakeInteraction = ep7.a();
                            Object retakeAction = composer.S();
                            k56 loadedState;
                            // The retake action is created once and captures photoTaken,
                            // photoLoaded and cameraReady. loadedState is photoLoaded on both
                            // paths, so the confirm check below reads the same state either way.
                            if (retakeAction == emptySlot) {
                                retakeAction = new StateTripleAction(photoTaken, loadedState = photoLoaded, cameraReady,
                                        4);
                                composer.p0(retakeAction);
                            } else {
                                loadedState = photoLoaded;
                            }
                            wu5 retakeClickable = dg6.D(retakeModifier, false, null, retakeInteraction,
                                    (Function0) retakeAction, 11);
                            long retakeSize = yk4.w(12);
                            long retakeLineHeight = yk4.w(17);
                            a09.b(retakeLabel, retakeClickable, contentColor, retakeSize, wa3.d, yk4.w(0), null,
                                    ix8.a(), retakeLineHeight, 2, false, 1, 0, null, composer, 102261120, 25008,
                                    238248);
                            // Confirm stays disabled until photoLoaded is true, so onConfirm
                            // cannot fire before the image has been shown.
                            boolean confirmEnabled = (Boolean) loadedState.getValue();
                            wu5 confirmModifier = ge8.f(ge8.p(modifier, 68.0F, 140.0F), buttonHeight);
                            dq7 confirmShape = eq7.b(47.0F);
                            ml6 confirmPadding = yk4.f(11.0F);
                            ml6 defaultPadding = qp0.a;
                            long accentColor = ac1.h;
                            // The disabled colors are the accent color at 0.4 and the content
                            // color at 0.6.
                            pp0 confirmColors = qp0.a(accentColor, contentColor, wb1.c(0.4F, accentColor),
                                    wb1.c(0.6F, contentColor), composer, 0);
                            wg1 confirmContent = g77.c_2;
                            hw.a(onConfirm, confirmModifier, confirmEnabled, confirmShape, confirmColors, null, null,
                                    confirmPadding, null, confirmContent, composer, 817889280, 352);
                            // q(true) closes the actions row, and q(false) then closes the branch
                            // opened by g0 above.
                            composer.q(true);
                            composer.q(false);
                        } else {
                            composer.g0(-2040846066);
                            composer.q(false);
                        }
                        // These two calls close the outer containers opened at the top of the
                        // body, in reverse order of opening.
                        composer.q(true);
                        composer.q(true);
                    } else {
                        // This is reached only when composer.X returns false. In that case none of
                        // the screen is built.
                        composer.a0();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    wu5 modifier = (wu5) receiver;
                    wg3 composer = (wg3) composerArg;
                    int changed = (Integer) changedArg;
                    if ((changed & 6) == 0) {
                        changed |= composer.f(modifier) ? 4 : 2;
                    }
                    // defaultFlag is always false, so this condition is the same comparison as in
                    // variant 0.
                    if (composer.X(changed & 1, (changed & 0x13) != 18 ? true : defaultFlag)) {
                        // A new variant-0 instance is created on every pass through this branch.
                        // It carries the same fields, so the body reads the same state objects.
                        pn4.b(go4.t(modifier, wb1.b, cja.c), null,
                                e66.q0(2018654816,
                                new WebCameraContent(this.request, this.onClose, this.canSwitchCamera, this.photoTaken,
                                this.cameraReady, this.capturing, this.lensFacing, this.photoFile, this.cameraError,
                                this.cameraController, this.context, this.photoLoaded, this.executor,
                                this.captureLock, onConfirm, 0), composer), composer, 3072, 6);
                    } else {
                        composer.a0();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
