/*
 * Base for drawable content. draw pushes alpha and the color filter to the subclass only when they
 * change, records the layout direction, and limits drawing to drawAreaSize before calling
 * drawContent.
 */
package unnamed;

public abstract class Painter {
	public float alpha = 1.0f;

	public LayoutDirection layoutDirection = LayoutDirection.Ltr;
	public PaintRuleSet shader;
	public LayerOptions colorFilter;

    public abstract void drawContent(DrawContentDelegate delegate);

    public final void draw(DrawContentDelegate delegate, long drawAreaSize, float alpha, LayerOptions colorFilter) {
		CanvasDrawScope drawScope = delegate.canvasScope;

		if (this.alpha != alpha) {
			setAlpha(alpha);
			this.alpha = alpha;
		}

		if (!ObjectUtils.areEqual(this.colorFilter, colorFilter)) {
			setColorFilterValue(colorFilter);
			this.colorFilter = colorFilter;
		}

		LayoutDirection layoutDirection = delegate.getLayoutDirection();

		if (this.layoutDirection != layoutDirection) {
			this.layoutDirection = layoutDirection;
		}

		// Sizes pack the width into the high 32 bits and the height into the low 32 bits. Example:
		// a 100x80 scope with a 60x40 area gives insets of 40 on the right and 40 at the bottom,
		// anchoring the content top-left.
		float currentWidth = Float.intBitsToFloat((int) (drawScope.getSize() >> 32)) - Float.intBitsToFloat((int) (drawAreaSize >> 32));
		float currentHeight = Float.intBitsToFloat((int) (drawScope.getSize() & 0xffffffffL)) - Float.intBitsToFloat((int) (drawAreaSize & 0xffffffffL));

		drawScope.drawContext.inset(0.0f, 0.0f, currentWidth, currentHeight);

		try {
			// Zero, negative or NaN alpha or area skips drawContent. The return still runs the
			// finally block, which undoes the inset.
			if (!(alpha > 0.0f) || !(Float.intBitsToFloat((int) (drawAreaSize >> 32)) > 0.0f) || !(Float.intBitsToFloat((int) (drawAreaSize & 0xffffffffL)) > 0.0f)) {
				return;
			}

			drawContent(delegate);
		} finally {
			drawScope.drawContext.inset(-0.0f, -0.0f, -currentWidth, -currentHeight);
		}
	}

	public abstract long getIntrinsicSize();

	public abstract void setAlpha(float alpha);

	public abstract void setColorFilterValue(LayerOptions colorFilter);
}
