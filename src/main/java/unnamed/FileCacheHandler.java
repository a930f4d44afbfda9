/*
 * Callback for a photo-picker view model whose behaviour is chosen by kind: 0 delivers a finished
 * crop result and hides the crop step, 1 handles a capture activity result, 2 handles a permission
 * answer, and any other value handles a picked image by delivering it directly or queuing it for
 * cropping. All branches act on the shared state of the owning FileCacheViewModel and return Unit.
 */
package unnamed;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FileCacheHandler implements Function1 {
    public final int kind;
    public final FileCacheViewModel owner;

    /**
     * kind selects the branch of invoke; every value other than 0, 1 and 2 falls to the default
     * branch.
     */
    public FileCacheHandler(FileCacheViewModel fileCacheViewModel, int kind) {
        this.kind = kind;
        this.owner = fileCacheViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean direct = false;
        FileCacheViewModel fileCacheViewModel = this.owner;
        switch (this.kind) {
            case 0:
                LoadResult loadResult = (LoadResult) obj;
                // getClass() on a null result throws NullPointerException before any callback
                // runs.
                loadResult.getClass();
                fileCacheViewModel.pickerConfig.onPhotoCaptured.invoke(loadResult);
                // Clearing showCrop and pendingCrop undoes what the default branch sets when it
                // queues an image for cropping.
                fileCacheViewModel.showCrop.setValue(Boolean.FALSE);
                fileCacheViewModel.pendingCrop.setValue(null);
                return Unit.INSTANCE;
            case 1:
                z8 activityResult = (z8) obj;
                activityResult.getClass();
                // -1 is the "OK" result code
                boolean resultOk = activityResult.a == -1;
                PendingCapture capture = fileCacheViewModel.pendingCapture;
                File file = capture.file;
                // Follow-up work runs only when the pending capture has its file, handler and
                // callback all set; otherwise only the dismiss check below applies.
                if (file != null) {
                    FileCacheHandler handler = capture.handler;
                    if (handler != null) {
                        Function1 callback = capture.callback;
                        if (callback != null) {
                            if (!resultOk) {
                                // On a non-OK result the file is deleted and detached from the
                                // capture so a later result cannot pick it up.
                                file.delete();
                                capture.file = null;
                            } else {
                                qfb.C(fileCacheViewModel.scope, null, null, new lk(capture, file, handler, callback, null), 3);
                            }
                        }
                    }
                }
                // onDismiss fires for any non-OK result, even when no capture was pending.
                if (!resultOk) {
                    fileCacheViewModel.pickerConfig.onDismiss.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                // A granted answer only sets permissionGranted to true; this handler never sets it
                // back to false.
                if (booleanValue) {
                    fileCacheViewModel.permissionGranted.setValue(Boolean.TRUE);
                } else {
                    qfb.C(fileCacheViewModel.scope, null, null, new ws6(fileCacheViewModel, null, 0), 3);
                }
                return Unit.INSTANCE;
            default:
                LoadResult pickedResult = (LoadResult) obj;
                pickedResult.getClass();
                // The image goes straight to onPhotoCaptured only when cropping is off in both
                // cropOptions and pickerConfig; either flag alone routes it to the crop step.
                if (!fileCacheViewModel.cropOptions.cropConfig.enabled && !fileCacheViewModel.pickerConfig.enableCrop) {
                    direct = true;
                }
                ImagePicker pickerConfig = fileCacheViewModel.pickerConfig;
                if (direct) {
                    pickerConfig.onPhotoCaptured.invoke(pickedResult);
                } else {
                    pickerConfig.onCropPending.invoke();
                    fileCacheViewModel.pendingCrop.setValue(pickedResult);
                    fileCacheViewModel.showCrop.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
        }
    }
}
