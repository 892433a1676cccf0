/*
 * Depth-first search over ModifierNode trees for nodes whose kindMask has bit 16 set. The search
 * stops at the first TraversableNode whose visit callback returns true. findMatch starts at a
 * given node, while hitTestLocal starts from the first kind-16 node of a key's layout node and
 * walks that node's sibling chain. Both use the same descent: a node with exactly one matching
 * child moves straight to it, and two or more matching children go onto a NodeStack that is
 * created only when first needed. collectHits passes hit tests to the key, and canHit accepts
 * every key.
 */
package unnamed;

public final class DescendantVisitor implements NodeVisitor {
   @Override
   public final int kindMask() {
      return 16;
   }

   @Override
   public final boolean findMatch(ModifierNode node) {
      NodeStack stack = null;

      // Each pass handles one node. The next node comes either from a single matching child or
      // from the stack.
      while (node != null) {
         // A TraversableNode ends its branch: its children are never expanded, even when onVisit
         // returns false.
         if (node instanceof TraversableNode) {
            if (((TraversableNode)node).onVisit()) {
               return true;
            }
         } else if ((node.kindMask & 16) != 0 && node instanceof BaseState) {
            ModifierNode child = ((BaseState)node).firstChild;
            int count = 0;
            ModifierNode single = null;

            while (child != null) {
               if ((child.kindMask & 16) != 0) {
                  count++;
                  // The first match is held in single so that the common one-child case needs no
                  // stack. For children A(16), B(0), C(16): A is held, B is ignored, and C makes
                  // the count 2, so A is pushed and then C.
                  if (count == 1) {
                     single = child;
                  } else {
                     if (stack == null) {
                        stack = new NodeStack(new ModifierNode[16]);
                     }

                     if (single != null) {
                        stack.add(single);
                        single = null;
                     }

                     stack.add(child);
                  }
               }

               child = child.next;
            }

            // a single matching child is visited directly without using the stack
            if (count == 1) {
               node = single;
               continue;
            }
         }

         // Reached when the node matched nothing, was a finished TraversableNode, or had zero or
         // several matching children.
         node = SharedHelpers.popLast(stack);
      }

      return false;
   }

   @Override
   public final void collectHits(Key key, long position, EntryBuffer buffer, int type, boolean inLayer) {
      key.hitTest(position, buffer, type, inLayer);
   }

   @Override
   public final boolean hitTestLocal(EntryBuffer buffer, Key key) {
      // The search needs an attached kind-16 node. A found node whose own node is unattached is
      // reported through Errors.failState.
      ModifierNode found = key.nodeHolder.layoutNode.findFirstNode(NodeKind.of(16));
      if (found != null && found.attached) {
         if (!found.node.attached) {
            Errors.failState("visitLocalDescendants called on an unattached node");
         }

         ModifierNode head = found.node;
         // The sibling walk is skipped when the head's aggregateMask lacks bit 16. Otherwise each
         // sibling with bit 16 starts its own descent with a fresh stack.
         if ((head.aggregateMask & 16) != 0) {
            for (ModifierNode sibling = head; sibling != null; sibling = sibling.next) {
               if ((sibling.kindMask & 16) != 0) {
                  NodeStack stack = null;
                  ModifierNode current = sibling;

                  while (current != null) {
                     if (current instanceof TraversableNode) {
                        if (((TraversableNode)current).onVisitLocal()) {
                           // Before reporting the match, the buffer's index is pointed at its last
                           // entry.
                           buffer.index = buffer.entries.size - 1;
                           return true;
                        }
                     } else if ((current.kindMask & 16) != 0 && current instanceof BaseState) {
                        ModifierNode child = ((BaseState)current).firstChild;
                        int count = 0;
                        ModifierNode single = null;

                        while (child != null) {
                           if ((child.kindMask & 16) != 0) {
                              count++;
                              if (count == 1) {
                                 single = child;
                              } else {
                                 if (stack == null) {
                                    stack = new NodeStack(new ModifierNode[16]);
                                 }

                                 if (single != null) {
                                    stack.add(single);
                                    single = null;
                                 }

                                 stack.add(child);
                              }
                           }

                           child = child.next;
                        }

                        if (count == 1) {
                           current = single;
                           continue;
                        }
                     }

                     current = SharedHelpers.popLast(stack);
                  }
               }
            }
         }
      }

      return false;
   }

   @Override
   public final boolean canHit(Key key) {
      // No key is filtered out before a hit test.
      return true;
   }
}
