package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * A span that sets the typeface of the text it covers (kind 1); any other kind also keeps the
 * paint's fake-bold and skew from the style it replaces.
 */
public final class FontSpan extends MetricAffectingSpan {
    public final int kind;
    public final Typeface typeface;

    public FontSpan(int kind, Typeface typeface) {
        this.kind = kind;
        this.typeface = typeface;
    }

    private void apply(TextPaint paint) {
        if (this.kind == 1) {
            paint.setTypeface(this.typeface);
            return;
        }
        Typeface old = paint.getTypeface();
        int oldStyle = old == null ? Typeface.NORMAL : old.getStyle();
        paint.setTypeface(this.typeface);
        int missing = oldStyle & ~(this.typeface == null ? 0 : this.typeface.getStyle());
        if ((missing & Typeface.BOLD) != 0) paint.setFakeBoldText(true);
        if ((missing & Typeface.ITALIC) != 0) paint.setTextSkewX(-0.25f);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }
}
