/*
 * Connects a suspending file-pick request to the AndroidX Activity Result API, for one or many
 * images, videos or documents. attachToContext finds the ActivityResultRegistry behind a Context
 * and registers the fixed launchers. pickFiles suspends the caller, stores its continuation and
 * launches the matching picker. deliverResult or cancelPending later resumes that continuation
 * with URIs or a failure. The continuation field and the pickerActive flag allow only one pick at
 * a time. Without a prior attachToContext every pickFiles call fails with "System picker is
 * unavailable".
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.ActivityResultRegistryOwner;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class FilePickerController {
    /**
     * Shared by all controllers, so each attachment gets a distinct key prefix; for example, the
     * third attachment in the process gets the prefix lito-web-upload-3.
     */
    public static final AtomicLong instanceCounter = new AtomicLong();
    public ActivityResultRegistry activityRegistry;
    /**
     * Continuation of the suspended pickFiles call. It is non-null while a pick is pending and is
     * cleared before it is resumed.
     */
    public CancellableContinuationImpl continuation;
    /**
     * Set just before a launch and cleared on delivery, cancellation or launch failure; checked
     * together with continuation to reject overlapping picks.
     */
    public boolean pickerActive;
    public String keyPrefix;
    /**
     * The single-visual and both document launchers are registered once per registry in
     * attachToContext. The multiple-visual launcher is registered per request, because its
     * contract takes maxItems.
     */
    public ActivityResultLauncher visualSingleLauncher;
    public ActivityResultLauncher visualMultipleLauncher;
    public ActivityResultLauncher documentSingleLauncher;
    public ActivityResultLauncher documentMultipleLauncher;

    /**
     * Walks the ContextWrapper chain through getBaseContext until it reaches an
     * ActivityResultRegistryOwner; if none is found, the registry stays null. Work is done only
     * when the registry changes: the old launchers are unregistered, a pending pick fails with
     * CANCELLED, and, for a non-null registry, three launchers are registered under a fresh
     * prefix. Calling again with the same registry does nothing, and a Context with no owner
     * detaches the controller.
     */
    public final void attachToContext(Context context) {
        Context ctx = context;
        // Throws NullPointerException for a null context.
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
        if (activityRegistry != registry) {
            cancelPending();
            if (registry != null) {
                activityRegistry = registry;
                long counterValue = instanceCounter.incrementAndGet();
                // Each launcher key appends a suffix to this prefix, for example
                // lito-web-upload-3-visual-single.
                String concatString = "lito-web-upload-" + counterValue;
                keyPrefix = concatString;

                String visualKey = keyPrefix.concat("-visual-single");
                ActivityResultLauncher visualSingle = registry.register(visualKey, new ActivityResultContracts.PickVisualMedia(), new PickerCallback(this, 0));
                visualSingleLauncher = visualSingle;

                String documentSingleKey = keyPrefix.concat("-document-single");
                ActivityResultLauncher documentSingle = registry.register(documentSingleKey, new ActivityResultContracts.OpenDocument(), new PickerCallback(this, 1));
                documentSingleLauncher = documentSingle;

                String documentMultipleKey = keyPrefix.concat("-document-multiple");
                ActivityResultLauncher documentMultiple = registry.register(documentMultipleKey, new ActivityResultContracts.OpenMultipleDocuments(), new PickerCallback(this, 2));
                documentMultipleLauncher = documentMultiple;
            }
        }
    }

    /**
     * Completes a pending pick successfully. The list goes straight to resumeWith, because a
     * successful Kotlin Result is represented by the value itself. Only the per-request
     * multiple-visual launcher is unregistered; the fixed launchers stay registered for later
     * picks. With no pending continuation, the URIs are dropped.
     */
    public final void deliverResult(List uris) {
        CancellableContinuationImpl active = continuation;
        continuation = null;
        pickerActive = false;
        ActivityResultLauncher visualMultiple = visualMultipleLauncher;
        if (visualMultiple != null) {
            visualMultiple.unregister();
        }
        visualMultipleLauncher = null;
        if (active != null) {
            // Throws NullPointerException for a null list, but only when a pick is pending.
            uris.getClass();
            CancellableContinuationImpl cont = active;
            Object result = Result.Companion;
            cont.resumeWith(uris);
        }
    }

    /**
     * Undoes everything attachToContext set up. All four launchers are unregistered and nulled,
     * the registry is forgotten, and a pending pick fails with BridgeException CANCELLED. A later
     * pickFiles needs a new attachToContext before any picker can launch.
     */
    public final void cancelPending() {
        CancellableContinuationImpl active = continuation;
        // The continuation is detached before it is resumed, so no other path can resume it again.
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
            BridgeException exception = new BridgeException("CANCELLED", "Web page is not active");
            CancellableContinuationImpl cont = active;
            Object result = Result.Companion;
            cont.resumeWith(ResultKt.createFailure(exception));
        }
    }

    /**
     * Suspends until the pick completes or fails, normally returning the coroutine-suspended
     * marker. A call made while a pick is pending or pickerActive is set fails at once with
     * BridgeException BUSY. Any exception thrown while choosing or launching a picker is caught,
     * the pending state is undone, and the continuation fails with that exception.
     */
    public final Object pickFiles(PickRequest request, Continuation<? super List<android.net.Uri>> continuation2) {
        // Resume mode 1 together with initCancellability makes the wait cancellable, so cancelling
        // the caller's coroutine runs the handler registered below.
        CancellableContinuationImpl cont = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation2), 1);
        cont.initCancellability();
        boolean isActive = continuation == null && !pickerActive;
        if (!isActive) {
            Object result = Result.Companion;
            // cont is already resumed with a failure here, so getResult at the end throws this
            // BridgeException to the caller instead of suspending.
            BridgeException exception = new BridgeException("BUSY", "A file picker is already active");
            cont.resumeWith(ResultKt.createFailure(exception));
        } else {
            CancellableContinuationImpl identity = cont;
            continuation = identity;

            CancelHandler handler = new CancelHandler(22, this, identity);
            cont.invokeOnCancellation(handler);

            int maxItems = request.maxItems;
            UploadType kind = request.kind;
            String[] mimeTypes;
            int ordinal = kind.ordinal();
            // Chooses the MIME filter: image and video use a fixed wildcard, and documents use the
            // request's types, or every type when that list is empty.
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
                        // For example, the types application/pdf and text/plain become a
                        // two-element array handed to the document launcher.
                        mimes = reqMimeTypes.toArray(new String[0]);
                    }
                    mimeTypes = mimes;
                    break;
                default:
                    ErrorLogger.reportUnreachable();
                    return null;
            }

            Throwable exception;
            try {
                // From here on, any exception reaches the catch block, which clears this flag
                // again.
                pickerActive = true;
                int ordinal2 = kind.ordinal();
                boolean imageOrVideo = ordinal2 == 0 || ordinal2 == 1;
                if (!imageOrVideo) {
                    if (ordinal2 != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // Exactly 1 uses OpenDocument; any other value, including 0, uses
                    // OpenMultipleDocuments, which takes no limit, so maxItems is not passed on.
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
                    // The document launchers are null only when no registry is attached, so this
                    // check turns a launch that did nothing into a failure.
                    if (activityRegistry == null) {
                        throw new IllegalStateException("System picker is unavailable");
                    }
                    // Normally returns the suspended marker, and the URIs arrive later through the
                    // registered callback.
                    return cont.getResult();
                }
                ActivityResultContracts.PickVisualMedia.VisualMediaType mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
                ActivityResultContracts.PickVisualMedia.VisualMediaType videoType = ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE;
                // Multiple images or videos: a fresh launcher is registered for each request with
                // maxItems in its contract. deliverResult, cancelPending or the catch block
                // unregisters it afterwards.
                if (maxItems != 1) {
                    ActivityResultContracts.PickVisualMedia.VisualMediaType selectedType = mediaType;
                    // Any kind other than UploadType.IMAGE picks videos only.
                    if (kind != UploadType.IMAGE) selectedType = videoType;
                    ActivityResultRegistry registry = activityRegistry;
                    ActivityResultLauncher multipleLauncher = null;
                    if (registry != null) {
                        String key = keyPrefix.concat("-visual-multiple");
                        ActivityResultContracts.PickMultipleVisualMedia contract = new ActivityResultContracts.PickMultipleVisualMedia(maxItems);
                        ResultListener listener = new ResultListener(this, 6);
                        ActivityResultLauncher registered = registry.register(key, contract, listener);
                        multipleLauncher = registered;
                    }
                    visualMultipleLauncher = multipleLauncher;
                    ActivityResultLauncher launcher = multipleLauncher;
                    if (launcher == null) {
                        throw new IllegalStateException("System picker is unavailable");
                    }
                    Object mimes = new PickVisualMediaRequest.Builder().setMediaType(selectedType).build();
                    launcher.launch(mimes, null);
                    return cont.getResult();
                }
                // Single image or video through the launcher registered in attachToContext. The
                // document kind returned earlier and never reaches this switch.
                int ordinal3 = kind.ordinal();
                ActivityResultContracts.PickVisualMedia.VisualMediaType selectedType;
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
                        throw new NoWhenBranchMatchedException();
                }
                ActivityResultLauncher visualSingle = visualSingleLauncher;
                if (visualSingle == null) {
                    throw new IllegalStateException("System picker is unavailable");
                }
                Object singleMimes = new PickVisualMediaRequest.Builder().setMediaType(selectedType).build();
                visualSingle.launch(singleMimes, null);
                return cont.getResult();
            } catch (Throwable t) {
                exception = t;
            }

            // Clears the stored continuation only if it still belongs to this call, so a
            // continuation stored by another path is left intact.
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
            // getResult below then throws this exception instead of suspending.
            cont.resumeWith(ResultKt.createFailure(exception));
        }
        return cont.getResult();
    }
}
