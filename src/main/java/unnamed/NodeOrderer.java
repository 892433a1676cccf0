/*
 * Orders a tree of nodes into a reading sequence. collectMatching walks the tree and keeps nodes
 * that pass the filters. A merging node stops the walk at its level, and buildOrderedList orders
 * its children separately and stores them under the merging node's coordinator id.
 * buildOrderedList groups the kept nodes into rows by overlapping vertical extent, sorts the rows
 * top to bottom and the nodes in each row by a direction-dependent comparator, and sorts the whole
 * result again. It then splices each stored group in after its merging node or in its place. The
 * two methods recurse into each other, and each buildOrderedList call owns a fresh group map that
 * its collectMatching calls fill.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public abstract class NodeOrderer {
   public static final Comparator[] comparators;
   public static final SortCache cache;

   static {
      // Index 0 wraps BY_X and index 1 wraps BY_Y, each in two ComparatorWrapper layers (3 inside,
      // 4 outside); buildOrderedList picks one by layout direction.
      Comparator[] sorted = new Comparator[2];

      for(int i = 0; i < 2; ++i) {
         Comparator2 base = i == 0 ? Comparator2.BY_X : Comparator2.BY_Y;
         ComparatorWrapper inner = new ComparatorWrapper(3, base);
         sorted[i] = new ComparatorWrapper(4, inner);
      }

      comparators = sorted;
      cache = new SortCache(23);
   }

   /**
    * Adds node if it passes filter and is either merging or passes mergeCheck. A merging node's
    * children are ordered into groups, keyed by the id of the merging node's layout node.
    */
   public static final void collectMatching(NodeChainWalker node, ArrayList result, SuspendWrapper2 filter, SuspendWrapper2 mergeCheck, IntObjectHashMap groups) {
      ChainState state = node.chainState;
      AccessibilityKey key = NodeKeys.KEY;
      Object value = state.store.get(key);
      // A node with no value stored under the key counts as not merging.
      boolean merging = (Boolean)(value == null ? Boolean.FALSE : value);
      // Merging nodes bypass mergeCheck but must still pass filter to be kept.
      if ((merging || (Boolean)mergeCheck.test(node)) && (Boolean)filter.test(node)) {
         result.add(node);
      }

      if (merging) {
         // Merging nodes stop the recursion here.
         groups.put(node.nodeCoordinator.id, buildOrderedList(node, filter, mergeCheck, NodeChainWalker.getChildren(7, node)));
         return;
      }

      // Non-merging nodes are transparent: their children are visited in child order and feed the
      // same result list and group map.
      List children = NodeChainWalker.getChildren(7, node);
      int size = children.size();

      for(int i = 0; i < size; ++i) {
         collectMatching((NodeChainWalker)children.get(i), result, filter, mergeCheck, groups);
      }
   }

   public static final ArrayList buildOrderedList(NodeChainWalker parent, SuspendWrapper2 filter, SuspendWrapper2 mergeCheck, List children) {
      IntObjectHashMap empty = MapConstants.EMPTY_INT_MAP;
      IntObjectHashMap groups = new IntObjectHashMap();
      ArrayList matched = new ArrayList<>();
      int size = children.size();

      for(int i = 0; i < size; ++i) {
         collectMatching((NodeChainWalker)children.get(i), matched, filter, mergeCheck, groups);
      }

      // 1 for right-to-left layout, 0 otherwise; it picks the row comparator below.
      int rtl = parent.nodeCoordinator.layoutDirection == LayoutDirection.Rtl ? 1 : 0;
      // Each row pairs its bounding rectangle with the list of nodes placed in it.
      ArrayList rows = new ArrayList<>(matched.size() / 2);
      int last = matched.size() - 1;
      if (last >= 0) {
         int index = 0;

         while(true) {
            NodeChainWalker current = (NodeChainWalker)matched.get(index);
            placed: {
               // The first node always opens a new row, since there are no rows to search yet.
               if (index != 0) {
                  float top = current.getPositionInRoot().top;
                  float bottom = current.getPositionInRoot().bottom;
                  // A node with zero or negative height never joins an existing row and always
                  // gets its own.
                  int collapsed = top >= bottom ? 1 : 0;
                  int lastRow = rows.size() - 1;
                  if (lastRow >= 0) {
                     int row = 0;

                     while(true) {
                        FocusRectResult bounds = (FocusRectResult)((AnalyticsSection)rows.get(row)).first;
                        float rowTop = bounds.top;
                        float rowBottom = bounds.bottom;
                        // Nodes whose vertical ranges overlap share one row
                        if (collapsed == 0 && (rowTop >= rowBottom ? 1 : 0) == 0 && Math.max(top, rowTop) < Math.min(bottom, rowBottom)) {
                           // The row keeps its horizontal edges and narrows vertically to the
                           // overlap: a row spanning 0..100 joined by a node spanning 50..150
                           // becomes 50..100, which later nodes must then overlap.
                           FocusRectResult merged = new FocusRectResult(Math.max(bounds.left, 0.0F), Math.max(bounds.top, top), Math.min(bounds.right, Float.POSITIVE_INFINITY), Math.min(rowBottom, bottom));
                           rows.set(row, new AnalyticsSection(merged, ((AnalyticsSection)rows.get(row)).second));
                           ((List)((AnalyticsSection)rows.get(row)).second).add(current);
                           break placed;
                        }

                        // No row overlapped, so the node falls through to open a new row.
                        if (row == lastRow) {
                           break;
                        }

                        ++row;
                     }
                  }
               }

               FocusRectResult ownBounds = current.getPositionInRoot();
               rows.add(new AnalyticsSection(ownBounds, SharedHelpers.newArrayListOf(new NodeChainWalker[]{current})));
            }

            if (index == last) {
               break;
            }

            ++index;
         }
      }

      // Rows are ordered by the top of their narrowed bounds.
      ListSorter.sortWith(rows, Comparator2.BY_TOP);
      ArrayList ordered = new ArrayList<>();
      // Right-to-left selects index 0 (built from BY_X), left-to-right selects index 1 (built from
      // BY_Y).
      Comparator comparator = NodeOrderer.comparators[rtl ^ 1];
      int rowCount = rows.size();

      for(int i = 0; i < rowCount; ++i) {
         AnalyticsSection row = (AnalyticsSection)rows.get(i);
         ListSorter.sortWith((List)row.second, comparator);
         ordered.addAll((Collection)row.second);
      }

      ListSorter.sortWith(ordered, new SortComparator(6));
      int position = 0;

      // Replace merging nodes with their ordered subtree
      while(position <= ordered.size() - 1) {
         // Nodes without a stored group stay in place; the loop bound re-reads the size because
         // splicing grows the list.
         List subtree = (List)groups.get(((NodeChainWalker)ordered.get(position)).nodeCoordinator.id);
         if (subtree != null) {
            // A merging node that fails mergeCheck is replaced by its subtree; one that passes
            // stays and its subtree follows it. For [A, B] with A's group [c1, c2] and A failing,
            // the list becomes [c1, c2, B].
            if (!(Boolean)mergeCheck.test(ordered.get(position))) {
               ordered.remove(position);
            } else {
               ++position;
            }

            ordered.addAll(position, subtree);
            // Skipping past the inserted subtree keeps its already ordered nodes from being looked
            // up again.
            position += subtree.size();
            continue;
         }

         ++position;
      }

      return ordered;
   }
}
