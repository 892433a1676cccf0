package unnamed;

import android.graphics.RuntimeShader;

/**
 * The runtime shader of a RoundedCornerShaderBrush: a rounded rectangle whose corners blend, per
 * corner, from circular arcs to smooth (superellipse) curves read from the cornerSdf texture
 * (shader_color_state). The brush sets the uniforms before every use.
 */
public final class ShaderFactories {
    /**
     * Uniforms: color (fill), size (px), cornerSizes (clamped radius per corner: top-left,
     * top-right, bottom-right, bottom-left), halfRangesPx (how far a smooth corner reaches into
     * the straight edges), blendWeights (0 circular, 1 smooth), bitmapSize (side of the cornerSdf
     * texture, px). The texture's red channel holds the normalized distance of a superellipse
     * corner, 0.5 on the curve.
     */
    public static final String SOURCE =
            "uniform shader cornerSdf;\n"
            + "layout(color) uniform half4 color;\n"
            + "uniform float2 size;\n"
            + "uniform float4 cornerSizes;\n"
            + "uniform float4 halfRangesPx;\n"
            + "uniform float4 blendWeights;\n"
            + "uniform float bitmapSize;\n"
            + "half4 main(float2 coord) {\n"
            + "  float2 halfSize = size * 0.5;\n"
            + "  float2 p = coord - halfSize;\n"
            + "  float r; float h; float w;\n"
            + "  if (p.x < 0.0) {\n"
            + "    if (p.y < 0.0) { r = cornerSizes.x; h = halfRangesPx.x; w = blendWeights.x; }\n"
            + "    else { r = cornerSizes.w; h = halfRangesPx.w; w = blendWeights.w; }\n"
            + "  } else {\n"
            + "    if (p.y < 0.0) { r = cornerSizes.y; h = halfRangesPx.y; w = blendWeights.y; }\n"
            + "    else { r = cornerSizes.z; h = halfRangesPx.z; w = blendWeights.z; }\n"
            + "  }\n"
            + "  float2 q = abs(p) - (halfSize - float2(r));\n"
            + "  float circle = length(max(q, 0.0)) + min(max(q.x, q.y), 0.0) - r;\n"
            + "  float rs = min(r + h, min(halfSize.x, halfSize.y));\n"
            + "  float2 qs = abs(p) - (halfSize - float2(rs));\n"
            + "  float smoothed = max(qs.x, qs.y) - rs;\n"
            + "  if (rs > 0.0 && qs.x > 0.0 && qs.y > 0.0) {\n"
            + "    float2 uv = clamp(qs / rs, 0.0, 1.0) * (bitmapSize - 1.0) + 0.5;\n"
            + "    smoothed = (float(cornerSdf.eval(uv).r) * 2.0 - 1.0) * rs;\n"
            + "  }\n"
            + "  float d = mix(circle, smoothed, w);\n"
            + "  float alpha = clamp(0.5 - d, 0.0, 1.0);\n"
            + "  return half4(color.rgb * color.a, color.a) * half(alpha);\n"
            + "}\n";

    /** The compiled shader the brush fills in. */
    public final RuntimeShader shader;

    public ShaderFactories(RuntimeShader shader) {
        this.shader = shader;
    }

    /** A new shader of SOURCE; each brush has its own, since uniforms are per instance. */
    public static ShaderFactories create() {
        return new ShaderFactories(new RuntimeShader(SOURCE));
    }
}
