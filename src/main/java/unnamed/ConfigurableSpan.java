/*
 * Replaces a text range with one glyph taken from a FontRasterizer's typeface and shared char
 * array. getSize must run before draw. It scales the glyph's table metrics to the paint's line
 * height, stores the result in width and scale, and copies the paint's font metrics out. draw then
 * uses width for the background rectangle. Overlapping character styles are applied to a reused
 * scratch TextPaint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.text.style.ReplacementSpan;

public final class ConfigurableSpan extends ReplacementSpan {
    /**
     * Scratch paint, created on the first draw that has other styles overlapping this span and
     * reused afterwards.
     */
    public TextPaint textPaint;
    public final FontRasterizer rasterizer;
    public final Paint.FontMetricsInt mTmpFontMetrics = new Paint.FontMetricsInt();
    /**
     * Scaled glyph width in pixels; it stays -1 until getSize runs.
     */
    public short width = -1;
    public float scale = 1.0f;

    public ConfigurableSpan(FontRasterizer fontRasterizer) {
        Checks.checkNotNull(fontRasterizer, "rasterizer cannot be null");
        this.rasterizer = fontRasterizer;
    }

    @Override // android.text.style.ReplacementSpan
    public final void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
        TextPaint textPaint;
        if (charSequence instanceof Spanned) {
            Spanned spanned = (Spanned) charSequence;
            CharacterStyle[] characterStyleArr = spanned.getSpans(i, i2, CharacterStyle.class);
            boolean z = true;
            // Other styles are applied only when some span besides this one covers the range. A
            // lone match that is this span itself means the incoming paint is used as is.
            if (characterStyleArr.length == 0 || (characterStyleArr.length == 1 && characterStyleArr[0] == this)) {
                z = false;
            }
            if (z) {
                TextPaint textPaint2 = this.textPaint;
                if (textPaint2 == null) {
                    textPaint2 = new TextPaint();
                    this.textPaint = textPaint2;
                }
                textPaint2.set(paint);
                for (int i6 = 0; i6 < characterStyleArr.length; i6++) {
                    CharacterStyle characterStyle = characterStyleArr[i6];
                    // Only draw-state styles are applied; metric-affecting ones are skipped
                    // because the glyph size comes from the rasterizer's table.
                    if (!(characterStyle instanceof MetricAffectingSpan)) {
                        characterStyle.updateDrawState(textPaint2);
                    }
                }
                textPaint = textPaint2;
            } else {
                textPaint = paint instanceof TextPaint ? (TextPaint) paint : null;
            }
        } else {
            textPaint = paint instanceof TextPaint ? (TextPaint) paint : null;
        }
        Paint drawPaint = textPaint;
        // The background fills from x across width pixels, and from top (i3) to bottom (i5). The
        // color and style are restored afterwards, so the paint is left as it was.
        if (drawPaint != null && textPaint.bgColor != 0) {
            float f2 = i5;
            int color = drawPaint.getColor();
            Paint.Style style = drawPaint.getStyle();
            drawPaint.setColor(textPaint.bgColor);
            drawPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(f, i3, this.width + f, f2, drawPaint);
            drawPaint.setStyle(style);
            drawPaint.setColor(color);
        }
        GlyphRegistry.getInstance();
        float f3 = i4;
        // Without a TextPaint, the plain paint is used and no background is drawn.
        if (drawPaint == null) {
            drawPaint = paint;
        }
        FontRasterizer fontRasterizer = this.rasterizer;
        GlyphData glyphData = fontRasterizer.glyphData;
        Typeface typeface = (Typeface) glyphData.typeface;
        Typeface typeface2 = drawPaint.getTypeface();
        drawPaint.setTypeface(typeface);
        // Each glyph occupies two consecutive chars of the shared array, so glyph index 3 starts
        // at offset 6. The typeface is swapped in only for this call and restored after it.
        int i7 = fontRasterizer.index * 2;
        canvas.drawText((char[]) glyphData.chars, i7, 2, f, f3, drawPaint);
        drawPaint.setTypeface(typeface2);
    }

    @Override // android.text.style.ReplacementSpan
    public final int getSize(Paint paint, CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        Paint.FontMetricsInt fontMetricsInt2 = this.mTmpFontMetrics;
        paint.getFontMetricsInt(fontMetricsInt2);
        // Line height is |descent - ascent|; for example, ascent -40 and descent 10 give 50.
        float lineHeight = 1.0f * Math.abs(fontMetricsInt2.descent - fontMetricsInt2.ascent);
        FontTable table = this.rasterizer.getTable();
        int offset = table.fieldOffset(14);
        // scale is the line height divided by the table's field 14; for example, a height of 50
        // over a stored 100 gives 0.5.
        this.scale = lineHeight / (offset != 0 ? table.buffer.getShort(offset + table.base) : (short) 0);
        FontTable table2 = this.rasterizer.getTable();
        int offset2 = table2.fieldOffset(14);
        if (offset2 != 0) {
            table2.buffer.getShort(offset2 + table2.base);
        }
        FontTable table3 = this.rasterizer.getTable();
        int offset3 = table3.fieldOffset(12);
        // width is field 12 multiplied by scale and truncated to a short; for example, 120 at a
        // scale of 0.5 gives 60.
        this.width = (short) ((offset3 != 0 ? table3.buffer.getShort(offset3 + table3.base) : (short) 0) * this.scale);
        // A caller that passes metrics receives the paint's own ascent, descent, top and bottom
        // unchanged.
        if (fontMetricsInt != null) {
            fontMetricsInt.ascent = fontMetricsInt2.ascent;
            fontMetricsInt.descent = fontMetricsInt2.descent;
            fontMetricsInt.top = fontMetricsInt2.top;
            fontMetricsInt.bottom = fontMetricsInt2.bottom;
        }
        return this.width;
    }
}
