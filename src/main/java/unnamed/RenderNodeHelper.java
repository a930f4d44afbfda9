/*
 * Static helpers that forward to single RenderNode, TextPaint and ContentResolver calls, fixing
 * some arguments so callers pass only the ones that vary.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RenderNode;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;

import java.io.FileNotFoundException;

public abstract class RenderNodeHelper {
    public static void setPivotX(RenderNode renderNode, float f) {
        renderNode.setPivotX(f);
    }

    public static void setPivotY(RenderNode renderNode, float f) {
        renderNode.setPivotY(f);
    }

    public static void setCameraDistance(RenderNode renderNode, float f) {
        renderNode.setCameraDistance(f);
    }

    public static int getNextTextRunCursor(TextPaint textPaint, CharSequence charSequence, int i, int i2) {
        // Uses text 0..i as context, left-to-right, with cursor option 2, Paint.CURSOR_BEFORE, to
        // find the cursor position before offset i2.
        return textPaint.getTextRunCursor(charSequence, 0, i, false, i2, 2);
    }

    public static AssetFileDescriptor openImageAssetFile(ContentResolver contentResolver, Uri uri, Bundle bundle) throws FileNotFoundException {
        // Requests any image type for uri, with bundle as options and no cancellation signal;
        // throws FileNotFoundException if nothing can be opened.
        return contentResolver.openTypedAssetFile(uri, "image/*", bundle, null);
    }

    public static void setScaleY(RenderNode renderNode, float f) {
        renderNode.setScaleY(f);
    }

    public static void setOutline(RenderNode renderNode, Outline outline) {
        renderNode.setOutline(outline);
    }

    public static void enableCompositingLayer(RenderNode renderNode, Paint paint) {
        // Forces an offscreen compositing layer drawn with paint; disableCompositingLayer passes
        // false with the same paint.
        renderNode.setUseCompositingLayer(true, paint);
    }

    public static void setClipToBounds(RenderNode renderNode, boolean z) {
        renderNode.setClipToBounds(z);
    }

    public static int getPreviousTextRunCursor(TextPaint textPaint, CharSequence charSequence, int i, int i2) {
        // Uses the same context as getNextTextRunCursor but cursor option 0, Paint.CURSOR_AFTER,
        // so the result is the position after offset i2.
        return textPaint.getTextRunCursor(charSequence, 0, i, false, i2, 0);
    }

    public static void enableOverlappingRendering(RenderNode renderNode) {
        // Declares that the content may overlap, which affects how alpha is applied to the node.
        renderNode.setHasOverlappingRendering(true);
    }

    public static void setTranslationY(RenderNode renderNode, float f) {
        renderNode.setTranslationY(f);
    }

    public static void disableCompositingLayer(RenderNode renderNode, Paint paint) {
        renderNode.setUseCompositingLayer(false, paint);
    }

    public static void setClipToOutline(RenderNode renderNode, boolean z) {
        renderNode.setClipToOutline(z);
    }

    public static void disableOverlappingRendering(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(false);
    }

    public static void setAlpha(RenderNode renderNode, float f) {
        renderNode.setAlpha(f);
    }

    public static void resetRotationX(RenderNode renderNode) {
        // Only the X rotation is reset to 0; other transforms are left as they are.
        renderNode.setRotationX(0.0f);
    }

    public static void setScaleX(RenderNode renderNode, float f) {
        renderNode.setScaleX(f);
    }

    public static void resetPivot(RenderNode renderNode) {
        // Clears any explicit pivot so the node goes back to its default centered pivot.
        renderNode.resetPivot();
    }
}
