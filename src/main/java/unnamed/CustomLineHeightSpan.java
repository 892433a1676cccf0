/*
 * Forces lines of text to a fixed height by rewriting the font metrics Android passes to
 * chooseHeight. The first call with usable metrics computes a target ascent and descent and caches
 * them in the fields, and later calls reuse that cache. The height difference is split between top
 * and bottom using ratio. The paragraph's first line takes the adjusted ascent and its last line
 * the adjusted descent, so includeTop and includeBottom can keep the font's own extent at those
 * edges. With mode 1 the font metrics are kept when the font is already at least as tall as the
 * target; with mode 2 a taller font is clamped.
 */
package unnamed;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class CustomLineHeightSpan implements LineHeightSpan {
    public int adjustedAscent;
    public int adjustedDescent;
    public int computedAscent;
    public int computedDescent;
    public int extraBottom;
    public int extraTop;
    public final float lineHeight;
    /**
     * End offset of the last line; a line whose end equals this value is treated as the
     * paragraph's last line.
     */
    public final int lastLine;
    public final boolean includeTop;
    public final boolean includeBottom;
    public final float ratio;
    public final int mode;

    public CustomLineHeightSpan(float lineHeight, int lastLine, boolean includeTop, boolean includeBottom, float ratio, int mode) {
        this.lineHeight = lineHeight;
        this.lastLine = lastLine;
        this.includeTop = includeTop;
        this.includeBottom = includeBottom;
        this.ratio = ratio;
        this.mode = mode;
        // MIN_VALUE means nothing is computed yet; chooseHeight checks adjustedAscent for it
        // before filling the cache.
        this.adjustedAscent = Integer.MIN_VALUE;
        this.computedAscent = Integer.MIN_VALUE;
        this.computedDescent = Integer.MIN_VALUE;
        this.adjustedDescent = Integer.MIN_VALUE;
        // A ratio in [0,1] sets the share of extra height placed above the text. A ratio of -1
        // asks chooseHeight to derive that share from the font's ascent.
        if (0.0f <= ratio && ratio <= 1.0f || ratio == -1.0f) {
            return;
        }
        Errors2.throwIllegalState("topRatio should be in [0..1] range or -1");
    }

    @Override
    public final void chooseHeight(CharSequence charSequence, int start, int end, int spanStartV, int currentHeight, Paint.FontMetricsInt fontMetricsInt) {
        boolean clamp = true;
        // A line whose font height is not positive is left unchanged.
        if (fontMetricsInt.descent - fontMetricsInt.ascent <= 0) {
            return;
        }
        boolean isFirstLine = start == 0;
        boolean isLastLine = end == this.lastLine;
        int mode = this.mode;
        boolean includeTop = this.includeTop;
        boolean includeBottom = this.includeBottom;
        boolean isClampMode = mode == 2;
        // A single line that keeps both its own top and bottom needs no change unless mode 2 is
        // active.
        if (isFirstLine && isLastLine && includeTop && includeBottom && !isClampMode) {
            return;
        }
        if (this.adjustedAscent == Integer.MIN_VALUE) {
            // For example, a lineHeight of 20.3 gives a target of 21. With ascent -16 and descent
            // 4 the font height is 20, so diff is 1.
            int targetHeight = (int) ((float) Math.ceil(this.lineHeight));
            int diff = targetHeight - (fontMetricsInt.descent - fontMetricsInt.ascent);
            if (mode == 1 && diff <= 0) {
                int ascent = fontMetricsInt.ascent;
                this.computedAscent = ascent;
                int descent = fontMetricsInt.descent;
                this.computedDescent = descent;
                this.adjustedAscent = ascent;
                this.adjustedDescent = descent;
                this.extraTop = 0;
                this.extraBottom = 0;
            } else {
                float topRatio = this.ratio;
                if (topRatio == -1.0f) {
                    // With ascent -16 and descent 4, the derived topRatio is 16/20 = 0.8.
                    topRatio = Math.abs((float) fontMetricsInt.ascent) / (fontMetricsInt.descent - fontMetricsInt.ascent);
                }
                // When growing, diff 1 with topRatio 0.8 moves the descent down by ceil(0.2) = 1
                // to 5, so the new ascent is 5 - 21 = -16. When shrinking, diff*topRatio is used
                // instead.
                int descentShift = (int) (diff <= 0 ? (float) Math.ceil(diff * topRatio) : (float) Math.ceil(diff * (1.0f - topRatio)));
                int newDescent = fontMetricsInt.descent + descentShift;
                this.computedDescent = newDescent;
                int newAscent = newDescent - targetHeight;
                this.computedAscent = newAscent;
                if (mode != 0 && diff < 0) {
                    if (mode != 2) {
                        clamp = false;
                    }
                    if (clamp) {
                        int ascent = fontMetricsInt.ascent;
                        // With includeTop, the ascent closer to the baseline of the two is kept,
                        // otherwise the farther one. The descent is chosen the mirrored way.
                        this.adjustedAscent = includeTop ? Math.max(ascent, newAscent) : Math.min(ascent, newAscent);
                        int descent = fontMetricsInt.descent;
                        int computed = this.computedDescent;
                        this.adjustedDescent = includeBottom ? Math.min(descent, computed) : Math.max(descent, computed);
                        this.extraTop = 0;
                        this.extraBottom = 0;
                    }
                } else {
                    if (includeTop) {
                        newAscent = fontMetricsInt.ascent;
                    }
                    this.adjustedAscent = newAscent;
                    int descent = fontMetricsInt.descent;
                    if (includeBottom) {
                        newDescent = descent;
                    }
                    this.adjustedDescent = newDescent;
                    // extraTop and extraBottom record how far the edge metrics moved from the
                    // font's. Each is 0 when its side keeps the font value.
                    this.extraTop = fontMetricsInt.ascent - newAscent;
                    this.extraBottom = newDescent - descent;
                }
            }
        }
        // Only the paragraph's first and last lines take the adjusted values. Every other edge
        // uses the computed ones, so all interior lines share the target height.
        fontMetricsInt.ascent = isFirstLine ? this.adjustedAscent : this.computedAscent;
        fontMetricsInt.descent = isLastLine ? this.adjustedDescent : this.computedDescent;
    }
}
