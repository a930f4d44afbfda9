/*
 * Character span that paints text with a shader taken from a gradient brush, at a fixed alpha. The
 * constructor sets up a mutable size state that starts with no known size and a derived state
 * built from a HashCodeComputer over this span. On each draw, updateDrawState applies the alpha to
 * the paint, then reads the derived state's current shader and sets it on the paint.
 */
package unnamed;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class GradientTextStyle extends CharacterStyle implements UpdateAppearance {
   public final float alpha;
   public final ShaderBrush gradient;
   public final DerivedValue shaderLazy;
   public final MutableState2 sizeState;

   public GradientTextStyle(ShaderBrush gradient, float alpha) {
      super();
      this.gradient = gradient;
      this.alpha = alpha;
      // two NaN floats packed into one long: no size known yet
      this.sizeState = SerializationHelper.mutableStateOf(new SizeValue(9205357640488583168L));
      this.shaderLazy = DerivedStates.derivedOf(new HashCodeComputer(this, 3));
   }

   @Override
   public final void updateDrawState(TextPaint paint) {
      SaveableUtils.applyAlpha(paint, this.alpha);
      Shader shader = (Shader)this.shaderLazy.getValue();
      paint.setShader(shader);
   }
}
