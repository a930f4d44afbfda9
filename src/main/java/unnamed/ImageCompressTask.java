/*
 * One suspend lambda class that runs one of three bodies, chosen by variant. Variant 0 cancels
 * idle work and adds or removes a Signal message. Variant 1 emits a KeySet's four values to a flow
 * collector and can clear stored keys. Any other variant reads EXIF, downsamples, rotates, scales
 * and JPEG-compresses an image file into a new file, then returns a LoadResult. The coroutine
 * machinery calls invoke, which builds a fresh copy through create and runs invokeSuspend; the
 * flags and the input, settings and subject fields mean different things in each variant.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageCompressTask extends SuspendLambda implements Function2 {
    /**
     * Selects the body in create, invoke and invokeSuspend: 0, 1, or any other value for image
     * compression.
     */
    public final int variant;
    public final boolean primaryFlag;
    public final Object input;
    public final Object settings;
    public final boolean secondaryFlag;
    /**
     * Not final, because variant 1 gets its flow collector here from create after construction.
     */
    public Object subject;

    public ImageCompressTask(boolean primaryFlag, Object subject, Object input, boolean secondaryFlag, Object settings, Continuation2 continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.primaryFlag = primaryFlag;
        this.subject = subject;
        this.input = input;
        this.secondaryFlag = secondaryFlag;
        this.settings = settings;
    }

    /**
     * Constructor for variant 1; subject stays null until create stores the incoming collector in
     * it.
     */
    public ImageCompressTask(boolean primaryFlag, TokenStore tokenStore, KeySet keySet, boolean secondaryFlag, Continuation2 continuation) {
        super(2, continuation);
        this.variant = 1;
        this.primaryFlag = primaryFlag;
        this.input = tokenStore;
        this.settings = keySet;
        this.secondaryFlag = secondaryFlag;
    }

    /**
     * Copies the captured flags, input and settings into a new instance bound to continuation, so
     * each run has its own state. Only variant 1 uses value, storing it as subject; variants 0 and
     * 2 carry over their existing subject.
     */
    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        int variant = this.variant;
        Object settings = this.settings;
        Object input = this.input;
        switch (variant) {
            case 0:
                return new ImageCompressTask(this.primaryFlag, (IdleRecommendViewModel) this.subject, (IdleState) input, this.secondaryFlag, (MessageSender) settings, continuation, 0);
            case 1:
                ImageCompressTask imageCompressTask = new ImageCompressTask(this.primaryFlag, (TokenStore) input, (KeySet) settings, this.secondaryFlag, continuation);
                imageCompressTask.subject = value;
                return imageCompressTask;
            default:
                return new ImageCompressTask(this.primaryFlag, (ImageUploader) this.subject, (File) input, this.secondaryFlag, (LaunchParams) settings, continuation, 2);
        }
    }

    /**
     * Casts value to the type each variant expects (CoroutineScope or MutableFlowCollector), then
     * runs the body on a new instance with Unit as the starting result.
     */
    @Override
    public final Object invoke(Object value, Object continuation) {
        switch (variant) {
            case 0:
                return ((ImageCompressTask) create((CoroutineScope) value, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ImageCompressTask) create((MutableFlowCollector) value, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ImageCompressTask) create((CoroutineScope) value, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            int variant = this.variant;
            Object input = this.input;
            boolean secondaryFlag = this.secondaryFlag;
            boolean primaryFlag = this.primaryFlag;
            Object settings = this.settings;
            switch (variant) {
                case 0: {
                    MessageSender messageSender = (MessageSender) settings;
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // throwOnFailure rethrows when the incoming result carries a failure, before
                    // any work runs.
                    kotlin.ResultKt.throwOnFailure(result);
                    // With primaryFlag set, idle work is cancelled on the view model when one is
                    // present.
                    if (primaryFlag) {
                        IdleRecommendViewModel idleRecommendViewModel = (IdleRecommendViewModel) this.subject;
                        if (idleRecommendViewModel != null) {
                            idleRecommendViewModel.cancelIdle();
                        }
                    }
                    boolean hasResult = ((IdleState) input).result != null;
                    Signal signal = Signal.INSTANCE;
                    // The Signal is added only when the idle state has a result, secondaryFlag is
                    // set and primaryFlag is clear. Every other combination removes it, so
                    // primaryFlag true always removes it.
                    if (hasResult && secondaryFlag && !primaryFlag) {
                        messageSender.addMessage(signal);
                    } else {
                        messageSender.removeMessage(signal);
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    MutableFlowCollector flowCollector = (MutableFlowCollector) this.subject;
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    kotlin.ResultKt.throwOnFailure(result);
                    // Emits the four key values in a fixed order: endpoint, key id, public key
                    // PEM, then expiry.
                    if (primaryFlag) {
                        KeySet keySet = (KeySet) settings;
                        PrefKey prefKey = TokenStore.endpointKey;
                        flowCollector.emit(keySet.endpoint);
                        flowCollector.emit(keySet.kid);
                        flowCollector.emit(keySet.publicKeyPem);
                        flowCollector.emit(keySet.expiresAt);
                    }
                    // When both flags are set, this runs after the emits, so the values go out
                    // first and TokenStore.clearKeys runs afterwards.
                    if (secondaryFlag) {
                        TokenStore.clearKeys(flowCollector);
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    LaunchParams launchParams = (LaunchParams) settings;
                    File file = (File) input;
                    ImageUploader imageUploader = (ImageUploader) this.subject;
                    Context context = (Context) imageUploader.context;
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    kotlin.ResultKt.throwOnFailure(result);
                    // Set only after scaling finishes, so the catch below can recycle the final
                    // bitmap when a later step fails.
                    Bitmap bitmap = null;
                    try {
                        ExifInfo exifInfo;
                        // EXIF is read only with primaryFlag. A stream that cannot be opened, an
                        // ExifInterface that cannot be built, or a mapping error is logged and
                        // leaves exifInfo null instead of failing the task.
                        if (primaryFlag) {
                            try {
                                Uri uri = Uri.fromFile(file);
                                ExifInterface exifInterface;
                                try {
                                    InputStream openInputStream = context.getContentResolver().openInputStream(uri);
                                    if (openInputStream != null) {
                                        try {
                                            // The stream is closed in finally, right after
                                            // ExifInterface has read the metadata from it.
                                            exifInterface = new ExifInterface(openInputStream);
                                        } finally {
                                            openInputStream.close();
                                        }
                                    } else {
                                        AppLog.log("Failed to open InputStream for URI");
                                        exifInterface = null;
                                    }
                                } catch (Exception createError) {
                                    LogSink logSink = AppLog.sink;
                                    AppLog.log("Failed to create ExifInterface: ".concat(createError.getClass().getSimpleName()));
                                    exifInterface = null;
                                }
                                exifInfo = exifInterface == null ? null : ExifMapper.toExifInfo(exifInterface);
                                // With secondaryFlag set, the mapped info is replaced by the
                                // result of ExifInfo.copy().
                                if (secondaryFlag && exifInfo != null) {
                                    exifInfo = exifInfo.copy();
                                }
                            } catch (Exception extractError) {
                                LogSink logSink = AppLog.sink;
                                AppLog.log("Failed to extract EXIF: " + extractError.getMessage());
                                exifInfo = null;
                            }
                        } else {
                            exifInfo = null;
                        }
                        // Devices with at least 4 GB of RAM decode in ARGB_8888 with a larger target size.
                        boolean highMemoryRam;
                        // Memory is checked only on API 26 and above; older devices always take
                        // the low-memory path.
                        if (Build.VERSION.SDK_INT >= 26) {
                            try {
                                Object systemService = context.getSystemService("activity");
                                ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
                                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                                if (activityManager != null) {
                                    activityManager.getMemoryInfo(memoryInfo);
                                }
                                long totalMem = memoryInfo.totalMem;
                                // An unknown total (zero or negative), or any exception while
                                // querying, falls back to AppUtils3.isSocHardware().
                                if (totalMem <= 0L) {
                                    highMemoryRam = AppUtils3.isSocHardware();
                                } else {
                                    // Integer division by one GiB truncates. 6,000,000,000 bytes
                                    // gives 5 and counts as high memory, while 4,000,000,000 bytes
                                    // gives 3 and does not.
                                    highMemoryRam = totalMem / 1073741824L >= 4L;
                                }
                            } catch (Exception ignored) {
                                highMemoryRam = AppUtils3.isSocHardware();
                            }
                        } else {
                            highMemoryRam = false;
                        }
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = highMemoryRam ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
                        // The first pass decodes bounds only, which fills outWidth and outHeight
                        // without allocating pixels.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                        int outWidth = options.outWidth;
                        int outHeight = options.outHeight;
                        int targetSize = highMemoryRam ? 2048 : 1024;
                        int sampleSize = 1;
                        // Doubles the sample size while halving again would still keep the longer
                        // side at or above the target. For a 4000-pixel side, target 1024 stops at
                        // 2 (4000/4 = 1000 < 1024), and target 2048 stays at 1 (4000/2 = 2000 <
                        // 2048). Unknown bounds keep the size at 1.
                        if (outWidth > 0 && outHeight > 0) {
                            int max = Math.max(outWidth, outHeight);
                            while (max / (sampleSize * 2) >= targetSize) {
                                sampleSize *= 2;
                            }
                        }
                        options.inSampleSize = sampleSize;
                        options.inJustDecodeBounds = false;
                        // The second pass decodes pixels at the chosen sample size; a null result
                        // raises ImageCompressionException.
                        Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                        if (decoded == null) {
                            throw new ImageCompressionException(4, "Failed to decode captured image.", null);
                        }
                        Bitmap rotated = ImageUploader.applyExifRotation(decoded, file);
                        // applyExifRotation may return the same bitmap, so the decoded original is
                        // recycled only when a new one came back.
                        if (rotated != decoded) {
                            decoded.recycle();
                        }
                        Bitmap scaled;
                        // maxDimension caps the longer side and keeps the aspect ratio. For
                        // example, 2000x1500 with a cap of 1280 gives f = 0.64 and 1280x960.
                        // Without launchParams the image is not scaled.
                        if (launchParams != null) {
                            int maxDimension = launchParams.maxDimension();
                            int max = Math.max(rotated.getWidth(), rotated.getHeight());
                            if (max <= maxDimension) {
                                scaled = rotated;
                            } else {
                                float f = (float) maxDimension / max;
                                scaled = Bitmap.createScaledBitmap(rotated, (int) (rotated.getWidth() * f), (int) (rotated.getHeight() * f), true);
                                if (scaled != rotated) {
                                    rotated.recycle();
                                }
                            }
                        } else {
                            scaled = rotated;
                        }
                        if (scaled != rotated) {
                            rotated.recycle();
                        }
                        bitmap = scaled;
                        int quality;
                        // Quality is set by launchParams.ordinal(): 0 gives 85, 1 gives 70, 2
                        // gives 50, and any other value throws UnhandledBranchException. No
                        // launchParams means 100.
                        if (launchParams != null) {
                            int ordinal = launchParams.ordinal();
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 2) {
                                        throw new UnhandledBranchException(0);
                                    }
                                    quality = 50;
                                } else {
                                    quality = 70;
                                }
                            } else {
                                quality = 85;
                            }
                        } else {
                            quality = 100;
                        }
                        // Writes the JPEG to a new file from the uploader's factory. If compress
                        // throws, the stream is closed with that error kept as suppressed, and the
                        // original error is rethrown.
                        File outputFile = ((ImageFileFactory) imageUploader.tempImageFile).createImageFile();
                        FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
                        try {
                            scaled.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream);
                        } catch (Throwable compressError) {
                            CloseUtil.closeSuppressed(fileOutputStream, compressError);
                            throw compressError;
                        }
                        fileOutputStream.close();
                        String uriString = Uri.fromFile(outputFile).toString();
                        // The result carries the output file's URI, the final width and height,
                        // the file name and byte length, and the EXIF info when it was read.
                        LoadResult loadResult = new LoadResult(uriString, new Integer(scaled.getWidth()), new Integer(scaled.getHeight()), outputFile.getName(), new Long(outputFile.length()), exifInfo, 32);
                        // The bitmap is recycled and the source file deleted only after the result
                        // is built, so the input file is removed only on this success path.
                        scaled.recycle();
                        file.delete();
                        return loadResult;
                    } catch (Exception e) {
                        // Any exception in the pipeline recycles the final bitmap if one exists,
                        // then is rethrown as an ImageCompressionException with the original
                        // message appended and the exception as its cause.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                        String message = TextConcat.concat("Failed to process image: ", e.getMessage());
                        throw new ImageCompressionException(4, message, e);
                    }
                }
            }
        } catch (Throwable thrown) {
            // Passes every throwable through unchanged, checked ones included, without wrapping
            // it.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
