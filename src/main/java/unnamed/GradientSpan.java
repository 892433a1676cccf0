/*
 * Paints text with a shader brush: on each appearance update it applies the stored progress as
 * alpha to the paint and sets the shader the channel currently holds. The channel's value comes
 * from a ShaderFactory built around this span, and offsetState starts out as an unspecified size.
 */
package unnamed;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class GradientSpan extends CharacterStyle implements UpdateAppearance {
   public final ShaderBrush brush;
   public final float progress;
   public final Channel shaderState;
   public final MutableState offsetState;

   public GradientSpan(ShaderBrush colors, float intensity) {
      this.brush = colors;
      this.progress = intensity;
      // two NaN floats packed into one long
      this.offsetState = StateFactory.mutableStateOf(new PackedSize(9205357640488583168L));
      ShaderFactory createShader = new ShaderFactory(8, this);
      this.shaderState = ApiHelpers.createChannel(createShader);
   }

   @Override
   public final void updateDrawState(TextPaint tp) {
      SizeUtils.applyAlpha(tp, this.progress);
      Shader shader = (Shader)this.shaderState.getValue();
      tp.setShader(shader);
   }
}
