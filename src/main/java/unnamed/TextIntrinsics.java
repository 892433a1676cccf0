package unnamed;

import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import java.text.BreakIterator;

/**
 * A text prepared for layout: the annotated text turned into a styled CharSequence, the paint of
 * its base style, and its intrinsic widths (the widest line without wrapping, and the widest word).
 */
public final class TextIntrinsics {
    public final AnnotatedText text;
    public final TextStyle style;
    public final TextPaint paint;
    public final float density;
    public final float fontScale;
    public final CharSequence charSequence;
    private float maxIntrinsicWidth = Float.NaN;
    private float minIntrinsicWidth = Float.NaN;

    public TextIntrinsics(AnnotatedText text, TextStyle style, float density, float fontScale) {
        this.text = text;
        this.style = style == null ? TextStyle.Default : style;
        this.density = density;
        this.fontScale = fontScale;
        this.paint = this.style.toPaint(density, fontScale);
        this.charSequence = styled(text, density, fontScale);
    }

    /** The text with an Android span for each span style of the annotated text. */
    public static CharSequence styled(AnnotatedText text, float density, float fontScale) {
        if (text.spanStyles.isEmpty()) return text.text;
        SpannableString spannable = new SpannableString(text.text);
        for (Object o : text.spanStyles) {
            if (!(o instanceof SpanRange)) continue;
            SpanRange range = (SpanRange) o;
            if (!(range.item instanceof SpanStyle) || range.start >= range.end) continue;
            SpanStyle s = (SpanStyle) range.item;
            int flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            long color = s.textForegroundStyle == null ? 16L : s.textForegroundStyle.getTimeNanos();
            if (color != 16L) spannable.setSpan(new ForegroundColorSpan(ColorValue.toArgb(color)), range.start, range.end, flags);
            if (s.background != 16L && s.background != 0L) spannable.setSpan(new BackgroundColorSpan(ColorValue.toArgb(s.background)), range.start, range.end, flags);
            if (TextStyle.unitType(s.fontSize) != 0) {
                float px = new TextStyle(s, null).fontSizePx(density, fontScale);
                spannable.setSpan(new AbsoluteSizeSpan(Math.round(px)), range.start, range.end, flags);
            }
            if (s.fontWeight != null || s.fontStyle != null || s.fontFamily != null) {
                spannable.setSpan(new TypefaceSpan(TextStyle.typefaceOf(s.fontFamily, s.fontWeight, s.fontStyle)), range.start, range.end, flags);
            }
            if (s.textDecoration != null) {
                if ((s.textDecoration.mask & 1) != 0) spannable.setSpan(new UnderlineSpan(), range.start, range.end, flags);
                if ((s.textDecoration.mask & 2) != 0) spannable.setSpan(new StrikethroughSpan(), range.start, range.end, flags);
            }
            // Letter spacing in sp is given in pixels (the span turns it into ems), in em as is.
            int spacingType = TextStyle.unitType(s.letterSpacing);
            if (spacingType == 1) spannable.setSpan(new LetterSpacingSpan2(TextStyle.unitValue(s.letterSpacing) * density * fontScale), range.start, range.end, flags);
            else if (spacingType == 2) spannable.setSpan(new LetterSpacingSpan(TextStyle.unitValue(s.letterSpacing)), range.start, range.end, flags);
            if (s.shadow != null && !Shadow.NONE.equals(s.shadow)) {
                spannable.setSpan(new ShadowSpan(Offset.x(s.shadow.offset), Offset.y(s.shadow.offset), s.shadow.blurRadius == 0f ? Float.MIN_VALUE : s.shadow.blurRadius, ColorValue.toArgb(s.shadow.color)), range.start, range.end, flags);
            }
        }
        return spannable;
    }

    /** The width of the text laid out without wrapping. */
    public float maxIntrinsicWidth() {
        if (Float.isNaN(this.maxIntrinsicWidth)) {
            this.maxIntrinsicWidth = (float) Math.ceil(Layout.getDesiredWidth(this.charSequence, this.paint));
        }
        return this.maxIntrinsicWidth;
    }

    /** The width of the widest word: below it, some word would have to break. */
    public float minIntrinsicWidth() {
        if (Float.isNaN(this.minIntrinsicWidth)) {
            BreakIterator lines = BreakIterator.getLineInstance();
            String s = this.text.text;
            lines.setText(s);
            float widest = 0f;
            int start = lines.first();
            for (int end = lines.next(); end != BreakIterator.DONE; start = end, end = lines.next()) {
                widest = Math.max(widest, Layout.getDesiredWidth(this.charSequence, start, end, this.paint));
            }
            this.minIntrinsicWidth = (float) Math.ceil(widest);
        }
        return this.minIntrinsicWidth;
    }
}
