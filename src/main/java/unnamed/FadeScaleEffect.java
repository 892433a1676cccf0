/*
 * Per-frame layer transform driven by a value read from valueSource, expected in 0..1. In scale
 * mode it scales and fades the layer together. Otherwise it slides the layer horizontally at full
 * opacity.
 */
package unnamed;

public final class FadeScaleEffect implements Parser {
    public final Readable valueSource;
    public final boolean scaleMode;
    public final LazyMeasuredSize sizeProvider;

    public FadeScaleEffect(Readable valueSource, boolean scaleMode, LazyMeasuredSize sizeProvider) {
        this.valueSource = valueSource;
        this.scaleMode = scaleMode;
        this.sizeProvider = sizeProvider;
    }

    @Override
    public final Object apply(Object o) {
        DrawingLayer state = (DrawingLayer) o;
        state.getClass();
        float value = ((Number) this.valueSource.getValue()).floatValue();
        if (this.scaleMode) {
            // Scale runs linearly from 0.8 at value 0 to 1.0 at value 1; at 0.5 it is 0.9.
            float scale = (value * 0.2f) + 0.8f;
            state.setScaleX(scale);
            state.setScaleY(scale);
            state.setAlpha(value);
        } else {
            long size = this.sizeProvider.getSize();
            // The offset is layer width times this size component times (1 - value), so it reaches
            // zero at value 1.
            float width = DpSize.unpackHeight(size);
            state.setTranslationX(state.width * width * (1.0f - value));
            state.setAlpha(1.0f);
        }
        return Unit.INSTANCE;
    }
}
