/*
 * Modifier element describing a PressableNode by interaction source, indication factory and
 * enabled flag. create builds a new node from the three fields. update copies them onto an
 * existing node: it resets state when the source changes or the node is disabled, recomputes
 * readyFlag, and then stops and clears the press session when something changed. equals compares
 * the three fields, hashCode accepts a null source and factory, and toString always prints role
 * and delay as null.
 */
package unnamed;

final class PressableElement extends ModifierNodeElement {
   public final EventChannel interactionSource;
   public final IndicationNodeFactory indicationNodeFactory;
   public final boolean enabled;

   public PressableElement(EventChannel interactionSource, IndicationNodeFactory indicationNodeFactory, boolean enabled) {
      this.interactionSource = interactionSource;
      this.indicationNodeFactory = indicationNodeFactory;
      this.enabled = enabled;
   }

   @Override
   public final ModifierNode create() {
      Object unset = PressableNode.UNSET;
      IndicationNodeFactory factory = this.indicationNodeFactory;
      boolean enabled = this.enabled;
      EventChannel source = this.interactionSource;
      return new PressableNode(source, factory, enabled);
   }

   @Override
   public final void update(ModifierNode modifierNode) {
      PressableNode node = (PressableNode)modifierNode;
      node.getClass();
      EventChannel currentSource = node.interactionSource;
      EventChannel source = this.interactionSource;
      boolean sameSource = ObjectUtils.areEqual(currentSource, source);
      // refresh starts at 1 and is lowered to the changed flag below in every case but one. It
      // stays 1 when readiness flips while no press session exists and the node ends up not ready.
      int refresh = 1;
      boolean ready = false;
      int changed;
      // A new source resets the node's state before the swap, and the source is stored in both
      // interactionSource and pendingSource.
      if (!sameSource) {
         node.resetState();
         node.interactionSource = source;
         node.pendingSource = source;
         changed = 1;
      } else {
         changed = 0;
      }

      IndicationNodeFactory currentFactory = node.indicationNodeFactory;
      IndicationNodeFactory factory = this.indicationNodeFactory;
      if (!ObjectUtils.areEqual(currentFactory, factory)) {
         node.indicationNodeFactory = factory;
         changed = 1;
      }

      boolean wasEnabled = node.enabled;
      boolean enabled = this.enabled;
      if (wasEnabled != enabled) {
         // Disabling resets state first; enabling keeps it. Either way the node is invalidated
         // before the new flag is stored.
         if (!enabled) {
            node.resetState();
         }

         UiComposeUtils.invalidateNode(node);
         node.enabled = enabled;
      }

      boolean wasReady = node.readyFlag;
      EventChannel nodeSource = node.interactionSource;
      // readyFlag is true only when there is no source but a factory exists. For example, a null
      // source and a set factory on a node whose readyFlag is false make ready true, so refresh
      // follows changed.
      if (wasReady != (nodeSource == null && node.indicationNodeFactory != null)) {
         if (nodeSource == null && node.indicationNodeFactory != null) {
            ready = true;
         }

         node.readyFlag = ready;
         // Without a source and a pending session the node is always refreshed
         if (ready || node.pressSession != null) {
            refresh = changed;
         }
      } else {
         refresh = changed;
      }

      if (refresh != 0) {
         PressSession session = node.pressSession;
         // On refresh a live session is stopped and cleared. With no session, clearSession still
         // runs unless the node is ready.
         if (session != null || !node.readyFlag) {
            if (session != null) {
               node.stopSession(session);
            }

            node.pressSession = null;
            node.clearSession();
         }
      }

   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PressableElement)) {
         return false;
      } else {
         PressableElement element = (PressableElement)other;
         if (!ObjectUtils.areEqual((Object)this.interactionSource, (Object)element.interactionSource)) {
            return false;
         } else if (!ObjectUtils.areEqual((Object)this.indicationNodeFactory, (Object)element.indicationNodeFactory)) {
            return false;
         } else if (this.enabled != element.enabled) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      EventChannel source = this.interactionSource;
      int factoryHash = 0;
      int result;
      if (source != null) {
         result = source.hashCode();
      } else {
         result = 0;
      }

      result *= 31;
      IndicationNodeFactory factory = this.indicationNodeFactory;
      if (factory != null) {
         factoryHash = factory.hashCode();
      }

      // A null source or factory hashes as 0. The value passed is 31 * (factoryHash + 31 *
      // sourceHash), along with 961 and enabled.
      return Format.hashCombine(31 * (factoryHash + result), 961, this.enabled);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("PressableElement(interactionSource=");
      builder.append(this.interactionSource);
      builder.append(", indicationNodeFactory=");
      builder.append(this.indicationNodeFactory);
      builder.append(", enabled=");
      builder.append(this.enabled);
      builder.append(", role=");
      builder.append((Object)null);
      builder.append(", delay=");
      builder.append((Object)null);
      builder.append(')');
      return builder.toString();
   }
}
