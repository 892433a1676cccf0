/*
 * Modifier element that attaches an IndicationNode running a press session that the indication
 * factory creates for the interaction source. create builds the node and starts its first session,
 * and update swaps in a fresh session. equals and hashCode consider only the two fields.
 */
package unnamed;

final class IndicationElement extends ModifierNodeElement {
   public final EventChannel interactionSource;
   public final IndicationNodeFactory indicationNodeFactory;

   public IndicationElement(EventChannel interactionSource, IndicationNodeFactory indicationNodeFactory) {
      this.interactionSource = interactionSource;
      this.indicationNodeFactory = indicationNodeFactory;
   }

   @Override
   public final ModifierNode create() {
      PressSession session = this.indicationNodeFactory.createSession(this.interactionSource);
      IndicationNode node = new IndicationNode();
      node.session = session;
      node.startSession(session);
      return node;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof IndicationElement)) {
         return false;
      } else {
         IndicationElement element = (IndicationElement)other;
         if (!ObjectUtils.areEqual((Object)this.interactionSource, (Object)element.interactionSource)) {
            return false;
         } else if (!ObjectUtils.areEqual((Object)this.indicationNodeFactory, (Object)element.indicationNodeFactory)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Both fields must be non-null here, since each one is dereferenced.
      return this.indicationNodeFactory.hashCode() + this.interactionSource.hashCode() * 31;
   }

   @Override
   public final void update(ModifierNode modifierNode) {
      IndicationNode node = (IndicationNode)modifierNode;
      // Every update makes a new session, even when both fields are unchanged. The old session is
      // stopped while node.session still refers to it, and only then is the new one stored and
      // started.
      PressSession session = this.indicationNodeFactory.createSession(this.interactionSource);
      node.stopSession(node.session);
      node.session = session;
      node.startSession(session);
   }
}
