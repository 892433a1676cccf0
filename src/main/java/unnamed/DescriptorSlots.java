/*
 * Counts the argument slots a method needs from its parameter descriptors, and holds shared filter
 * constants that are set once when the class loads.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public abstract class DescriptorSlots {
   public static final int CACHE_FLAGS;
   public static final MemberFilter TYPE_A;
   public static final MemberFilter TYPE_B;

   // long ('J') and double ('D') take two slots; non-static methods add one for the receiver
   public static int countArgumentSlots(Collection descriptors, boolean isStatic) {
      // Only the first character of each descriptor is read. For example, ["I", "J",
      // "Ljava/lang/String;"] on an instance method gives 1 + 2 + 1 + 1 = 5. An empty collection
      // gives 0 if static or 1 if not, and an empty string throws StringIndexOutOfBoundsException.
      Iterator iterator = descriptors.iterator();

      int slots;
      for(slots = 0; iterator.hasNext(); ++slots) {
         char first = ((CharSequence)iterator.next()).charAt(0);
         if (first == 'J' || first == 'D') {
            ++slots;
         }
      }

      if (!isStatic) {
         ++slots;
      }

      return slots;
   }

   static {
      // Reading CacheHolder.cache forces CacheHolder to initialize before the constants below are
      // assigned.
      HashMap cache = CacheHolder.cache;
      CACHE_FLAGS = 65546;
      TYPE_A = new MemberFilter(3);
      TYPE_B = new MemberFilter(4);
   }
}
