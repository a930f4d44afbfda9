/*
 * One suspend lambda serves five file jobs, chosen by state. State 0 calls
 * MomentImageLoader.decodeMomentImage with 200 and recycles the result. State 1 loads a PAG file,
 * state 2 reads image dimensions with EXIF rotation applied, state 3 wraps the file in a
 * FileSource, and any other state checks that the file is readable and not empty. create copies
 * the file and state into a fresh instance, and invoke builds that instance and runs invokeSuspend
 * at once with Unit. No branch suspends, so each one returns its value directly, and checked
 * exceptions are rethrown without wrapping.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.File;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

import org.libpag.PAGFile;

public final class FileDecodeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the job in invokeSuspend. Any value other than 0 to 3 runs the readable-file check.
     */
    public final int state;
    public final File file;

    public FileDecodeCoroutine(File file, Continuation continuation, int state) {
        // Arity 2 matches Function2, whose arguments are the scope and the continuation.
        super(2, continuation);
        this.state = state;
        this.file = file;
    }


    @Override
    public final Continuation create(Object value, Continuation continuation) {
        File file = this.file;
        switch (state) {
            case 0:
                return new FileDecodeCoroutine(file, continuation, 0);
            case 1:
                return new FileDecodeCoroutine(file, continuation, 1);
            case 2:
                return new FileDecodeCoroutine(file, continuation, 2);
            case 3:
                return new FileDecodeCoroutine(file, continuation, 3);
            default:
                return new FileDecodeCoroutine(file, continuation, 4);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        switch (state) {
            case 0:
                return ((FileDecodeCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((FileDecodeCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((FileDecodeCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((FileDecodeCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((FileDecodeCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }

    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Any throwable goes to the catch, including an IOException from reading EXIF, and is
        // rethrown unchanged.
        try {
            Object value;
            int state = this.state;
            File file = this.file;

            switch (state) {
                case 0:
                    if (IntrinsicsKt.getCOROUTINE_SUSPENDED() == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    }

                    AppUtils2.throwIfFailed(result);
                    MomentImageLoader.decodeMomentImage(file, new Integer(200)).recycle();
                    return Unit.INSTANCE;
                case 1:
                    if (IntrinsicsKt.getCOROUTINE_SUSPENDED() == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    }

                    AppUtils2.throwIfFailed(result);
                    // A null from PAGFile.Load is logged and returned as null rather than thrown.
                    PAGFile pagFile = PAGFile.Load(file.getAbsolutePath());
                    if (pagFile == null) {
                        Logger2.error("Unable to decode PAG resource");
                        value = null;
                    } else {
                        value = pagFile;
                    }

                    return value;
                case 2:
                    if (IntrinsicsKt.getCOROUTINE_SUSPENDED() == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    }

                    AppUtils2.throwIfFailed(result);
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // A bounds-only decode fills outWidth and outHeight without allocating pixels.
                    // If the file cannot be decoded they stay non-positive, and the check below
                    // catches that.
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
                    if (opts.outWidth > 0 && opts.outHeight > 0) {
                        // Orientations 5-8 are rotated by 90 degrees, so width and height swap.
                        switch (new ExifInterface(file.getAbsolutePath()).getAttributeInt("Orientation", 1)) {
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                                // Example: a stored 4000x3000 image with orientation 6 yields
                                // Pair(3000, 4000), the width and height as displayed.
                                Integer first = new Integer(opts.outHeight);
                                Integer second = new Integer(opts.outWidth);
                                value = new Pair(first, second);
                                break;
                            // Orientation 1, which is also the value when the tag is missing, and
                            // values 2 to 4 keep the stored order.
                            default:
                                first = new Integer(opts.outWidth);
                                second = new Integer(opts.outHeight);
                                value = new Pair(first, second);
                        }
                    } else {
                        Logger2.error("Unable to read uploaded image dimensions");
                        value = null;
                    }

                    return value;
                case 3:
                    if (IntrinsicsKt.getCOROUTINE_SUSPENDED() == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    }

                    AppUtils2.throwIfFailed(result);
                    return new FileSource(file, SuspendUtils.describeFile(file), false);
                default:
                    if (IntrinsicsKt.getCOROUTINE_SUSPENDED() == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    }

                    AppUtils2.throwIfFailed(result);
                    // A missing file, a directory, an unreadable file or a zero-length file fails
                    // with PROCESSING_FAILED. Only a readable file with content returns Unit.
                    if (file.isFile() && file.canRead() && file.length() != 0L) {
                        return Unit.INSTANCE;
                    } else {
                        throw new BridgeException("PROCESSING_FAILED", "Cannot read the confirmed photo");
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally. Writing throw here lets the catch end without a
            // return value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is,
        // checked or not.
        throw (T) thrown;
    }
}
