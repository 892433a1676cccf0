/*
 * An immutable pair of a key and a list with value-based equality, hashing and a readable
 * `toString`.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class KeyedList extends Format {
   public final String key;
   public final List values;

   public KeyedList(String key, List values) {
      this.key = key;
      this.values = values;
   }

   @Override
   public final boolean equals(Object o) {
      if (!(o instanceof KeyedList)) return false;
      KeyedList other = (KeyedList) o;
      return Objects.equals(key, other.key) && Objects.equals(values, other.values);
   }

   @Override
   public final int hashCode() {
      // Combines hash(key) × 31 with hash(values), using the same two fields as `equals`.
      int result = Objects.hashCode(key) * 31;
      return Objects.hashCode(values) + result;
   }

   @Override
   public final String toString() {
      Object[] fieldValues = new Object[] { key, values };
      // Field labels come from the split "a;b" and are paired by position with `fieldValues`, so
      // the output reads like "…[a=k, b=[1, 2]]".
      String[] names = "a;b".isEmpty() ? new String[0] : "a;b".split(";");
      StringBuilder sb = new StringBuilder();
      CommonUtils.appendSimpleName(KeyedList.class, sb, "[");

      for (int i = 0; i < names.length; i++) {
         sb.append(names[i]);
         sb.append("=");
         sb.append(fieldValues[i]);
         if (i != names.length - 1) {
            sb.append(", ");
         }
      }

      sb.append("]");
      return sb.toString();
   }
}
