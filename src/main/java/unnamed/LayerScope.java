package unnamed;

/** The properties a graphics-layer block sets on its layer. */
public interface LayerScope {
    void setTranslationX(float value);

    void setTranslationY(float value);

    void setAlpha(float value);

    void setScaleX(float value);

    void setScaleY(float value);

    void setClip(boolean value);

    /** The shape the layer is clipped to and casts its shadow with. */
    void setShape(Object shape);

    /** Shadow elevation in pixels. */
    void setShadowElevation(float value);

    void setAmbientShadowColor(long color);

    void setSpotShadowColor(long color);

    DensityConverter getDensityConverter();
}
