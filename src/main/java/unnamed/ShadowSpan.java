/*
 * Character style that gives text a drop shadow with the stored offset, blur radius and color on
 * every paint update.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public final class ShadowSpan extends CharacterStyle {
    public final int color;
    public final float dx;
    public final float dy;
    public final float radius;

    public ShadowSpan(float dx, float dy, float radius, int color) {
        this.color = color;
        this.dx = dx;
        this.dy = dy;
        this.radius = radius;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // setShadowLayer takes the radius first, unlike the constructor's (dx, dy, radius, color)
        // order.
        textPaint.setShadowLayer(this.radius, this.dx, this.dy, this.color);
    }
}
