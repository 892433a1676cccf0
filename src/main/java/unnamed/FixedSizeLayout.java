/*
 * Layout modifier node that measures its child with the incoming constraints and reports the
 * child's size as its own, handing placement to a MultiplexLambda that holds both the placeable
 * and this node. On attach it launches a SizeUpdater coroutine in the node's scope; sizeState
 * starts at 1.0.
 */
package unnamed;

public final class FixedSizeLayout extends ModifierNode implements LayoutModifier {
   public final EventChannel state;
   public final Insets insets;
   public boolean measured;
   public boolean settled;
   public final MutableFloatHolder sizeState;

   public FixedSizeLayout(EventChannel state, Insets insets) {
      this.state = state;
      this.insets = insets;
      this.sizeState = ArrayEquals.of(1.0F);
   }

   @Override
   public final void onAttached() {
      FontConfig.launchCoroutine(this.coroutineScope(), null, new SizeUpdater(this, null, 10), 3);
   }

   @Override
   public final MetricsSource measure(MeasureScope scope, Measurable measurable, long constraints) {
      measurable.getClass();
      SizedLayoutNode placeable = measurable.measure(constraints);
      // The placeable's centerX and centerY fields are used as this layout's width and height.
      int width = placeable.centerX;
      int height = placeable.centerY;
      MultiplexLambda placement = new MultiplexLambda(6, placeable, this);
      return scope.layout(width, height, Alignments.EMPTY, placement);
   }
}
