package unnamed;

import android.graphics.Bitmap;

/** Graphics-layer modifiers and bitmap configs. */
public final class GraphicsSupport {
    private GraphicsSupport() {
    }

    /** The bitmap config of an image config code: 1 alpha-8, 2 RGB-565, 3 RGBA-F16, 4 hardware, else ARGB-8888. */
    public static Bitmap.Config toBitmapConfig(int configCode) {
        switch (configCode) {
            case 1:
                return Bitmap.Config.ALPHA_8;
            case 2:
                return Bitmap.Config.RGB_565;
            case 3:
                return Bitmap.Config.RGBA_F16;
            case 4:
                return Bitmap.Config.HARDWARE;
            default:
                return Bitmap.Config.ARGB_8888;
        }
    }

    /**
     * modifier drawn in a graphics layer with the given alpha, shape and clip. Bits of mask take
     * the defaults: 4 alpha 1, 0x800 the rectangle shape (null), 0x1000 no clip.
     */
    public static Modifier graphicsLayer(Modifier modifier, float alpha, float unused, Object shape, boolean clip, int mask) {
        float usedAlpha = (mask & 4) != 0 ? 1.0f : alpha;
        Object usedShape = (mask & 0x800) != 0 ? null : shape;
        boolean usedClip = (mask & 0x1000) == 0 && clip;
        return modifier.then(new LayerElement(usedAlpha, usedShape, usedClip));
    }

    /** The element of a graphics layer with fixed properties. */
    public static final class LayerElement extends ModifierNodeElement {
        public final float alpha;
        public final Object shape;
        public final boolean clip;

        public LayerElement(float alpha, Object shape, boolean clip) {
            this.alpha = alpha;
            this.shape = shape;
            this.clip = clip;
        }

        private ConfigSource block() {
            return new ConfigSource() {
                @Override
                public Object invoke(Object scope) {
                    LayerScope layer = (LayerScope) scope;
                    layer.setAlpha(alpha);
                    layer.setShape(shape);
                    layer.setClip(clip);
                    return Unit.INSTANCE;
                }
            };
        }

        @Override
        public ModifierNode create() {
            return new LayerBlockNode(block());
        }

        @Override
        public void update(ModifierNode node) {
            ((LayerBlockNode) node).layerBlock = block();
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof LayerElement)) {
                return false;
            }
            LayerElement o = (LayerElement) other;
            return Float.compare(alpha, o.alpha) == 0 && java.util.Objects.equals(shape, o.shape) && clip == o.clip;
        }

        @Override
        public int hashCode() {
            return (Float.hashCode(alpha) * 31 + java.util.Objects.hashCode(shape)) * 31 + (clip ? 1 : 0);
        }
    }
}
