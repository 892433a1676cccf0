/*
 * Placement callback that positions one layout node. It adds together an offset read from an
 * optional source, an alignment offset blended between two stored offsets, and a fixed padding,
 * then places the node's children at the result. When the animation data is active, it also
 * records the source-derived offset there.
 */
package unnamed;

public final class OffsetPainter extends LambdaBase implements Parser {
    public final TransitionModifier transition;
    public final Readable source;
    public final long startOffset;
    public final long endOffset;
    public final SizedLayoutNode painter;
    public final long padding;
    public final Parser shape;

    /**
     * The source may be null, in which case invoke uses a zero offset for it.
     */
    public OffsetPainter(TransitionModifier transition, ResolvedValueSource source, long unusedOffset, long startOffset, long endOffset, SizedLayoutNode painter, long padding, Parser shape) {
      super(1);
      this.transition = transition;
      this.source = source;
      this.startOffset = startOffset;
      this.endOffset = endOffset;
      this.painter = painter;
      this.padding = padding;
      this.shape = shape;
   }

    @Override
    public final Object invoke(Object placementScope) {
      PlaceableNode scope = (PlaceableNode)placementScope;
      TransitionModifier transition = this.transition;
      AnimationData animationData = transition.animationData;
      Readable source = this.source;
      long sourceOffset;
      if (source != null) {
         sourceOffset = ((OffsetValue)source.getValue()).packed;
      } else {
         sourceOffset = 0L;
      }

      animationData.isActive();
      animationData.isActive();
      long alignedOffset = 0L;
      // Adding zero leaves the source offset unchanged; this is the value an active animation
      // records as its current offset.
      long animatedOffset = OffsetValue.add(sourceOffset, 0L);
      if (animationData.isActive()) {
         animationData.currentOffset = animatedOffset;
      }

      LongBlender blender = transition.currentResult;
      // Without a current blender, the alignment part stays zero. Otherwise it is blended from
      // startOffset to endOffset for left-to-right layout.
      if (blender != null) {
         alignedOffset = blender.apply(this.startOffset, this.endOffset, LayoutDirection.Ltr);
      }

      long combined = OffsetValue.add(alignedOffset, animatedOffset);
      long padding = this.padding;
      // x and y are packed into the high and low 32 bits
      int x = (int)(combined >> 32) + (int)(padding >> 32);
      // Each half is summed on its own and y is masked, so a negative y cannot spill into x. For
      // example, combined (10, 5) plus padding (2, 3) gives (12, 8), and y = -1 stays 0xFFFFFFFF
      // in the low half.
      long y = ((int)(combined & 4294967295L) + (int)(padding & 4294967295L)) & 4294967295L;
      scope.getClass();
      SizedLayoutNode painter = this.painter;
      PlaceableNode.syncEnabled(scope, painter);
      // The packed point is shifted by the painter's own offset, and the children are then placed
      // with the stored shape.
      painter.placeChildren(OffsetValue.add((long)x << 32 | y & 4294967295L, painter.offset), 0.0F, this.shape);
      return Unit.INSTANCE;
   }
}
