/*
 * Function1 with two uses, chosen by constructor. Kind 0 builds an ImageView for a Context from a
 * drawable resource. Animated drawables are started with the repeat count and an end callback
 * holding a k56 value; static ones may instead post a deferred action. Kind 1 takes a text layout
 * result, gets the selection path between two offsets, shifts it by the top padding and the
 * result's top, and appends it to a target ShapePath.
 */
package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImageViewFactory implements Function1 {
    public final int kind;
    /**
     * In kind 1, resId and repeatCount hold the start and end text offsets instead.
     */
    public final int resId;
    public final int repeatCount;
    public final Object callback;

    public ImageViewFactory(int i, int i2, k56 mutableState) {
        this.kind = 0;
        this.resId = i;
        this.repeatCount = i2;
        this.callback = mutableState;
    }

    public ImageViewFactory(ShapePath shapePath, int i, int i2) {
        this.kind = 1;
        this.callback = shapePath;
        this.resId = i;
        this.repeatCount = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                k56 mutableState = (k56) this.callback;
                Context context = (Context) obj;
                context.getClass();
                ImageView imageView = new ImageView(context);
                Drawable drawable = ChatUtils.loadDrawable(context, this.resId);
                imageView.setImageDrawable(drawable);
                // Only an AnimatedImageDrawable gets the repeat count and end callback, and it is
                // started right away.
                if (drawable instanceof AnimatedImageDrawable) {
                    AnimatedImageDrawable animatedImageDrawable = (AnimatedImageDrawable) drawable;
                    animatedImageDrawable.setRepeatCount(this.repeatCount);
                    animatedImageDrawable.registerAnimationCallback(new AnimationEndCallback(mutableState));
                    animatedImageDrawable.start();
                } else {
                    int i = this.repeatCount;
                    // A static drawable posts the deferred action only when repeatCount is 0 or
                    // more; -1 posts nothing. The action runs later from the view's message queue,
                    // not during this call.
                    if (i >= 0) {
                        imageView.post(new DeferredAction(mutableState, 6));
                    }
                }
                return imageView;
            default:
                ShapePath target = (ShapePath) this.callback;
                LayoutResult layoutResult = (LayoutResult) obj;
                TextParagraph paragraph = layoutResult.paragraph;
                // Both offsets pass through mapOffset first. The check then needs 0 <= start <=
                // end <= text length, so 2 and 5 on a 4-character text go to ArgumentChecks.fail.
                int start = layoutResult.mapOffset(this.resId);
                int end = layoutResult.mapOffset(this.repeatCount);
                CharSequence charSequence = paragraph.text;
                if (start < 0 || start > end || end > charSequence.length()) {
                    ArgumentChecks.fail(HashAndFormat.newBuilder("start(", start, ") or end(", end, ") is out of range [0..").append(charSequence.length()).append("], or start > end!").toString());
                }
                Path path = new Path();
                paragraph.layout.textLayout.getSelectionPath(start, end, path);
                LayoutWrapper layout = paragraph.layout;
                // The top-padding shift is skipped when the padding is 0 or the path is empty.
                if (!(layout.topPadding == 0 || path.isEmpty())) {
                    path.offset(0.0f, (float) layout.topPadding);
                }
                ShapePath shapePath = new ShapePath(path);
                // Packs the (0, top) offset as two float bit patterns in one long.
                shapePath.translate((((long) Float.floatToRawIntBits(0.0f)) << 32) | (Float.floatToRawIntBits(layoutResult.top) & 4294967295L));
                // The shifted path is appended into the target captured at construction, and the
                // function returns Unit.
                ShapePath.append(target, shapePath);
                return Unit.INSTANCE;
        }
    }
}
