/*
 * Fills a shape with one color through a runtime shader that is set up anew for each size.
 * createShader unpacks width and height from the packed size and clamps each of the four corner
 * radii to half the shorter side. For each corner it also computes a half range of one eighth of
 * the clamped size and a blend weight. These arrays, together with the color, the size and a
 * shared corner shader, are set as uniforms on a single RuntimeShader that is reused across calls.
 */
package unnamed;

import android.graphics.RuntimeShader;
import android.graphics.Shader;

public final class RoundedCornerShaderBrush extends ShaderBrush {
    public final long color;
    public final float[] cornerRadii;
    public final ShaderFactories shaderWrapper;
    public final float[] cornerSizes;
    public final float[] halfRanges;
    public final float[] blendWeights;

    public RoundedCornerShaderBrush(long color, float[] cornerRadii) {
        this.color = color;
        this.cornerRadii = cornerRadii;
        this.shaderWrapper = ShaderFactories.create();
        // Scratch arrays, one entry per corner, overwritten on each createShader call and passed
        // as uniforms.
        this.cornerSizes = new float[4];
        this.halfRanges = new float[4];
        this.blendWeights = new float[4];
    }

    @Override
    public final Shader createShader(long size) {
        // The high 32 bits hold the width's float bits and the low 32 bits hold the height's.
        float width = Float.intBitsToFloat((int) (size >> 32));
        float height = Float.intBitsToFloat((int) (size & 0xFFFFFFFFL));
        float halfMinSide = Math.min(width, height) * 0.5F;
        // fullWeightRadius is pi/4 of halfMinSide. For a 100x200 size, halfMinSide is 50,
        // fullWeightRadius is about 39.27 and blendRange is about 10.73.
        float fullWeightRadius = halfMinSide * (0.25F * 3.1415927F);
        float blendRange = halfMinSide - fullWeightRadius;

        for(int index = 0; index < 4; ++index) {
            float radius = this.cornerRadii[index];
            this.cornerSizes[index] = this.clampRadius(index, size);
            this.halfRanges[index] = this.cornerSizes[index] * 0.125F;
            float weight;
            // A zero or negative range sets full weight instead of dividing by it.
            if (blendRange <= 0.0F) {
                weight = 1.0F;
            } else {
                // This uses the raw radius, not the clamped one. With the numbers above, a radius
                // of 45 gives (45-39.27)/10.73, about 0.53, and any radius at or below 39.27 gives
                // 0.
                weight = Ranges.coerceIn((radius - fullWeightRadius) / blendRange, 0.0F, 1.0F);
            }

            this.blendWeights[index] = weight;
        }

        RuntimeShader shader = this.shaderWrapper.shader;
        PlatformTextCompat.setColor(shader, HookSupport.luminance(this.color));
        PlatformTextCompat.setSize(shader, width, height);
        shader.setFloatUniform("cornerSizes", this.cornerSizes);
        shader.setFloatUniform("halfRangesPx", this.halfRanges);
        shader.setFloatUniform("blendWeights", this.blendWeights);
        PlatformTextCompat.setBitmapSize(shader);
        Shader cornerSdf = (Shader) shader_color_state.shader.getValue();
        PlatformTextCompat.setCornerSdf(shader, cornerSdf);

        return shader;
    }

    public final float clampRadius(int index, long size) {
        float width = Float.intBitsToFloat((int) (size >> 32));
        float height = Float.intBitsToFloat((int) (size & 0xFFFFFFFFL));

        float minSide = Math.min(width, height);
        return Ranges.coerceIn(this.cornerRadii[index], 0.0F, 0.5F * minSide);
    }

}
