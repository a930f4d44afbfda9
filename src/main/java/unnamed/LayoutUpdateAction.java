/*
 * Deferred Function0 that captures a renderer, bounds and text layout state and, when invoked,
 * forwards them to renderer.n1 with the bounds shifted through cp0.E. The shift uses the offset
 * that textLayoutResult.g() returns at the moment the action runs, not at construction.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LayoutUpdateAction extends ku4 implements Function0 {
   public final dd6 renderer;
   public final vu5 bounds;
   public final zc6 textLayoutResult;
   public final long visibilityThreshold;
   public final wv3 updateLayout;
   public final int truncation;
   public final boolean softWrap;
   public final float lineHeight;
   public final boolean includeFontPadding;

   public LayoutUpdateAction(dd6 renderer, vu5 bounds, zc6 textLayoutResult, long visibilityThreshold, wv3 updateLayout, int truncation, boolean softWrap, float lineHeight, boolean includeFontPadding) {
      super(0);
      this.renderer = renderer;
      this.bounds = bounds;
      this.textLayoutResult = textLayoutResult;
      this.visibilityThreshold = visibilityThreshold;
      this.updateLayout = updateLayout;
      this.truncation = truncation;
      this.softWrap = softWrap;
      this.lineHeight = lineHeight;
      this.includeFontPadding = includeFontPadding;
   }

   @Override
   public final Object invoke() {
      int offset = this.textLayoutResult.g();
      vu5 shifted = cp0.E(this.bounds, offset);
      float lineHeight = this.lineHeight;
      boolean includeFontPadding = this.includeFontPadding;
      // Every other captured value is passed through unchanged; only bounds is replaced by its
      // shifted form.
      this.renderer.n1(shifted, this.textLayoutResult, this.visibilityThreshold, this.updateLayout, this.truncation, this.softWrap, lineHeight, includeFontPadding);
      return Unit.INSTANCE;
   }
}
