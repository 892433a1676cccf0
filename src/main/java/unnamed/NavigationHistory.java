/*
 * Immutable navigation history: entries behind, an optional head entry, entries ahead and a
 * current index. getMergedHistory joins them in the order back, head, forward and caches the list
 * on first use. equals, hashCode and toString all work from that merged list and the index.
 * Histories whose entries are split differently between back stack, head and forward stack
 * therefore still compare equal when the merged lists and indexes match.
 */
package unnamed;

import java.util.List;

public final class NavigationHistory {
   public NavigationHistory(NavigationEntry head, List backStack, List forwardStack, int currentIndex) {
      this.head = head;
      this.backStack = backStack;
      this.forwardStack = forwardStack;
      this.currentIndex = currentIndex;
   }

   public final List getMergedHistory() {
      // Built on first call only; every later call returns the same cached list.
      if (this.mergedCache == null) {
         ListBuilder builder = new ListBuilder(10);
         builder.addAll(this.backStack);
         NavigationEntry current = this.head;
         // A null head is left out, so with no head the merged list is just back stack followed by
         // forward stack.
         if (current != null) {
            builder.add(current);
         }

         builder.addAll(this.forwardStack);
         this.mergedCache = SharedHelpers.markCompleted(builder);
      }

      ListBuilder merged = this.mergedCache;
      merged.getClass();
      return merged;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other != null && NavigationHistory.class == other.getClass()) {
            NavigationHistory history = (NavigationHistory)other;
            if (this.currentIndex != history.currentIndex || !this.getMergedHistory().equals(history.getMergedHistory())) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // Example: a merged-list hash h and index 2 give h + 62.
      return this.getMergedHistory().hashCode() + this.currentIndex * 31;
   }

   @Override
   public String toString() {
      int index = this.currentIndex;
      List merged = this.getMergedHistory();
      StringBuilder builder = new StringBuilder("NavigationEventHistory(currentIndex=");
      builder.append(index);
      builder.append(", mergedHistory=");
      builder.append(merged);
      builder.append(")");
      return builder.toString();
   }

   public NavigationHistory() {
      // Empty history: no head, both stacks EmptyList.INSTANCE and index -1.
      this((NavigationEntry)null, EmptyList.INSTANCE, EmptyList.INSTANCE, -1);
   }

   public final NavigationEntry head;
   public final List backStack;
   public final List forwardStack;
   public final int currentIndex;
   public ListBuilder mergedCache;
}
