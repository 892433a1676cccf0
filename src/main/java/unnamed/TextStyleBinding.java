/*
 * Forwards a StyleValue to sink only when it differs from the last one seen, storing it first, so
 * repeated equal values cause no call. Before the first call the stored value is null.
 */
package unnamed;

public final class TextStyleBinding extends ModifierNode implements StyleObserver {
    public Parser sink;
    public StyleValue styleValue;

    @Override
    public final void observe(StyleValue styleValue) {
        if (!ObjectUtils.isEqual(this.styleValue, styleValue)) {
            this.styleValue = styleValue;
            sink.invoke(styleValue);
        }
    }
}
