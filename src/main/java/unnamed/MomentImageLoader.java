/*
 * Decodes a local image file into a Bitmap under pixel limits, reporting failures as
 * MomentImageDecodeException and non-images as UnsupportedMomentImageException. A bounds-only pass
 * first reads the type and size, and sources over 16,777,216 pixels are refused. The sample size
 * is chosen either to keep the decoded result within 8,388,608 pixels or, with maxDimension, to
 * bring the longer side close to that length. Android 9 and later decode through ImageDecoder with
 * a header listener; older versions use BitmapFactory with the computed inSampleSize.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.os.Build;

import java.io.File;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import java.io.IOException;
import java.util.List;

public abstract class MomentImageLoader {
   public static final CoroutineDispatcher DEFAULT_DISPATCHER;
   public static final List SCALE_FACTORS;
   public static final List EMPTY_SIZES;

   static {
      CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
      // Limiting the IO pool to parallelism 1 makes tasks on this dispatcher run one at a time.
      DEFAULT_DISPATCHER = Dispatchers.getIO().limitedParallelism(1, null);
      // Scale steps in descending order from 1.0 down to 0.3.
      SCALE_FACTORS = ob1.j(new Float[]{1.0F, 0.9F, 0.8F, 0.7F, 0.6F, 0.5F, 0.45F, 0.4F, 0.35F, 0.3F});
      EMPTY_SIZES = ob1.j(new Integer[]{});
   }

   public static final CoroutineDispatcher getDefaultDispatcher() {
      return DEFAULT_DISPATCHER;
   }

   public static final Bitmap decodeMomentImage(File file, Integer maxDimension) {
      try {
         try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decode: no pixels are allocated, only outWidth, outHeight and
            // outMimeType are filled.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            String outMimeType = options.outMimeType;
            // A null or non-image type from the header falls through to the file-type check at the
            // end.
            if (outMimeType != null && StringsKt.startsWith(outMimeType, "image/", false)) {
               int outWidth = options.outWidth;
               if (outWidth > 0) {
                  int outHeight = options.outHeight;
                  if (outHeight > 0) {
                     // The product is taken as a long so large sides cannot overflow int; for
                     // example, 5000 x 4000 = 20,000,000 exceeds 16,777,216 and is refused.
                     if ((long) outWidth * outHeight > 16777216L) {
                        throw new MomentImageDecodeException(new IOException("Moment image exceeds the source pixel limit"));
                     }
                     Ref.IntRef sampleSize = new Ref.IntRef();
                     sampleSize.element = 1;
                     // Only without maxDimension is the sample size fitted to the pixel budget
                     // here; with maxDimension it starts at 1.
                     if (maxDimension == null) {
                        // Doubles the sample size until the decoded pixel count fits the budget
                        while (true) {
                           long widthSpan = options.outWidth - 1L;
                           int current = sampleSize.element;
                           long divisor = current;
                           // (n - 1) / s + 1 is ceiling division, the decoded side at sample s;
                           // for example, 4000 x 3000 at s = 1 gives 12,000,000 > 8,388,608, while
                           // s = 2 gives 2000 x 1500 = 3,000,000, so the loop stops at 2.
                           long sampledWidth = widthSpan / divisor + 1L;
                           if (((options.outHeight - 1L) / divisor + 1L) * sampledWidth <= 8388608L) {
                              break;
                           }
                           sampleSize.element = current * 2;
                        }
                     }
                     if (Build.VERSION.SDK_INT >= 28) {
                        Bitmap decoded = ImageDecoder.decodeBitmap(ImageDecoder.createSource(file),
                                new MomentHeaderListener(maxDimension, sampleSize));
                        decoded.getClass();
                        return decoded;
                     }
                     // Doubles the sample while one more halving still keeps the longer side at or
                     // above maxDimension; for example, 4000 px with maxDimension 1000 passes at s
                     // = 1 (2000) and s = 2 (1000), fails at s = 4 (500), so it decodes at 4 to
                     // 1000 px.
                     while (maxDimension != null
                             && Math.max(options.outWidth, options.outHeight) / sampleSize.element / 2 >= maxDimension.intValue()) {
                        sampleSize.element *= 2;
                     }
                     String absolutePath = file.getAbsolutePath();
                     BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                     decodeOptions.inSampleSize = sampleSize.element;
                     decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                     Bitmap decoded = BitmapFactory.decodeFile(absolutePath, decodeOptions);
                     // BitmapFactory returns null instead of throwing when it cannot decode, so a
                     // null result becomes a decode exception.
                     if (decoded == null) {
                        throw new MomentImageDecodeException(null);
                     }
                     return decoded;
                  }
               }
               // Reached when the header reports an image type but a zero or negative width or
               // height.
               throw new MomentImageDecodeException(null);
            }
            // When the header gave no image type, the type guessed from the file decides: an image
            // type means a broken image, anything else an unsupported format.
            if (StringsKt.startsWith(FileMimeTypes.guess(file), "image/", false)) {
               throw new MomentImageDecodeException(null);
            }
            throw new UnsupportedMomentImageException("Unsupported moment image format");
         } catch (UnsupportedMomentImageException unsupported) {
            throw unsupported;
         } catch (MomentImageDecodeException failed) {
            throw failed;
         } catch (OutOfMemoryError e) {
            throw new MomentImageDecodeException(e);
         } catch (Exception e) {
            throw new MomentImageDecodeException(e);
         }
      } catch (Throwable thrown) {
         // Rethrows the already-typed Throwable without the method having to declare checked
         // exceptions.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * The unchecked generic cast lets any Throwable leave as it is; the RuntimeException return
    * type only lets callers write throw.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
