/*
 * Base for entries sorted by order, then key, then attribute set. Subclasses supply the three
 * values through the abstract getters. equals and hashCode use the same three values that
 * compareTo does.
 */
package unnamed;

import java.util.Set;

public abstract class OrderedEntry implements Comparable{
   @Override
   public int compareTo(Object other) {
      OrderedEntry entry = (OrderedEntry)other;
      int result = Integer.compare(this.getOrder(), entry.getOrder());
      if (result != 0) {
         return result;
      } else {
         result = this.getKey().compareTo(entry.getKey());
         // Attribute sets are compared through Orderable.compareSets only when order and key both
         // tie.
         return result != 0 ? result : Orderable.compareSets(this.getAttributes(), entry.getAttributes());
      }
   }

   @Override
   public boolean equals(Object other) {
      if (other instanceof OrderedEntry) {
         OrderedEntry entry = (OrderedEntry)other;
         if (this.getOrder() == entry.getOrder() && this.getKey().equals(entry.getKey()) && this.getAttributes().equals(entry.getAttributes())) {
            return true;
         }
      }

      return false;
   }

   @Override
   public int hashCode() {
      int order = this.getOrder();
      // Example: order 2, key hash k and attribute hash a give a + (k + 62) * 31.
      return this.getAttributes().hashCode() + (this.getKey().hashCode() + order * 31) * 31;
   }

   public abstract Set getAttributes();

   public abstract String getKey();

   public abstract int getOrder();

   /**
    * One Comparator2 created in the static initializer and shared by all users of the class.
    */
   public static final Comparator2 INTERNAL_CACHE;

   static {
      Comparator2 comparator = new Comparator2(9);
      INTERNAL_CACHE = comparator;
   }
}
