/*
 * A painter that draws its BootBlock layer with its own alpha and optional color filter, and
 * mirrors the drawing horizontally in right-to-left layouts when mirrorState is true; its
 * intrinsic size comes from sizeState.
 */
package unnamed;

import kotlin.Unit;

public final class MirroredPainter extends BasePainter {

    public TintFilter colorFilter;

    public final MutableState2 sizeState = KeyEventUtils.mutableState(new PackedSize(0L));

    public final MutableState2 mirrorState = KeyEventUtils.mutableState(Boolean.FALSE);

    public final BootBlock layerHost;

    public final MutableState2 contentState;

    public float alpha2;

    public MirroredPainter(VectorSource source) {
        BootBlock bootBlock = new BootBlock(source);
        bootBlock.invalidateCallback = new PainterCallback(this, 19);
        this.layerHost = bootBlock;
        Unit unit = Unit.INSTANCE;
        Key2 key2 = Key2.neverEqual;
        // contentState is read at the end of onDraw, so drawing registers as a reader of it.
        this.contentState = new MutableState2(unit, key2);
        this.alpha2 = 1.0F;
    }

    @Override
    public final boolean applyAlpha(float alpha) {
        // Stored and applied in onDraw; returning true reports alpha as handled here.
        this.alpha2 = alpha;
        return true;
    }

    @Override
    public final boolean applyColorFilter(TintFilter colorFilter) {
        this.colorFilter = colorFilter;
        return true;
    }

    @Override
    public final long getIntrinsicSize() {
        return ((PackedSize) this.sizeState.getValue()).packed;
    }

    @Override
    public final void onDraw(DrawingScope drawScope) {
        TintFilter colorFilter = this.colorFilter;
        BootBlock layerHost = this.layerHost;
        // A filter set through applyColorFilter takes precedence; otherwise the layer host's own
        // filter state is used.
        if (colorFilter == null) {
            colorFilter = (TintFilter) layerHost.colorFilterState.getValue();
        }
        // Mirror horizontally around the center for right-to-left layouts.
        if ((Boolean) this.mirrorState.getValue() && drawScope.getLayoutDirection() == UiDirection.Rtl) {
            long center = drawScope.center();
            FileBackedStore drawContext = drawScope.drawContext();
            long savedSize = drawContext.size();
            // The canvas is saved before the flip and restored in finally, so the transform is
            // undone even when drawing throws.
            drawContext.canvas().save();
            try {
                ((LogSink) drawContext.transform).scale(-1.0F, 1.0F, center);
                layerHost.draw(drawScope, this.alpha2, colorFilter);
            } finally {
                ExceptionHelper.restore(drawContext, savedSize);
            }
        } else {
            layerHost.draw(drawScope, this.alpha2, colorFilter);
        }
        this.contentState.getValue();
    }
}
