/*
 * Describes a shadow layer with a fixed elevation of 3.0, a shape, a clip flag and ambient and
 * spot colors, and turns it into a LayerBlockNode holding a LayerBlock(12, this). update builds a
 * fresh block on each call. When the node is attached, it pushes the block to the wrapped layout
 * node found through the node's kind-2 coordinates. equals, hashCode and toString each cover the
 * same five values, so two elements built from equal inputs are treated as one.
 */
package unnamed;

public final class ShadowGraphicsLayerElement extends ModifierNodeElement {
   public final long ambientColor;
   public final SessionFactory shape;
   public final boolean clip;
   public final long spotColor;

   @Override
   public final ModifierNode create() {
      return new LayerBlockNode(new LayerBlock(12, this));
   }

   @Override
   public final void update(ModifierNode node) {
      LayerBlockNode layerNode = (LayerBlockNode)node;
      LayerBlock block = new LayerBlock(12, this);
      layerNode.layerBlock = block;
      ModifierNode node1 = layerNode.node;
      // Only an attached node has coordinates to search; a detached node just keeps the new block
      // for later.
      if (node1.attached) {
         LayoutNodeRef layoutNodeRef = HostWriter.findCoordinatesOfKind(layerNode, 2).wrapped;
         // If there is no wrapped layout node, nothing is pushed; the block is still stored on the
         // node.
         if (layoutNodeRef != null) {
            layoutNodeRef.updateLayerBlock(block, true);
         }
      }
   }

   @Override
   public final boolean equals(Object other) {
      if(this != other) {
         if(!(other instanceof ShadowGraphicsLayerElement)) {
            return false;
         }

         ShadowGraphicsLayerElement element = (ShadowGraphicsLayerElement)other;
         // The elevation is the constant 3.0 on both sides, so in practice only the shape, the
         // clip flag and the two colors decide equality.
         if(!Dp.isSame(3.0F, 3.0F) || !ObjectUtils.areEqual(this.shape, element.shape) || this.clip != element.clip || !ColorValue.colorEquals(this.ambientColor, element.ambientColor) || !ColorValue.colorEquals(this.spotColor, element.spotColor)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // The hash folds in the shape, the elevation, the clip flag, the ambient color and then the
      // spot color, using the multiplier 31 at each step.
      return Long.hashCode(this.spotColor) + Format.mixLong(this.ambientColor, Format.mixBoolean((this.shape.hashCode() + Float.hashCode(3.0F) * 31) * 31, 31, this.clip), 31);
   }

   @Override
   public final String toString() {
      String elevation = Dp.describe(3.0F);
      String ambient = ColorValue.colorToString(this.ambientColor);
      String spot = ColorValue.colorToString(this.spotColor);
      return CommonUtils.appendBoth(new StringBuilder("ShadowGraphicsLayerElement(elevation=").append(elevation).append(", shape=").append(this.shape)
            .append(", clip=").append(this.clip).append(", ambientColor=").append(ambient).append(", spotColor="), spot, ")");
   }

   public ShadowGraphicsLayerElement(SessionFactory shape, boolean clip, long ambientColor, long spotColor) {
      this.shape = shape;
      this.clip = clip;
      this.ambientColor = ambientColor;
      this.spotColor = spotColor;
   }
}
