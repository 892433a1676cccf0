/*
 * Key/value pair exposed as a read-only Map.Entry. With kind 0 it follows the Map.Entry equality
 * and hash rules; with other kinds it keeps Object's identity behaviour.
 */
package unnamed;

import java.util.Map;

public class ReadOnlyEntry implements Map.Entry, IteratorMarker {
   public final int kind;
   public final Object key;
   public final Object value;

   public ReadOnlyEntry(int kind, Object key, Object value) {
      this.kind = kind;
      this.key = key;
      this.value = value;
   }

   @Override
   public boolean equals(Object other) {
      // Kind 0 equals any Map.Entry, of any class, whose key and value match this one's.
      Map.Entry createdEntry = null;
      switch (this.kind) {
         case 0:
            if (other instanceof Map.Entry) {
               createdEntry = (Map.Entry)other;
            }

            if (createdEntry != null) {
               if (ObjectUtils.areEqual(createdEntry.getKey(), this.key) && ObjectUtils.areEqual(createdEntry.getValue(), this.getValue())) {
                  return true;
               }
            }

            return false;
         default:
            return super.equals(other);
      }
   }

   @Override
   public final Object getKey() {
      switch (this.kind) {
         case 0: return this.key;
         default:
            return this.key;
      }
   }

   @Override
   public Object getValue() {
      switch (this.kind) {
         case 0: return this.value;
         default:
            return this.value;
      }
   }

   @Override
   public int hashCode() {
      switch (this.kind) {
         case 0:
            // Key hash XOR value hash, with null counting as 0; a key with a null value hashes to
            // the key's own hash.
            int keyHash = this.key != null ? this.key.hashCode() : 0;
            Object value = this.getValue();
            return keyHash ^ (value != null ? value.hashCode() : 0);
         default:
            return super.hashCode();
      }
   }

   @Override
   public Object setValue(Object message) {
      switch (this.kind) {
         // Every kind rejects writes, and the fields are final, so the pair never changes after
         // construction.
         case 0: throw new UnsupportedOperationException("Operation is not supported for read-only collection");
         default:
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      }
   }

   @Override
   public String toString() {
      switch (this.kind) {
         case 0:
            Object value = this.getValue();
            // Prints as key=value, with a null shown as null.
            return this.key + "=" + value;
         default:
            return super.toString();
      }
   }
}
