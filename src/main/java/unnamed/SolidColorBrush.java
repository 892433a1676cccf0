/*
 * Paints a single 64-bit color. Equality goes through ColorValue.isEqual, and toString uses
 * ColorValue.describe.
 */
package unnamed;

import android.graphics.Paint;

public final class SolidColorBrush extends Brush {
	public final long color;

	public SolidColorBrush(long color) {
		super();
		this.color = color;
	}

	@Override
	public void applyTo(float alpha, long size, PaintRuleSet p) {
		// Opacity is reset to 1 because alpha is folded into the color instead. A color with alpha
		// 0.8 drawn at 0.5 gets alpha 0.4.
		p.setOpacity(1f);
		long c = this.color;
		p.setColor(alpha == 1 ? c : ColorValue.copyWithAlpha(c, ColorValue.getAlpha(c) * alpha));
		// Clears any shader left by another brush, which would otherwise override the solid color.
		if (p.rules != null) {
			p.rules = null;
			((Paint) p.paint).setShader(null);
		}
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof SolidColorBrush)) return false;

		var otherColor = ((SolidColorBrush) other).color;
		return ColorValue.isEqual(color, otherColor);
	}

	@Override
	public int hashCode() {
		return Long.hashCode(color);
	}

	@Override
	public String toString() {
		return CommonUtils.concat3("SolidColor(value=", ColorValue.describe(color), ")");
	}
}
