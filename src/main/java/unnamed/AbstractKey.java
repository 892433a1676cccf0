/*
 * Keys identified by a name and a set of tags, with equality, hashing and ordering all built from
 * those two values. Ordering first compares the fixed rank 29 with the other Ranked value's rank.
 * Only when the ranks tie does it compare names and then tag sets through Orderable.compareSets.
 * toString renders the key as JSON through JsonWriter.
 */
package unnamed;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Set;

public abstract class AbstractKey implements Ranked {
   @Override
   public final String toString() {
      // The key is written into an in-memory StringWriter. If JsonWriter throws IOException, the
      // error is logged and null is returned instead of text.
      StringWriter writer = new StringWriter();
      try {
         new JsonWriter(writer).write(this);
      } catch (IOException e) {
         Logger.error("Unexpected IOException");
         return null;
      }
      return writer.toString();
   }

   @Override
   public final int rank() {
      return 29;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof AbstractKey otherKey) {
         if (this.name().equals(otherKey.name()) && this.tags().equals(otherKey.tags())) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      // Uses the same two values as equals, so keys with equal names and equal tag sets always
      // hash alike.
      return this.name().hashCode() * 31 + this.tags().hashCode();
   }

   @Override
   public final int compareTo(Object other) {
      Ranked ranked = (Ranked)other;
      int result;
      // A tie on rank is the only case that casts other to AbstractKey. A Ranked value of a
      // different kind sorts purely by its rank against 29.
      if ((result = Integer.compare(29, ranked.rank())) == 0) {
         AbstractKey otherKey = (AbstractKey)ranked;
         if ((result = this.name().compareTo(otherKey.name())) == 0) {
            Set tags = this.tags();
            Set otherTags = otherKey.tags();
            return Orderable.compareSets(tags, otherTags);
         } else {
            return result;
         }
      } else {
         return result;
      }
   }

   public abstract Set tags();

   public abstract String name();

   /** The annotation type, the same as name(). */
   public String getKey() {
      return this.name();
   }

   /** The annotation elements, the same as tags(). */
   public Object getValue() {
      return this.tags();
   }
}
