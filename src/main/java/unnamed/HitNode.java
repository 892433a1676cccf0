/*
 * A registration in a HitRegistry that ties a key and a layer node to a HitSink. Nodes sharing a
 * key form a singly linked chain whose first node is the value stored under that key in the
 * owner's nodesByKey map; the owner also keeps a separate list starting at owner.head. emitHit
 * turns a position into a HitRecord stamped with the owner's current frame and hands it to the
 * sink. unlink removes the node from whichever chain holds it.
 */
package unnamed;

public final class HitNode {
   public final HitRegistry owner;
   public final int key;
   public final ModifierNode layer;
   public HitNode next;
   public long frame;
   public long frameEnd;
   public final HitSink sink;
   public long lastTime;

   public HitNode(HitRegistry owner, int key, ModifierNode layer, HitSink sink) {
      this.owner = owner;
      this.key = key;
      this.layer = layer;
      this.sink = sink;
      this.lastTime = Long.MIN_VALUE;
   }

   public final void emitHit(long position, long windowPosition, long bounds, long clip, float[] matrix) {
      // The owner's frame is read once, so the record carries the frame current at emission.
      long currentFrame = this.owner.currentFrame;
      ModifierNode layer = this.layer;
      LayoutNodeRef coordinates = SharedHelpers.findCoordinatesOfKind(layer, 2);
      Key coordinator = SharedHelpers.getNodeCoordinator(layer);
      HitRecord record;
      // A detached coordinator produces no record, so the sink is not called.
      if (!coordinator.isAttached()) {
         record = null;
      } else if (coordinator.nodeHolder.layoutNode != coordinates) {
         // pack the integer position as float bits before converting it into the root's coordinates
         long xBits = Float.floatToRawIntBits((float)(int)(position >> 32));
         // Both components become float bits in the same layout: x in the high 32 bits, y in the
         // low 32 bits.
         long packed = Float.floatToRawIntBits((float)(int)(position & 4294967295L)) & 4294967295L | xBits << 32;
         long offset = coordinates.offset;
         LayoutNodeRef root = coordinator.nodeHolder.layoutNode;
         long converted = ConfigUtils.roundPackedSize(root.convertPacked(coordinates, packed));
         // The window position adds the coordinates' offset component-wise to the converted point.
         // For example, a converted (10, 20) with an offset of (5, 7) gives (15, 27).
         record = new HitRecord(
            converted,
            4294967295L & (int)(converted & 4294967295L) + (int)(offset & 4294967295L)
               | (long)((int)(converted >> 32) + (int)(offset >> 32)) << 32,
            bounds,
            clip,
            currentFrame,
            matrix,
            layer
         );
      } else {
         // When the coordinator already belongs to the layer's kind-2 coordinates, the caller's
         // positions are used unchanged.
         record = new HitRecord(position, windowPosition, bounds, clip, currentFrame, matrix, layer);
      }

      if (record == null) {
         return;
      }

      this.sink.onHit(record);
   }

   public final void unlink() {
      HitRegistry owner = this.owner;
      IntObjectHashMap nodes = owner.nodesByKey;
      int key = this.key;
      // The chain head is taken out of the map first. Every path below either writes a head back
      // or leaves the key absent.
      HitNode first = (HitNode)nodes.remove(key);
      chainSearch: {
         if (first != null) {
            if (first != this) {
               // put the chain back and unlink this node from it
               int index = nodes.findInsertIndex(key);
               // The head is written back directly into the map's key and value arrays at the slot
               // from findInsertIndex.
               Object[] values = nodes.values;
               nodes.keys[index] = key;
               values[index] = first;

               while (true) {
                  HitNode following = first.next;
                  if (following == null) {
                     // This node is not in the keyed chain, so the owner.head list is searched
                     // instead.
                     break chainSearch;
                  }

                  if (following == this) {
                     first.next = this.next;
                     this.next = null;
                     return;
                  }

                  first = following;
               }
            }

            // This node was the head. Its successor, if there is one, becomes the new value stored
            // under the key.
            HitNode following = this.next;
            this.next = null;
            if (following != null) {
               int index = nodes.findInsertIndex(key);
               Object[] values = nodes.values;
               nodes.keys[index] = key;
               values[index] = following;
               return;
            }

            // When the chain is now empty, the key stays removed. For a rect-tracked coordinator
            // whose kind is not -4, the bits outside the mask are cleared in the third long of its
            // rect table entry.
            Key coordinator = SharedHelpers.getNodeCoordinator(this.layer.node);
            if (coordinator.isRectTracked()) {
               RectList rectManager = ((ComposeView)LayoutOwnerUtils.requireOwner(coordinator)).getRectManager();
               if (coordinator.kind != -4) {
                  RectTable table = rectManager.table;
                  int index = rectManager.findIndex(coordinator);
                  ((long[])table.values)[index + 2] &= 0x6fffffffffffffffL;
                  return;
               }
            }

            return;
         }
      }

      // Handles a missing map entry or a node not found in its keyed chain by unlinking from the
      // owner's head list, if the node is there.
      HitNode current = owner.head;
      if (current == this) {
         owner.head = current.next;
         this.next = null;
      } else {
         HitNode following = current;
         if (current != null) {
            following = current.next;
         }

         HitNode previous = current;
         current = following;

         while (current != null) {
            if (current == this) {
               if (previous != null) {
                  previous.next = current.next;
               }

               this.next = null;
               break;
            }

            previous = current;
            current = current.next;
         }
      }
   }
}
