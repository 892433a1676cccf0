/*
 * Joins list elements into one string, where set bits of mask replace the separator, prefix,
 * postfix or transform with defaults.
 */
package unnamed;

import java.util.List;

public abstract class StringJoinKt {
   // Bits of mask: 1 uses the default separator, 2 drops the prefix, 4 drops the postfix, 32 drops the transform.
   public static String joinToString(List list, String separator, Transform transform, int mask) {
      // Bit 1 discards the passed separator in favour of comma and space.
      if((mask & 1) != 0) {
         separator = ", ";
      }

      // Unless masked off, output is wrapped in a bracket with newline and tab; elements a and b
      // with mask 1 give [\n\ta, b\n], while mask 7 gives a, b.
      String prefix = (mask & 2) != 0 ? "" : "[\n\t";
      String postfix = (mask & 4) != 0 ? "" : "\n]";
      if((mask & 32) != 0) {
         transform = null;
      }

      StringBuilder builder = new StringBuilder();
      builder.append(prefix);
      int count = 0;
      int size = list.size();

      for(int index = 0; index < size; index++) {
         Object element = list.get(index);
         ++count;
         // The separator goes only between elements, so an empty list yields just the prefix plus
         // the postfix.
         if(count > 1) {
            builder.append(separator);
         }

         if(transform != null) {
            builder.append((CharSequence)transform.invoke(element));
         } else if(element == null || element instanceof CharSequence) {
            builder.append((CharSequence)element);
         } else if(element instanceof Character) {
            builder.append(((Character)element).charValue());
         } else {
            builder.append(element.toString());
         }
      }

      builder.append(postfix);
      return builder.toString();
   }

   public static final void throwUnsupported(String message) {
      throw new UnsupportedOperationException(message);
   }
}
