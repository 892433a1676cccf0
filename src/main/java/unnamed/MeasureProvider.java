package unnamed;

/**
 * How text is painted: a solid colour (getId, a packed colour), or a brush with an alpha
 * (getMinWeight; NaN when unspecified).
 */
public interface MeasureProvider {
    long getId();

    Brush getBrush();

    float getMinWeight();
}
