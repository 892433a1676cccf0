/*
 * Brush that builds its Shader lazily from the draw size and reuses it until the size changes. On
 * each apply it clears the paint colour, installs the shader only when it differs from the current
 * one, and updates alpha only when it differs.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Shader;

public abstract class ShaderBrush extends Brush {
    public ConfigProvider shaderCache;
    /**
     * The starting value is the same sentinel written back when an empty size clears the cache.
     */
    public long cachedSize = 9205357640488583168L; 

    @Override
    public final void applyTo(float alpha, long size, PaintRuleSet scope) {
        Paint paint = (Paint) scope.paint;
        ConfigProvider cache = this.shaderCache;
        Shader shader = null;
        
        // The shader is rebuilt only when none exists or the size differs from the last one built.
        if (cache == null || !PackedSize.areEqual(this.cachedSize, size)) {
            // An empty size drops the shader, so the paint below ends up with none.
            if (PackedSize.isEmpty(size)) {
                this.shaderCache = null;
                this.cachedSize = 9205357640488583168L;
                cache = null;
            } else {
                cache = this.shaderCache;
                if (cache == null) {
                    cache = new ConfigProvider(12, false);
                    this.shaderCache = cache;
                }
                // The existing holder is reused; only its value is replaced.
                cache.value = this.createShader(size);
                this.shaderCache = cache;
                this.cachedSize = size;
            }
        }

        long currentColor = ColorSpaces.INSTANCE.colorOf(paint);
        // The colour is reset to unspecified so it does not override the shader.
        long defaultColor = ColorValue.UNSPECIFIED;
        if (!ColorValue.areEqual(currentColor, defaultColor)) {
            scope.setColor(defaultColor);
        }

        // Comparing against scope.rules skips setShader when the same shader is already installed.
        if (!ObjectUtils.equal((Shader) scope.rules, cache != null ? (Shader) cache.value : null)) {
            if (cache != null) {
                shader = (Shader) cache.value;
            }
            scope.rules = shader;
            paint.setShader(shader);
        }

        // Paint alpha is 0..255, so it is scaled to 0..1 before comparing with the requested
        // alpha.
        if (paint.getAlpha() / 255.0F == alpha) {
            return;
        }
        scope.setAlpha(alpha);
    }
    
    public abstract Shader createShader(long size);
}
