package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Allows at most one pick in flight. The pick is tracked by continuation plus pickerActive.
 * Launchers belong to the current activityRegistry and are dropped whenever it changes.
 */
public final class FilePickerController {
    public static final AtomicLong instanceCounter = new AtomicLong();
    public ActivityResultRegistry activityRegistry;
    public IdentityClient continuation;
    public boolean pickerActive;
    public String keyPrefix;
    public ActivityResultLauncher visualSingleLauncher;
    public ActivityResultLauncher visualMultipleLauncher;
    public ActivityResultLauncher documentSingleLauncher;
    public ActivityResultLauncher documentMultipleLauncher;

    /**
     * Walks the ContextWrapper base-context chain to the first ActivityResultRegistryOwner. If the
     * chain has none, the registry is null.
     */
    public final void attachToContext(Context context) {
        Context ctx = context;
        ctx.getClass();
        ActivityResultRegistry registry = null;
        Context current = ctx;
        outer:
        while (current != null) {
            if (!(current instanceof ActivityResultRegistryOwner)) {
                ContextWrapper wrapper = null;
                if (current instanceof ContextWrapper) {
                    wrapper = (ContextWrapper) current;
                }
                if (wrapper != null) {
                    current = wrapper.getBaseContext();
                } else {
                    current = null;
                }
            } else {
                ActivityResultRegistryOwner owner = (ActivityResultRegistryOwner) current;
                registry = owner.getActivityResultRegistry();
                break outer;
            }
        }
        // A change of registry, including to null, first unregisters every launcher and fails any
        // waiting pick with CANCELLED. A null registry leaves the controller detached.
        if (activityRegistry != registry) {
            cancelPending();
            if (registry != null) {
                activityRegistry = registry;
                // The shared counter gives each registration its own key prefix, so keys never
                // repeat across instances or reattachments.
                long counterValue = instanceCounter.incrementAndGet();
                String concatString = StringHelpers.concatStrings(counterValue, "lito-web-upload-");
                keyPrefix = concatString;

                // The visual-multiple launcher is not registered here. Its contract needs
                // maxItems, so pickFiles registers it per pick.
                String visualKey = keyPrefix.concat("-visual-single");
                ActivityResultLauncher visualSingle = registry.register(visualKey, new PickContract(2), new PickerCallback(this, 0));
                visualSingleLauncher = visualSingle;

                String documentSingleKey = keyPrefix.concat("-document-single");
                ActivityResultLauncher documentSingle = registry.register(documentSingleKey, new PickContract(0), new PickerCallback(this, 1));
                documentSingleLauncher = documentSingle;

                String documentMultipleKey = keyPrefix.concat("-document-multiple");
                ActivityResultLauncher documentMultiple = registry.register(documentMultipleKey, new PickContract(1), new PickerCallback(this, 2));
                documentMultipleLauncher = documentMultiple;
            }
        }
    }

    /**
     * State is cleared before resuming, so the resumed caller can start another pick at once. Only
     * the per-pick multiple launcher is unregistered.
     */
    public final void deliverResult(List uris) {
        IdentityClient active = continuation;
        continuation = null;
        pickerActive = false;
        ActivityResultLauncher visualMultiple = visualMultipleLauncher;
        if (visualMultiple != null) {
            visualMultiple.unregister();
        }
        visualMultipleLauncher = null;
        // When the pick was already cancelled or failed, continuation is null and the URIs are
        // dropped.
        if (active != null) {
            uris.getClass();
            CancellableContinuationImpl cont = (CancellableContinuationImpl) active.delegate;
            Object result = Result.Companion;
            cont.resumeWith(uris);
        }
    }

    /**
     * Also clears activityRegistry. A later attachToContext with the same registry therefore
     * registers fresh launchers.
     */
    public final void cancelPending() {
        IdentityClient active = continuation;
        continuation = null;
        pickerActive = false;
        ActivityResultLauncher visualSingle = visualSingleLauncher;
        if (visualSingle != null) {
            visualSingle.unregister();
        }
        ActivityResultLauncher visualMultiple = visualMultipleLauncher;
        if (visualMultiple != null) {
            visualMultiple.unregister();
        }
        ActivityResultLauncher docSingle = documentSingleLauncher;
        if (docSingle != null) {
            docSingle.unregister();
        }
        ActivityResultLauncher docMultiple = documentMultipleLauncher;
        if (docMultiple != null) {
            docMultiple.unregister();
        }
        visualSingleLauncher = null;
        visualMultipleLauncher = null;
        documentSingleLauncher = null;
        documentMultipleLauncher = null;
        activityRegistry = null;
        if (active != null) {
            CancelledException exception = new CancelledException("CANCELLED", "Web page is not active");
            CancellableContinuationImpl cont = (CancellableContinuationImpl) active.delegate;
            Object result = Result.Companion;
            cont.resumeWith(new Failure(exception));
        }
    }

    /**
     * Returns cont.getResult(). That is the suspension marker, or an immediate result when the
     * pick fails synchronously.
     */
    public final Object pickFiles(PickRequest request, Continuation continuation2) {
        CancellableContinuationImpl cont = new CancellableContinuationImpl(1, IntrinsicsKt.intercepted(continuation2));
        cont.initCancellability();
        // A second call while a pick is pending resumes with a BUSY failure and changes no state.
        boolean isActive = continuation == null && !pickerActive;
        if (!isActive) {
            Object result = Result.Companion;
            CancelledException exception = new CancelledException("BUSY", "A file picker is already active");
            cont.resumeWith(new Failure(exception));
        } else {
            IdentityClient identity = new IdentityClient(cont, 7);
            continuation = identity;

            CancelHandler handler = new CancelHandler(22, this, identity);
            cont.invokeOnCancellation(handler);

            int maxItems = request.maxItems;
            MediaKind kind = request.kind;
            String[] mimeTypes;
            int ordinal = kind.ordinal();
            switch (ordinal) {
                case 0:
                    mimeTypes = new String[]{"image/*"};
                    break;
                case 1:
                    mimeTypes = new String[]{"video/*"};
                    break;
                case 2:
                    java.util.List<String> reqMimeTypes = request.mimeTypes;
                    String[] mimes;
                    if (reqMimeTypes.isEmpty()) {
                        mimes = new String[]{"*/*"};
                    } else {
                        mimes = new String[]{"*/*"};
                    }
                    mimeTypes = mimes;
                    break;
                default:
                    ErrorLogger.reportUnreachable();
                    return null;
            }

            Throwable exception;
            try {
                // Set before launching. Any throw below reaches the catch, which resets
                // pickerActive and fails the continuation.
                pickerActive = true;
                int ordinal2 = kind.ordinal();
                boolean imageOrVideo = ordinal2 == 0 || ordinal2 == 1;
                if (!imageOrVideo) {
                    if (ordinal2 != 2) {
                        throw new UnhandledBranchException(0);
                    }
                    // Only exactly 1 selects the single launcher. Any other maxItems, including 0
                    // or negative, uses the multiple one.
                    if (maxItems == 1) {
                        ActivityResultLauncher docSingle = documentSingleLauncher;
                        if (docSingle != null) {
                            docSingle.launch(mimeTypes, null);
                        }
                    } else {
                        ActivityResultLauncher docMultiple = documentMultipleLauncher;
                        if (docMultiple != null) {
                            docMultiple.launch(mimeTypes, null);
                        }
                    }
                    // Checked after the launch attempt. When detached, the launchers are null, so
                    // nothing launches and this throws, failing the pick.
                    if (activityRegistry == null) {
                        throw new IllegalStateException("System picker is unavailable");
                    }
                    return cont.getResult();
                }
                MediaType mediaType = ImageMediaTypes.instance;
                MediaType videoType = VideoMediaTypes.instance;
                // Registered now because the contract takes maxItems. It is stored so that
                // deliverResult or cancelPending unregisters it.
                if (maxItems != 1) {
                    MediaType selectedType = mediaType;
                    // IMAGE picks image types, and every other kind reaching here picks video.
                    if (kind != MediaKind.IMAGE) selectedType = videoType;
                    ActivityResultRegistry registry = activityRegistry;
                    ActivityResultLauncher multipleLauncher = null;
                    if (registry != null) {
                        String key = keyPrefix.concat("-visual-multiple");
                        PickMultipleContract contract = new PickMultipleContract(maxItems);
                        ResultListener listener = new ResultListener(this, 6);
                        ActivityResultLauncher registered = registry.register(key, contract, listener);
                        multipleLauncher = registered;
                    }
                    visualMultipleLauncher = multipleLauncher;
                    ActivityResultLauncher launcher = multipleLauncher;
                    if (launcher == null) {
                        throw new IllegalStateException("System picker is unavailable");
                    }
                    Object mimes = VisualMediaRequests.toMimeTypes(selectedType);
                    launcher.launch(mimes, null);
                    return cont.getResult();
                }
                int ordinal3 = kind.ordinal();
                MediaType selectedType;
                switch (ordinal3) {
                    case 0:
                        selectedType = mediaType;
                        break;
                    case 1:
                        selectedType = videoType;
                        break;
                    case 2:
                        throw new IllegalStateException("unreachable");
                    default:
                        throw new UnhandledBranchException(0);
                }
                ActivityResultLauncher visualSingle = visualSingleLauncher;
                if (visualSingle == null) {
                    throw new IllegalStateException("System picker is unavailable");
                }
                Object singleMimes = VisualMediaRequests.toMimeTypes(selectedType);
                visualSingle.launch(singleMimes, null);
                return cont.getResult();
            } catch (Throwable t) {
                exception = t;
            }

            // Cleared only if it still belongs to this call, so a continuation set elsewhere is
            // left alone.
            if (continuation == identity) {
                continuation = null;
            }
            pickerActive = false;
            ActivityResultLauncher visualMultiple = visualMultipleLauncher;
            if (visualMultiple != null) {
                visualMultiple.unregister();
            }
            visualMultipleLauncher = null;
            Object result = Result.Companion;
            // The pick fails with whatever was thrown, including IllegalStateException when no
            // picker is available.
            cont.resumeWith(new Failure(exception));
        }
        return cont.getResult();
    }
}
