/*
 * A layout modifier that measures its child with the incoming constraints and reports a layout
 * sized by the child's centerX and centerY with no alignment lines. Placement is deferred to a
 * LambdaDispatcher built from this node and the child. It opts out of automatic invalidation.
 */
package unnamed;

public final class SizedContentNode extends ModifierNode implements LayoutModifier {

  public boolean enabled;
  public Parser measureBlock;

  @Override
  public final MetricsSource measure(final MeasureScope scope, final Measurable measurable, final long constraints) {
    final SizedLayoutNode placeable = measurable.measure(constraints);
    final int centerX = placeable.centerX;
    final int centerY = placeable.centerY;
    final LambdaDispatcher placementBlock = new LambdaDispatcher(26, this, placeable);
    return scope.layout(centerX, centerY, EmptyAlignmentLines.INSTANCE, placementBlock);
  }

  @Override
  public final boolean shouldAutoInvalidate() {
    return false;
  }
}
