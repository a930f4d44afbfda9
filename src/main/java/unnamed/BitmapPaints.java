/*
 * Builds the paints used to draw one bitmap: a shader-backed paint, an empty matrix, and a
 * separate solid-color paint.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

public final class BitmapPaints {
    public final BitmapShader shader;
    public final Matrix matrix = new Matrix();
    public final Paint bitmapPaint;
    public final Paint backgroundPaint;

    public BitmapPaints(Bitmap bitmap) {
        // CLAMP on both axes repeats the edge pixels wherever drawing extends past the bitmap.
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        this.shader = new BitmapShader(bitmap, tileMode, tileMode);
        // Flags 3 combine anti-aliasing (1) and bitmap filtering (2); the paint below sets only
        // anti-aliasing.
        Paint paint = new Paint(3);
        paint.setShader(shader);
        this.bitmapPaint = paint;

        Paint paint2 = new Paint(1);
        paint2.setColor(-15000805);
        this.backgroundPaint = paint2;
    }
}
