package unnamed;

import java.util.Map;

public final class InsetPaddingModifier extends ModifierNode implements LayoutModifier {
    public boolean clipContent;
    public float startInset = 0.0f;
    public float topInset = 0.0f;
    public float endInset = 0.0f;
    public float bottomInset = 0.0f;

    @Override // unnamed.MeasuringNode
    public final MetricsSource measure(MeasureScope context, Measurable measurable, long j) {
        int horizontal = context.roundToPx(this.startInset) + context.roundToPx(this.endInset);
        int vertical = context.roundToPx(this.topInset) + context.roundToPx(this.bottomInset);
        SizedLayoutNode sizedLayoutNodePlace = measurable.place(ConstraintMath.offset(j, -horizontal, -vertical));
        int width = ConstraintMath.constrainWidth(sizedLayoutNodePlace.centerX + horizontal, j);
        int height = ConstraintMath.constrainHeight(sizedLayoutNodePlace.centerY + vertical, j);
        LambdaDispatcher block = new LambdaDispatcher(27, this, sizedLayoutNodePlace);
        Map map = EmptyCollections.EMPTY_MAP;
        return context.layout(width, height, map, block);
    }
}
