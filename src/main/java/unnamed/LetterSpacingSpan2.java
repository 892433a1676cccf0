/*
 * A span that applies a fixed letter spacing, converted on every use into the em units that
 * TextPaint expects, using the paint's size and horizontal scale.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class LetterSpacingSpan2 extends MetricAffectingSpan {
    public final float letterSpacing;

    public LetterSpacingSpan2(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint tp) {
        // Dividing by the scaled size turns the stored spacing into ems. For example, 2.0 at text
        // size 16 and scale 1.0 gives 0.125. A zero size returns early, which avoids dividing by
        // zero.
        float scaledTextSize = tp.getTextSize() * tp.getTextScaleX();
        if (scaledTextSize == 0.0f) {
            return;
        }
        tp.setLetterSpacing(this.letterSpacing / scaledTextSize);
    }

    @Override // android.text.style.MetricAffectingSpan
    public final void updateMeasureState(TextPaint tp) {
        float scaledTextSize = tp.getTextSize() * tp.getTextScaleX();
        if (scaledTextSize == 0.0f) {
            return;
        }
        tp.setLetterSpacing(this.letterSpacing / scaledTextSize);
    }
}
