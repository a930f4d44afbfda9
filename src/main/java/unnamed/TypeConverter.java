/*
 * A single Function1 whose kind field selects one of several unrelated conversions. Kinds 0 to 9
 * convert 64-bit packed pairs to and from Vector2, with the first value in the high 32 bits and
 * the second in the low 32 bits. Kinds 0 to 5 keep raw float bits; kinds 6 to 9 hold ints, and
 * kind 9 clamps them to zero or more. Kinds 10 and 11 copy four edges between NodeResult and
 * Bounds, kind 14 draws a gradient with a curved shape, and the remaining kinds read a field,
 * build a state or return Unit, the input or TRUE.
 */
package unnamed;

import android.graphics.Path;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TypeConverter implements Function1 {
    public final int kind;

    public TypeConverter(int kind) {
        this.kind = kind;
    }

    public TypeConverter(ConverterOwner owner) {
        // The owner argument is ignored; this constructor always selects kind 18.
        this.kind = 18;
    }

    @Override
    public final Object invoke(Object input) {
        // Any kind outside 0 to 22, negative values included, takes the default branch.
        switch (this.kind) {
            case 0:
                PackedOffset packedOffset = (PackedOffset) input;
                // The shift takes the high word and the mask the low word; each is read back as
                // raw float bits, so NaN and negative zero survive the round trip.
                return new Vector2(Float.intBitsToFloat((int) (packedOffset.packed >> 32)), Float.intBitsToFloat((int) (packedOffset.packed & 4294967295L)));
            case 1:
                Vector2 vector2 = (Vector2) input;
                float x1 = vector2.x;
                float y1 = vector2.y;
                // Masking y is needed because a negative float's bits would sign-extend and
                // overwrite the x half.
                return new PackedOffset((((long) Float.floatToRawIntBits(x1)) << 32) | (((long) Float.floatToRawIntBits(y1)) & 4294967295L));
            case 2:
                PackedSize packedSize = (PackedSize) input;
                return new Vector2(Float.intBitsToFloat((int) (packedSize.packed >> 32)), Float.intBitsToFloat((int) (packedSize.packed & 4294967295L)));
            case 3:
                Vector2 vector3 = (Vector2) input;
                float x2 = vector3.x;
                float y2 = vector3.y;
                return new PackedSize((((long) Float.floatToRawIntBits(x2)) << 32) | (((long) Float.floatToRawIntBits(y2)) & 4294967295L));
            case 4:
                Offset offset = (Offset) input;
                return new Vector2(Float.intBitsToFloat((int) (offset.packed >> 32)), Float.intBitsToFloat((int) (offset.packed & 4294967295L)));
            case 5:
                Vector2 vector4 = (Vector2) input;
                float x3 = vector4.x;
                float y3 = vector4.y;
                return new Offset((((long) Float.floatToRawIntBits(x3)) << 32) | (((long) Float.floatToRawIntBits(y3)) & 4294967295L));
            case 6:
                PackedIntOffset packedIntOffset = (PackedIntOffset) input;
                // The int halves become floats directly, so packed (3L << 32) | 4 gives (3.0f,
                // 4.0f).
                return new Vector2((float) ((int) (packedIntOffset.packed >> 32)), (float) ((int) (packedIntOffset.packed & 4294967295L)));
            case 7:
                Vector2 vector5 = (Vector2) input;
                int round = Math.round(vector5.x);
                int round2 = Math.round(vector5.y);
                // Both values are rounded with Math.round, so (2.5, -1.5) gives (3, -1), and the
                // mask stops -1 from filling the high word.
                return new PackedIntOffset((((long) round2) & 4294967295L) | (((long) round) << 32));
            case 8:
                PackedIntSize packedIntSize = (PackedIntSize) input;
                return new Vector2((float) ((int) (packedIntSize.packed >> 32)), (float) ((int) (packedIntSize.packed & 4294967295L)));
            case 9:
                Vector2 vector6 = (Vector2) input;
                int round3 = Math.round(vector6.x);
                int clampedY = 0;
                // Sizes are clamped to zero or more, so (-3.2, 7.6) gives (0, 8); because y is
                // never negative, its half needs no mask.
                if (round3 < 0) {
                    round3 = 0;
                }
                int round4 = Math.round(vector6.y);
                if (round4 >= 0) {
                    clampedY = round4;
                }
                return new PackedIntSize((((long) round3) << 32) | ((long) clampedY));
            case 10:
                NodeResult nodeResult = (NodeResult) input;
                return new Bounds(nodeResult.left, nodeResult.top, nodeResult.right, nodeResult.bottom);
            case 11:
                Bounds bounds = (Bounds) input;
                return new NodeResult(bounds.left, bounds.top, bounds.right, bounds.bottom);
            case 12:
                return ((ValueHolder) input).value;
            case 13:
                // The input is not used; each call builds a new EmptyState.
                CreationExtras creationExtras = (CreationExtras) input;
                return new EmptyState();
            case 14:
                DrawScope drawScope = (DrawScope) input;
                drawScope.getClass();
                Pair[] colorStops = new Pair[4];
                // Gradient stops run from transparent at 0, to 10% alpha of DEFAULT_COLOR at 0.48,
                // to full DEFAULT_COLOR from 0.7 to the end.
                colorStops[0] = new Pair<>(Float.valueOf(0.0f), new ColorDefaults(ColorDefaults.TRANSPARENT));
                colorStops[1] = new Pair<>(Float.valueOf(0.48f), new ColorDefaults(ColorDefaults.withAlpha(0.1f, ColorDefaults.DEFAULT_COLOR)));
                colorStops[2] = new Pair<>(Float.valueOf(0.7f), new ColorDefaults(ColorDefaults.DEFAULT_COLOR));
                colorStops[3] = new Pair<>(Float.valueOf(1.0f), new ColorDefaults(ColorDefaults.DEFAULT_COLOR));
                DrawScope.drawRectDefault(drawScope, BrushFactory.fromColorStops(colorStops), 0L, 0L, 0.0f, null, null, 0, 126);
                // Width is the high word of the size and height the low word. With height 1000 and
                // toPx(134) equal to 402, min = min(402, 300) = 300, curveOffset ≈ 103 and curveY
                // ≈ 803.
                float min = Math.min(drawScope.toPx(134.0f), Float.intBitsToFloat((int) (drawScope.getSize() & 4294967295L)) * 0.3f);
                float curveOffset = 0.3432836f * min;
                float curveY = (Float.intBitsToFloat((int) (drawScope.getSize() & 4294967295L)) - min) + curveOffset;
                PathBuilder pathBuilder = PathFactory.create();
                Path path = pathBuilder.path;
                path.moveTo(0.0f, curveY);
                // The control point lies 2 × curveOffset above the ends, so the curve's midpoint
                // sits curveOffset above curveY, at height − min (700 in the example).
                path.quadTo(Float.intBitsToFloat((int) (drawScope.getSize() >> 32)) / 2.0f, curveY - (2.0f * curveOffset), Float.intBitsToFloat((int) (drawScope.getSize() >> 32)), curveY);
                // After the curve the path runs down the right edge and along the bottom, and
                // close() returns to the start, so the fill covers the area below the curve.
                pathBuilder.lineTo(Float.intBitsToFloat((int) (drawScope.getSize() >> 32)), Float.intBitsToFloat((int) (drawScope.getSize() & 4294967295L)));
                pathBuilder.lineTo(0.0f, Float.intBitsToFloat((int) (drawScope.getSize() & 4294967295L)));
                path.close();
                DrawScope.drawPathDefault(drawScope, pathBuilder, ColorPalette.pathFill, 0.0f, null, 60);
                return Unit.INSTANCE;
            case 15:
                ((LayoutScope) input).getClass();
                return Unit.INSTANCE;
            case 16:
                TraceStateCompat.apply((LayoutScope) input);
                return Unit.INSTANCE;
            case 17:
                PlaceableScope placeableScope = (PlaceableScope) input;
                return Unit.INSTANCE;
            case 18:
                // Wraps the given SourceState in a new DerivedState.
                return new DerivedState((SourceState) input);
            case 19:
                return ((StatePayload) input).label;
            case 20:
                return ((StatePayload) input).count;
            case 21:
                return ((StatePayload) input).entries;
            case 22:
                Holder holder = (Holder) input;
                // Throws NullPointerException for a null holder; otherwise the input is returned
                // unchanged.
                holder.getClass();
                return holder;
            default:
                ((Validator) input).getClass();
                return Boolean.TRUE;
        }
    }
}
