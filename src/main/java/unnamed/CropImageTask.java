/*
 * Decodes the image behind the source uri, turns it upright by its EXIF orientation, applies the
 * extra rotation, maps the on-screen crop rectangle into bitmap pixels, optionally makes the crop
 * circular, and writes it as a PNG into the cache directory. The uri is opened twice: once for
 * pixels and once for EXIF. Files the cache filter accepts are deleted before each write. The
 * result is a new LoadResult describing the written file. If nothing decodes, or any exception
 * occurs, the unchanged source is returned instead. As a coroutine, create copies every captured
 * value into a fresh instance and invoke runs it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.compose.ui.geometry.Rect;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine that applies the EXIF orientation and the rotation to the image at
 * the source uri, crops it to the crop rectangle and writes the result as a PNG
 * into the cache directory.
 */
public final class CropImageTask extends hq8 implements Function2 {
   public final Rect cropRect;
   public final boolean circular;
   public final float rotationDegrees;
   /**
    * Two floats packed into one long: the display width's bits sit in the upper 32 bits and the
    * height's bits in the lower 32, as unpacked below.
    */
   public final long targetSize;
   public final LoadResult source;
   /**
    * Zoom factor applied to the fitted image size before the crop rectangle is mapped.
    */
   public final float scale;
   public final Context context;

   public CropImageTask(Context context, LoadResult source, float rotationDegrees,
         long targetSize, float scale, Rect cropRect, boolean circular,
         Continuation completion) {
      super(2, completion);
      this.context = context;
      this.source = source;
      this.rotationDegrees = rotationDegrees;
      this.targetSize = targetSize;
      this.scale = scale;
      this.cropRect = cropRect;
      this.circular = circular;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
      AppUtils2.throwIfFailed(result);

      try {
         Context context = this.context;
         Bitmap decoded = null;
         Bitmap bitmap = null;
         // This stream is consumed by decoding; a null stream or an undecodable image leaves
         // bitmap null, which ends in returning the source.
         InputStream firstStream = context.getContentResolver().openInputStream(Uri.parse(this.source.uri));
         if (firstStream != null) {
            try {
               bitmap = BitmapFactory.decodeStream(firstStream);
            } catch (Throwable firstError) {
               // The stream is closed before rethrowing, so the error reaches the outer catch,
               // which returns the source.
               AppCoreUtils.closeSuppressed(firstStream, firstError);
               throw firstError;
            }
            firstStream.close();
         }

         if (bitmap != null) {
            int orientation = 1;
            try {
               // A fresh stream is needed because the first was read to the end; any failure here
               // is swallowed and orientation stays at 1.
               InputStream secondStream = context.getContentResolver().openInputStream(Uri.parse(this.source.uri));
               if (secondStream != null) {
                  int exifOrientation;
                  try {
                     exifOrientation = (new ExifInterface(secondStream)).getAttributeInt("Orientation", 1);
                  } catch (Throwable secondError) {
                     AppCoreUtils.closeSuppressed(secondStream, secondError);
                     throw secondError;
                  }
                  secondStream.close();
                  orientation = exifOrientation;
               }
            } catch (Exception ignored) {
               // an unreadable orientation leaves the image as decoded
            }

            Matrix matrix = new Matrix();
            // Each EXIF orientation value becomes a flip, a rotation or both. Values 1 and
            // anything unlisted leave the matrix as identity. For example, 6 rotates by 90
            // degrees.
            switch(orientation) {
            case 2:
               matrix.postScale(-1.0F, 1.0F);
               break;
            case 3:
               matrix.postRotate(180.0F);
               break;
            case 4:
               matrix.postScale(1.0F, -1.0F);
               break;
            case 5:
               matrix.postRotate(90.0F);
               matrix.postScale(-1.0F, 1.0F);
               break;
            case 6:
               matrix.postRotate(90.0F);
               break;
            case 7:
               matrix.postRotate(270.0F);
               matrix.postScale(-1.0F, 1.0F);
               break;
            case 8:
               matrix.postRotate(270.0F);
            }

            // A copy is made only when a transform exists; the original is then recycled, since
            // only the copy is used later.
            if (!matrix.isIdentity()) {
               decoded = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
               bitmap.recycle();
            } else {
               decoded = bitmap;
            }
         }

         if (decoded == null) {
            return this.source;
         } else {
            float rotation = this.rotationDegrees;
            // Zero skips the copy. A non-right angle enlarges the bounds: a 100x100 image at 45
            // degrees becomes about 142x142, and that affects the fit below.
            if (rotation != 0.0F) {
               Matrix rot = new Matrix();
               rot.postRotate(rotation);
               Bitmap rotated =
                     Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), rot, true);
               decoded.recycle();
               decoded = rotated;
            }

            // fit the image into the target size, keeping its aspect ratio
            float imageRatio = (float) decoded.getWidth() / decoded.getHeight();
            int targetWidthBits = (int) (this.targetSize >> 32);
            float targetWidth = Float.intBitsToFloat(targetWidthBits);
            int targetHeightBits = (int) (this.targetSize & 4294967295L);
            float fittedWidth;
            float fittedHeight;
            // A 400x200 image (ratio 2) in a 300x300 target (ratio 1) is wider, so it fits to
            // 300x150. A 200x400 image instead fits to 150x300.
            if (imageRatio > targetWidth / Float.intBitsToFloat(targetHeightBits)) {
               fittedWidth = Float.intBitsToFloat(targetWidthBits);
               fittedHeight = fittedWidth / imageRatio;
            } else {
               fittedHeight = Float.intBitsToFloat(targetHeightBits);
               fittedWidth = imageRatio * fittedHeight;
            }

            float scaledWidth = fittedWidth * this.scale;
            float scaledHeight = fittedHeight * this.scale;
            long imageSize =
                  (long) Float.floatToRawIntBits(scaledWidth) << 32 | Float.floatToRawIntBits(scaledHeight) & 4294967295L;
            // The offset centres the scaled image in the target. A 300x300 target holding a
            // 600x300 scaled image gives an offset of (-150, 0).
            float offsetX = (Float.intBitsToFloat(targetWidthBits) - scaledWidth) / 2.0F;
            float offsetY = (Float.intBitsToFloat(targetHeightBits) - scaledHeight) / 2.0F;
            long offset = (long) Float.floatToRawIntBits(offsetX) << 32 | Float.floatToRawIntBits(offsetY) & 4294967295L;

            // map the crop rectangle from display space into bitmap pixels
            float cropLeft = this.cropRect.getLeft() - Float.intBitsToFloat((int) (offset >> 32));
            float cropTop = this.cropRect.getTop() - Float.intBitsToFloat((int) (offset & 4294967295L));
            float cropRight = this.cropRect.getRight() - Float.intBitsToFloat((int) (offset >> 32));
            float cropBottom = this.cropRect.getBottom() - Float.intBitsToFloat((int) (offset & 4294967295L));
            // These are pixels per display unit. A 400-pixel-wide bitmap shown 600 wide gives
            // 0.667, so a crop left edge of 0 with offset -150 becomes 150, which is pixel column
            // 100.
            float scaleX = decoded.getWidth() / Float.intBitsToFloat((int) (imageSize >> 32));
            float scaleY = decoded.getHeight() / Float.intBitsToFloat((int) (imageSize & 4294967295L));
            int x = (int) (cropLeft * scaleX);
            // A crop that starts left of the image is clamped to column 0; y is clamped the same
            // way below.
            if (x < 0) {
               x = 0;
            }

            int y = (int) (cropTop * scaleY);
            if (y < 0) {
               y = 0;
            }

            // The width is capped at the pixels remaining right of x, so the region stays inside
            // the bitmap. A width of zero or less makes createBitmap throw, which ends in
            // returning the source.
            int sizedW = (int) ((cropRight - cropLeft) * scaleX);
            int left = decoded.getWidth() - x;
            int horizontal = sizedW;
            if (sizedW > left) {
               horizontal = left;
            }

            int sizedH = (int) ((cropBottom - cropTop) * scaleY);
            left = decoded.getHeight() - y;
            int vertical = sizedH;
            if (sizedH > left) {
               vertical = left;
            }

            Bitmap cropped = Bitmap.createBitmap(decoded, x, y, horizontal, vertical);
            // createBitmap can hand back the same object when the region covers the whole bitmap,
            // so only a distinct source is recycled.
            if (cropped != decoded) {
               decoded.recycle();
            }
            if (this.circular) {
               Bitmap circled = AppCoreUtils.toCircleBitmap(cropped);
               cropped.recycle();
               decoded = circled;
            } else {
               decoded = cropped;
            }

            // The size is read now because the finally block below recycles the bitmap.
            int outWidth = decoded.getWidth();
            int outHeight = decoded.getHeight();
            File[] oldFiles = context.getCacheDir().listFiles(new CacheFileFilter(0));
            // A null listing, as on an I/O error, just skips the deletion.
            if (oldFiles != null) {
               int count = oldFiles.length;

               for (int index = 0; index < count; ++index) {
                  oldFiles[index].delete();
               }
            }

            // The millisecond timestamp gives each crop a new file name.
            File outFile = new File(context.getCacheDir(), "cropped_image_" + System.currentTimeMillis() + ".png");

            try {
               FileOutputStream out = new FileOutputStream(outFile);

               try {
                  // PNG is lossless, so the quality argument of 100 has no effect.
                  decoded.compress(Bitmap.CompressFormat.PNG, 100, out);
               } catch (Throwable writeError) {
                  AppCoreUtils.closeSuppressed(out, writeError);
                  throw writeError;
               }
               out.close();
            } finally {
               // The bitmap is recycled even when writing fails; the exception still propagates to
               // the outer catch.
               decoded.recycle();
            }

            // The length is read after the stream is closed, so it covers the whole written file.
            long length = outFile.length();
            return new LoadResult(outFile.getAbsolutePath(), outWidth, outHeight, outFile.getName(), length, null, 64);
         }
      } catch (Exception e) {
         // Only the exception's class name is logged; returning the source leaves the caller with
         // the uncropped image.
         com.elvishew.xlog.XLog.e("applyCropUtils error: ".concat(e.getClass().getSimpleName()));
         return this.source;
      }
   }

   @Override
   public final Continuation create(Object object, Continuation continuation2) {
      // The scope argument is ignored; only the new continuation differs from this instance.
      return new CropImageTask(this.context, this.source, this.rotationDegrees, this.targetSize, this.scale, this.cropRect, this.circular, continuation2);
   }

   @Override
   public final Object invoke(Object object, Object object1) {
      // Builds a fresh instance and starts it with Unit as the initial resume value.
      return ((CropImageTask)create((kotlinx.coroutines.CoroutineScope)object, (Continuation)object1)).invokeSuspend(Unit.INSTANCE);
   }
}
