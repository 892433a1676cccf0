package unnamed;

/**
 * Creates the shader of a brush-painted text span (kind 8) for the span's current size; null
 * while the size is not known yet.
 */
public final class ShaderFactory implements Action {
    public final int kind;
    public final GradientSpan span;

    public ShaderFactory(int kind, GradientSpan span) {
        this.kind = kind;
        this.span = span;
    }

    @Override
    public Object invoke() {
        long size = ((PackedSize) this.span.offsetState.getValue()).packedValue;
        if ((size & 0x7fffffff7fffffffL) == 0x7fc000007fc00000L) return null;
        if (Float.isNaN(Offset.x(size)) || Float.isNaN(Offset.y(size))) return null;
        return this.span.brush.createShader(size);
    }
}
