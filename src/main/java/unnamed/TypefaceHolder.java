package unnamed;

import android.graphics.Typeface;

/**
 * Holds one fixed Typeface; ready is always true.
 */
public final class TypefaceHolder implements ValueState {
    public final Object value;
    public final boolean ready = true;
    /** Whether the typeface may be kept in the shared typeface cache. */
    public final boolean cacheable = true;

    public TypefaceHolder(Typeface typeface) {
        this.value = typeface;
    }

    @Override // unnamed.ValueState
    public final Object getValue() {
        return this.value;
    }
}
