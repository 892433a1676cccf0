/*
 * Maps int keys to objects in an open-addressed table whose per-slot state is a control byte,
 * packed eight to a long. A control byte is 128 for empty, 254 for deleted, 255 for the sentinel
 * at index capacity, or a 7-bit hash tag for a live slot. findOrInsertSlot probes eight slots at a
 * time with bitwise byte matching. When a new key needs room, it either rehashes in place to clear
 * deleted slots or grows through initCapacity, and findEmptySlot serves both paths. put and remove
 * build on it, keeping size and growthLeft in step with the control bytes.
 */
package unnamed;

import java.util.Arrays;

public final class IntObjectHashMap extends ControlTableBase {
   /**
    * Number of empty slots that may still become live before the table must rehash or grow, reset
    * to maxLoad(capacity) minus size; taking over a deleted slot does not spend it.
    */
   public int growthLeft;

   public IntObjectHashMap() {
      this(6);
   }

   public IntObjectHashMap(int initialCapacity) {
      this.control = CapacityMath.EMPTY_CONTROL;
      this.keys = EmptyIntArrays.EMPTY_KEYS;
      this.values = EmptyObjectArrays.EMPTY_VALUES;
      // Zero is accepted; only a negative capacity takes the rejection path.
      if (!(initialCapacity >= 0)) {
         Logger.throwIllegalArgument("Capacity must be a positive value.");
         throw null;
      } else {
         this.initCapacity(CapacityMath.capacityFor(initialCapacity));
      }
   }

   /**
    * Empties the table without shrinking it: control bytes are reset to empty, the sentinel is
    * rewritten, values are nulled and growthLeft goes back to the full load; keys are not cleared,
    * since a key is only read behind a matching tag.
    */
   public final void clearAll() {
      this.size = 0;
      long[] ctrl = this.control;
      // The shared empty control array is skipped so it is never filled.
      if (ctrl != CapacityMath.EMPTY_CONTROL) {
         // The constant is 0x8080808080808080, setting all eight bytes of each word to the empty
         // marker 128.
         ArrayUtils.fill(-9187201950435737472L, ctrl);
         ctrl = this.control;
         int capacity = this.capacity;
         int sentinelIndex = capacity >> 3;
         // The sentinel byte is at index capacity: for capacity 7 that is word 0, bits 56 to 63.
         long sentinelMask = 255L << ((capacity & 7) << 3);
         ctrl[sentinelIndex] = ctrl[sentinelIndex] & ~sentinelMask | sentinelMask;
      }

      ArrayUtils.fillNull(this.values, 0, this.capacity);
      this.growthLeft = CapacityMath.maxLoad(this.capacity) - this.size;
   }

   public final void put(int key, Object value) {
      // findOrInsertSlot has already tagged the slot and counted it in size but never writes the
      // key, so the key must be stored here before the slot is read again.
      int slot = this.findOrInsertSlot(key);
      this.keys[slot] = key;
      this.values[slot] = value;
   }

   /** Same as findOrInsertSlot: the slot of key, claimed for it when absent. */
   public final int findInsertIndex(int key) {
      return this.findOrInsertSlot(key);
   }

   /**
    * Returns the slot holding key if present; otherwise claims a slot, writes its tag and updates
    * size and growthLeft, leaving the key and value for the caller to store.
    */
   public final int findOrInsertSlot(int key) {
      // The key is multiplied by a constant and folded with its own 16-bit shift; h2 >>> 7 picks
      // the start slot and the low 7 bits become the tag, which therefore stays below the empty
      // marker 128.
      int mixed = Integer.hashCode(key) * -862048943;
      int h2 = mixed ^ mixed << 16;
      int start = h2 >>> 7;
      int tag = h2 & 127;
      // capacity doubles as the mask that wraps slot indices.
      int mask = this.capacity;
      int baseSlot = start & mask;
      int stride = 0;

      while (true) {
         long[] ctrl = this.control;
         int groupIndex = baseSlot >> 3;
         int shift = (baseSlot & 7) << 3;
         long low = ctrl[groupIndex] >>> shift;
         // Assembles the eight control bytes from baseSlot on out of two adjacent words; when
         // shift is zero the second term is masked to zero, because a Java shift by 64 would leave
         // the word unchanged instead of clearing it.
         long group = ctrl[groupIndex + 1] << 64 - shift & -(long) shift >> 63 | low;
         long tagBits = tag;
         // Multiplying the tag by 0x0101010101010101 repeats it in every byte, so the XOR leaves a
         // zero byte wherever the control byte equals the tag.
         long match = group ^ tagBits * 72340172838076673L;

         // Flags zero bytes with the subtract-and-mask trick; a flag may be a false hit, which the
         // key comparison filters out, and each pass clears the lowest flag.
         for (long bits = ~match & match - 72340172838076673L & 0x8080808080808080L; bits != 0L; bits &= bits - 1L) {
            int candidate = baseSlot + (Long.numberOfTrailingZeros(bits) >> 3) & mask;
            if (this.keys[candidate] == key) {
               return candidate;
            }
         }

         // An empty slot in this group ends the probe: the key is absent, so insert it
         if ((~group << 6 & group & 0x8080808080808080L) != 0L) {
            // The insertion point is searched again from the key's home slot and may be a deleted
            // slot earlier in the sequence.
            int slot = this.findEmptySlot(start);
            int decrement;
            // Room is made only when no growth is left and the chosen slot is empty rather than
            // deleted.
            if (this.growthLeft == 0 && (this.control[slot >> 3] >> ((slot & 7) << 3) & 0xffL) != 254L) {
               int cap = this.capacity;
               // The test means at most 25/32 of the slots are live: capacity 15 with size 11
               // gives 352 <= 375 and rehashes in place, while capacity 7 always grows.
               if (cap > 8 && Long.compareUnsigned(this.size * 32L, cap * 25L) <= 0) {
                  // Few live entries: rehash in place to reclaim deleted slots
                  long[] groups = this.control;
                  int tableCapacity = this.capacity;
                  int[] keysArr = this.keys;
                  Object[] valuesArr = this.values;
                  int groupCount = tableCapacity + 7 >> 3;
                  for (int i = 0; i < groupCount; i++) {
                     long high = groups[i] & 0x8080808080808080L;
                     // Per byte, a set high bit becomes 128 and a clear one becomes 254: ~high
                     // gives 0x7F or 0xFF, adding 1 lifts 0x7F to 0x80 without carry, and masking
                     // with 0xFE turns 0xFF into 254, so every live entry is now marked for
                     // re-placement.
                     groups[i] = 0xfefefefefefefefeL & ~high + (high >>> 7);
                  }

                  int lastIndex = ArrayUtils.lastIndex(groups);
                  int beforeLast = lastIndex - 1;
                  // Restores sentinel 255 in the top byte of the next-to-last word, which is index
                  // capacity, then refreshes the trailing word from the first.
                  groups[beforeLast] = groups[beforeLast] & 0xffffffffffffffL | 0xff00000000000000L;
                  groups[lastIndex] = groups[0];
                  int index = 0;
                  while (index != tableCapacity) {
                     int wordIndex = index >> 3;
                     long word = groups[wordIndex];
                     int byteShift = (index & 7) << 3;
                     long ctrlByte = word >> byteShift & 0xffL;
                     // Only bytes marked 254, the entries still to place, are processed.
                     if (ctrlByte == 128L || ctrlByte != 254L) {
                        index++;
                        continue;
                     }

                     int hashed = Integer.hashCode(keysArr[index]) * -862048943;
                     int h = hashed ^ hashed << 16;
                     int hashStart = h >>> 7;
                     int target = this.findEmptySlot(hashStart);
                     int probeStart = hashStart & tableCapacity;
                     // If the new spot lies in the same probe group as the current one, counted
                     // from the key's home slot, the entry stays and gets its tag back.
                     if ((target - probeStart & tableCapacity) / 8 == (index - probeStart & tableCapacity) / 8) {
                        groups[wordIndex] = (long) (h & 0x7f) << byteShift | ~(255L << byteShift) & groups[wordIndex];
                        groups[groups.length - 1] = groups[0] & 0xffffffffffffffL | 0x8000000000000000L;
                        index++;
                        continue;
                     }

                     int targetGroup = target >> 3;
                     long targetWord = groups[targetGroup];
                     int targetShift = (target & 7) << 3;
                     // An empty target takes the entry and frees the old slot; otherwise the
                     // target holds another unplaced entry, the two swap, and index steps back so
                     // the swapped-in entry is placed next.
                     if ((targetWord >> targetShift & 0xffL) == 128L) {
                        groups[targetGroup] = ~(255L << targetShift) & targetWord | (long) (h & 0x7f) << targetShift;
                        groups[wordIndex] = groups[wordIndex] & ~(255L << byteShift) | 128L << byteShift;
                        keysArr[target] = keysArr[index];
                        keysArr[index] = 0;
                        valuesArr[target] = valuesArr[index];
                        valuesArr[index] = null;
                     } else {
                        groups[targetGroup] = (long) (h & 0x7f) << targetShift | ~(255L << targetShift) & targetWord;
                        int swappedKey = keysArr[target];
                        keysArr[target] = keysArr[index];
                        keysArr[index] = swappedKey;
                        Object swappedValue = valuesArr[target];
                        valuesArr[target] = valuesArr[index];
                        valuesArr[index] = swappedValue;
                        index--;
                     }

                     // Keeps the trailing word equal to the first word's low seven bytes after
                     // each change.
                     groups[groups.length - 1] = groups[0] & 0xffffffffffffffL | 0x8000000000000000L;
                     index++;
                  }

                  decrement = 1;
                  this.growthLeft = CapacityMath.maxLoad(this.capacity) - this.size;
               } else {
                  // Grow the table and reinsert the live entries
                  decrement = 1;
                  int newCapacity = CapacityMath.growCapacity(this.capacity);
                  long[] oldControl = this.control;
                  int[] oldKeys = this.keys;
                  Object[] oldValues = this.values;
                  int oldCapacity = this.capacity;
                  this.initCapacity(newCapacity);
                  long[] newControl = this.control;
                  int[] newKeys = this.keys;
                  Object[] newValues = this.values;
                  int newMask = this.capacity;
                  for (int i = 0; i < oldCapacity; i++) {
                     // Only bytes below 128 carry a tag, so only live entries are copied and
                     // deleted slots vanish.
                     if ((oldControl[i >> 3] >> ((i & 7) << 3) & 0xffL) < 128L) {
                        int oldKey = oldKeys[i];
                        int hashed = Integer.hashCode(oldKey) * -862048943;
                        int h = hashed ^ hashed << 16;
                        int target = this.findEmptySlot(h >>> 7);
                        int targetGroup = target >> 3;
                        int targetShift = (target & 7) << 3;
                        // For slots 0 to 6 the left index falls in the trailing word, which gets a
                        // copy of the updated first word; otherwise it is the word just written,
                        // e.g. capacity 15, slot 3: (3 - 7 & 15) + 7 = 19, word 2.
                        newControl[(target - 7 & newMask) + (newMask & 7) >> 3] = newControl[targetGroup] = newControl[targetGroup] & ~(255L << targetShift)
                              | (long) (h & 0x7f) << targetShift;
                        newKeys[target] = oldKey;
                        newValues[target] = oldValues[i];
                     }
                  }
               }

               // The table has changed, so the slot is found again.
               slot = this.findEmptySlot(start);
            } else {
               decrement = 1;
            }

            ++this.size;
            int growth = this.growthLeft;
            long[] metadata = this.control;
            int slotGroup = slot >> 3;
            long slotWord = metadata[slotGroup];
            int slotShift = (slot & 7) << 3;
            // growthLeft drops only when an empty slot is used; reusing a deleted slot leaves it
            // unchanged.
            this.growthLeft = growth - ((slotWord >> slotShift & 0xffL) != 128L ? 0 : decrement);
            int capacityMask = this.capacity;
            metadata[(slot - 7 & capacityMask) + (capacityMask & 7) >> 3] = metadata[slotGroup] = slotWord & ~(255L << slotShift) | tagBits << slotShift;
            return slot;
         }

         // Strides grow 8, 16, 24, so successive groups start at triangular offsets from the
         // first.
         stride += 8;
         baseSlot = baseSlot + stride & mask;
      }
   }

   /**
    * Returns the first slot along hash's probe sequence whose byte has the high bit set and bit 0
    * clear, which 128 and 254 meet but 255 and tags do not; it loops until such a slot is found.
    */
   public final int findEmptySlot(int hash) {
      int mask = this.capacity;
      int baseSlot = hash & mask;
      int stride = 0;

      while (true) {
         long[] ctrl = this.control;
         int groupIndex = baseSlot >> 3;
         int shift = (baseSlot & 7) << 3;
         long low = ctrl[groupIndex] >>> shift;
         long group = ctrl[groupIndex + 1] << 64 - shift & -(long) shift >> 63 | low;
         long empties = group & ~group << 7 & 0x8080808080808080L;
         if (empties != 0L) {
            return baseSlot + (Long.numberOfTrailingZeros(empties) >> 3) & mask;
         }

         stride += 8;
         baseSlot = baseSlot + stride & mask;
      }
   }

   /**
    * Sizes for at least seven slots, or none for zero, and allocates new key and value arrays, so
    * a caller that keeps entries must reinsert them as the grow path does.
    */
   public final void initCapacity(int capacity) {
      int newCapacity;
      if (capacity > 0) {
         newCapacity = Math.max(7, CapacityMath.normalizeCapacity(capacity));
      } else {
         newCapacity = 0;
      }

      this.capacity = newCapacity;
      long[] ctrl;
      if (newCapacity == 0) {
         ctrl = CapacityMath.EMPTY_CONTROL;
      } else {
         // Words cover the slots, the sentinel and the trailing copy: capacity 7 needs (7 + 15 &
         // ~7) >> 3 = 2 words, capacity 15 needs 3.
         int groupCount = (newCapacity + 15 & ~7) >> 3;
         ctrl = new long[groupCount];
         Arrays.fill(ctrl, 0, groupCount, -9187201950435737472L);
      }

      this.control = ctrl;
      int sentinelIndex = newCapacity >> 3;
      long sentinelMask = 255L << ((newCapacity & 7) << 3);
      ctrl[sentinelIndex] = ctrl[sentinelIndex] & ~sentinelMask | sentinelMask;
      this.growthLeft = CapacityMath.maxLoad(this.capacity) - this.size;
      this.keys = new int[newCapacity];
      this.values = new Object[newCapacity];
   }

   /**
    * Returns the removed value, or null when key is absent; the slot becomes deleted rather than
    * empty so probes for other keys keep running through it, and growthLeft is not restored.
    */
   public final Object remove(int key) {
      int mixed = Integer.hashCode(key) * -862048943;
      int h2 = mixed ^ mixed << 16;
      int tag = h2 & 127;
      int mask = this.capacity;
      int baseSlot = h2 >>> 7 & mask;
      int stride = 0;

      while (true) {
         long[] ctrl = this.control;
         int groupIndex = baseSlot >> 3;
         int shift = (baseSlot & 7) << 3;
         long low = ctrl[groupIndex] >>> shift;
         long group = ctrl[groupIndex + 1] << 64 - shift & -(long) shift >> 63 | low;
         long match = tag * 72340172838076673L ^ group;
         long bits = ~match & match - 72340172838076673L & 0x8080808080808080L;

         while (true) {
            int found;
            if (bits != 0L) {
               found = (Long.numberOfTrailingZeros(bits) >> 3) + baseSlot & mask;
               if (this.keys[found] != key) {
                  bits &= bits - 1L;
                  continue;
               }
            } else {
               // With no empty byte in the group the key may lie further on, so probing continues;
               // an empty byte means it is absent.
               if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                  stride += 8;
                  baseSlot = baseSlot + stride & mask;
                  break;
               }

               found = -1;
            }

            if (found >= 0) {
               --this.size;
               long[] metadata = this.control;
               int cap = this.capacity;
               int foundGroup = found >> 3;
               int byteShift = (found & 7) << 3;
               // Mark the slot as deleted
               metadata[(found - 7 & cap) + (cap & 7) >> 3] = metadata[foundGroup] = metadata[foundGroup] & ~(255L << byteShift) | 254L << byteShift;
               Object[] vals = this.values;
               Object removed = vals[found];
               vals[found] = null;
               return removed;
            }

            return null;
         }
      }
   }
}
