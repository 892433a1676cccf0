/*
 * Text span that applies one fixed letter spacing to the paint, both when text is measured and
 * when it is drawn.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class LetterSpacingSpan extends MetricAffectingSpan {
    public final float letterSpacing;

    public LetterSpacingSpan(float spacing) {
        this.letterSpacing = spacing;
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        paint.setLetterSpacing(letterSpacing);
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        // Applying it during measurement too keeps measured widths consistent with the drawn
        // spacing.
        paint.setLetterSpacing(letterSpacing);
    }
}
