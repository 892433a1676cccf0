/*
 * Open-addressing map from int keys to int values that keeps one control byte per slot in a long
 * array and reads the bytes eight at a time. A control byte below 128 marks a full slot and holds
 * a 7-bit hash tag. 128 marks an empty slot, 254 marks a deleted slot that findEmptySlot may
 * reuse, and 255 is the sentinel at byte index capacityMask. put, findKeyIndex and findEmptySlot
 * hash keys the same way and walk the same probe sequence, so they must stay in step. Keys and
 * values sit in parallel arrays indexed by slot, and a trailing word repeats the first control
 * word so that a group read near the end can span two words.
 */
package unnamed;

import java.util.Arrays;

public final class IntIntMap {
    /**
     * Starts as the shared EMPTY_GROUP. allocate replaces it with ((capacity + 15) & -8) >> 3
     * words, for example 2 words for capacity 7 and 3 for 15. Those words hold the slots, the
     * sentinel byte and a trailing mirror word.
     */
    public long[] controlBytes = CapacityMath.EMPTY_GROUP;
    /**
     * This is both the number of slots and the mask applied to probe positions, for example 7 or
     * 15.
     */
    public int capacityMask;
    /**
     * Counts how many more inserts may fill empty slots before put must rehash or grow. It is
     * recomputed as maxLoad(capacityMask) - size, and reusing a deleted slot does not use any of
     * it up.
     */
    public int growthLeft;
    public int size;
    public int[] keys = IntArrays.EMPTY;
    public int[] values = IntArrays.EMPTY;

    public IntIntMap(int initialCapacity) {
        if (initialCapacity < 0) {
            Errors.illegalArgument("Capacity must be a positive value.");
            throw null;
        }
        // The requested entry count goes through CapacityMath.capacityFor first, and allocate then
        // normalizes the result.
        allocate(CapacityMath.capacityFor(initialCapacity));
    }

    public final void clear() {
        this.size = 0;
        long[] groups = this.controlBytes;
        if (groups != CapacityMath.EMPTY_GROUP) {
            // Setting every byte to 128 marks all slots empty, including the mirror word. Keys and
            // values keep stale data, but no lookup can reach it.
            ArrayUtils.fill(-9187201950435737472L, groups);
            long[] control = this.controlBytes;
            int capacity = this.capacityMask;
            // The fill also overwrote the sentinel, so 255 is written again at byte index
            // capacityMask, which is byte 7 of word 0 for capacity 7.
            int wordIndex = capacity >> 3;
            long word = control[wordIndex];
            long sentinel = 255L << ((capacity & 7) << 3);
            control[wordIndex] = (word & (~sentinel)) | sentinel;
        }
        this.growthLeft = CapacityMath.maxLoad(this.capacityMask) - this.size;
    }

    // Probes groups of eight control bytes for the first empty or deleted slot.
    public final int findEmptySlot(int hash) {
        int mask = this.capacityMask;
        // The argument must already be the hash shifted right by 7, as put passes it, and its low
        // bits pick the starting slot.
        int probe = hash & mask;
        int step = 0;
        while (true) {
            long[] control = this.controlBytes;
            int wordIndex = probe >> 3;
            int shift = (probe & 7) << 3;
            // Loads the eight control bytes starting at slot probe, low byte first, by joining two
            // words. When shift is 0, the mask (-shift) >> 63 is 0 and drops the second term; a
            // Java long shift by 64 acts as a shift by 0 and would OR in the whole next word.
            long group = (control[wordIndex] >>> shift) | ((control[wordIndex + 1] << (64 - shift)) & ((-shift) >> 63));
            // Keeps bit 7 of a byte only when bit 0 is clear. That holds for 128 and 254 but not
            // for the 255 sentinel or for any full tag.
            long available = group & (~(group << 7)) & (-9187201950435737472L);
            if (available != 0) {
                return (((Long.numberOfTrailingZeros(available) >> 3) + probe) & mask);
            }
            // The step grows by 8 each round, so the offsets from the start are 8, 24, 48 and so
            // on, masked each time. For example, start 3 with mask 31 visits 3, 11, 27 and then
            // 19.
            step += 8;
            probe = (probe + step) & mask;
        }
    }

    public final int findKeyIndex(int key) {
        // Uses the same mix as put: multiply, then XOR with the product shifted left by 16. The
        // low 7 bits become the tag, and the bits above them pick the start slot.
        int hashBase = Integer.hashCode(key) * (-862048943);
        int hash = hashBase ^ (hashBase << 16);
        int tag = hash & 127;
        int mask = this.capacityMask;
        int probe = (hash >>> 7) & mask;
        int step = 0;
        while (true) {
            long[] control = this.controlBytes;
            int wordIndex = probe >> 3;
            int shift = (probe & 7) << 3;
            long group = (control[wordIndex] >>> shift) | ((control[wordIndex + 1] << (64 - shift)) & ((-shift) >> 63));
            long tagBits = tag;
            // The XOR turns bytes equal to the tag into zero, and the subtract-and-mask step flags
            // zero bytes. A flag can be spurious, which is why each candidate's key is compared
            // before it is returned.
            long diff = group ^ (tagBits * 72340172838076673L);
            long matches = (diff - 72340172838076673L) & (~diff) & (-9187201950435737472L);
            while (matches != 0) {
                int index = (((Long.numberOfTrailingZeros(matches) >> 3) + probe) & mask);
                if (this.keys[index] == key) {
                    return index;
                }
                // Clears the lowest flag so that the next candidate in this group is tried.
                matches &= matches - 1;
            }
            // A byte with bit 7 set and bit 1 clear, which means only 128, ends the search. An
            // insert takes the first empty or deleted slot on this path, so the key cannot lie
            // beyond an empty one, while deleted slots do not stop the search.
            if ((group & (~(group << 6)) & (-9187201950435737472L)) != 0) {
                return -1;
            }
            step += 8;
            probe = (probe + step) & mask;
        }
    }

    public final int get(int key) {
        int index = findKeyIndex(key);
        // Returns -1 when findKeyIndex finds no slot for the key.
        return index >= 0 ? this.values[index] : -1;
    }

    public final void allocate(int capacity) {
        long[] control;
        // A non-positive capacity leaves the table on EMPTY_GROUP. Any other capacity is
        // normalized and raised to at least 7.
        int normalized = capacity > 0 ? Math.max(7, CapacityMath.normalizeCapacity(capacity)) : 0;
        this.capacityMask = normalized;
        if (normalized == 0) {
            control = CapacityMath.EMPTY_GROUP;
        } else {
            // For capacity 15 this is (30 & -8) >> 3 = 3 words, with every byte set to 128
            // (empty).
            control = new long[((normalized + 15) & (-8)) >> 3];
            Arrays.fill(control, 0, control.length, -9187201950435737472L);
        }
        this.controlBytes = control;
        // Writes 255 at byte index normalized, which is the top byte of word 1 for capacity 15.
        // The scans in equals, hashCode and toString stop one slot before it.
        int wordIndex = normalized >> 3;
        long word = control[wordIndex];
        long sentinel = 255L << ((normalized & 7) << 3);
        control[wordIndex] = (word & (~sentinel)) | sentinel;
        // Uses the current size, so during growth the old entries already count against the new
        // limit before they are reinserted.
        this.growthLeft = CapacityMath.maxLoad(this.capacityMask) - this.size;
        // The new arrays start zeroed, and put copies entries across after allocate returns.
        this.keys = new int[normalized];
        this.values = new int[normalized];
    }

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof IntIntMap)) {
            return false;
        }
        IntIntMap map = (IntIntMap) other;
        // With equal sizes, finding every entry of this map in the other with the same value is
        // enough, because keys are unique.
        if (map.size != this.size) {
            return false;
        }
        int[] keys = this.keys;
        int[] values = this.values;
        long[] control = this.controlBytes;
        // lastGroup is the last word before the mirror word, so the mirror is never scanned and no
        // entry is seen twice.
        int lastGroup = control.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long word = control[group];
                // Skips a word whose eight bytes are all empty or deleted.
                if ((~(word << 7) & word & (-9187201950435737472L)) != (-9187201950435737472L)) {
                    // Scans 8 slots per word but only 7 in the last word, whose top byte is the
                    // sentinel. When group equals lastGroup, ~0 >>> 31 is 1.
                    int slots = 8 - ((~(group - lastGroup)) >>> 31);
                    for (int slot = 0; slot < slots; slot++) {
                        // A byte below 128 is a full slot. The word shifts right by 8 after each
                        // slot, so its low byte is always the current slot.
                        if ((255 & word) < 128) {
                            int index = (group << 3) + slot;
                            int key = keys[index];
                            int value = values[index];
                            int otherIndex = map.findKeyIndex(key);
                            if (otherIndex < 0 || value != map.values[otherIndex]) {
                                return false;
                            }
                        }
                        word >>= 8;
                    }
                    // Only the last word scans fewer than 8 slots, so this ends the walk right
                    // after it.
                    if (slots != 8) {
                        return true;
                    }
                }
                if (group == lastGroup) {
                    return true;
                }
                group++;
            }
        }
        return true;
    }

    public final int hashCode() {
        int[] keys = this.keys;
        int[] values = this.values;
        long[] control = this.controlBytes;
        int lastGroup = control.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            int hash = 0;
            while (true) {
                long word = control[group];
                if ((~(word << 7) & word & (-9187201950435737472L)) != (-9187201950435737472L)) {
                    int slots = 8 - ((~(group - lastGroup)) >>> 31);
                    for (int slot = 0; slot < slots; slot++) {
                        if ((255 & word) < 128) {
                            int index = (group << 3) + slot;
                            int key = keys[index];
                            int value = values[index];
                            int keyHash = Integer.hashCode(key);
                            // Summing key hash XOR value hash over the entries makes the result
                            // independent of slot order, so maps that equals accepts hash alike
                            // whatever their layout.
                            hash += Integer.hashCode(value) ^ keyHash;
                        }
                        word >>= 8;
                    }
                    if (slots != 8) {
                        return hash;
                    }
                }
                if (group == lastGroup) {
                    return hash;
                }
                group++;
            }
        }
        // A control array shorter than two words yields 0.
        return 0;
    }

    public final void put(int key, int value) {
        // Uses the same hash as findKeyIndex. probeHash is the shifted form that findEmptySlot
        // expects.
        int hashBase = Integer.hashCode(key) * (-862048943);
        int hash = hashBase ^ (hashBase << 16);
        int probeHash = hash >>> 7;
        int tagValue = hash & 127;
        int mask = this.capacityMask;
        int probe = probeHash & mask;
        int step = 0;
        while (true) {
            long[] control = this.controlBytes;
            int wordIndex = probe >> 3;
            int shift = (probe & 7) << 3;
            long group = (control[wordIndex] >>> shift) | ((control[wordIndex + 1] << (64 - shift)) & ((-shift) >> 63));
            long tag = tagValue;
            long diff = group ^ (tag * 72340172838076673L);
            long matches = (diff - 72340172838076673L) & (~diff) & (-9187201950435737472L);
            while (true) {
                int index;
                // For an existing key the index stays non-negative, and only the value is
                // overwritten below, so size is unchanged.
                if (matches != 0) {
                    index = (((Long.numberOfTrailingZeros(matches) >> 3) + probe) & mask);
                    if (this.keys[index] != key) {
                        matches &= matches - 1;
                        continue;
                    }
                } else {
                    // If this group has no empty byte, the key may lie further along, so probing
                    // continues. Once an empty byte appears, the key is known to be absent and an
                    // insert follows.
                    if ((group & (~(group << 6)) & (-9187201950435737472L)) == 0) {
                        step += 8;
                        probe = (probe + step) & mask;
                        break;
                    }
                    // The insert slot is the first empty or deleted slot along the same probe
                    // path, and it may come before the group that ended the search.
                    int slot = findEmptySlot(probeHash);
                    // A resize happens only when no growth is left and the chosen slot is not a
                    // deleted one, because reusing a 254 slot does not add to the load.
                    if (this.growthLeft == 0 && ((this.controlBytes[slot >> 3] >> ((slot & 7) << 3)) & 255) != 254) {
                        int currentCapacity = this.capacityMask;
                        // Rehashes in place while the live entries are at most 25/32 of capacity.
                        // For capacity 31, 31 * 25 = 775 allows size 24 (24 * 32 = 768), while
                        // size 25 (800) grows the table instead. Capacity 7 always grows.
                        if (currentCapacity > 8 && Long.compareUnsigned(this.size * 32L, currentCapacity * 25L) <= 0) {
                            // Rehash in place so that deleted slots become usable again.
                            long[] ctrl = this.controlBytes;
                            int cap = this.capacityMask;
                            int[] keys = this.keys;
                            int[] values = this.values;
                            int words = (cap + 7) >> 3;
                            // Per byte, full slots become 254 and every other byte becomes 128. A
                            // full byte gives ~0x00 + 0 = 0xFF, masked to 0xFE; an empty, deleted
                            // or sentinel byte gives 0x7F + 0x01 = 0x80, with no carry between
                            // bytes.
                            for (int w = 0; w < words; w++) {
                                long full = ctrl[w] & (-9187201950435737472L);
                                ctrl[w] = 0xfefefefefefefefeL & ((~full) + (full >>> 7));
                            }
                            int last = ArrayUtils.lastIndex(ctrl);
                            int beforeLast = last - 1;
                            // The conversion turned the sentinel into 128, so its byte, the top
                            // byte of the second-to-last word, is set back to 255. For capacity 15
                            // that is byte 15.
                            ctrl[beforeLast] = (ctrl[beforeLast] & 0xffffffffffffffL) | 0xff00000000000000L;
                            // Refreshes the mirror word from the converted first word.
                            ctrl[last] = ctrl[0];
                            int i = 0;
                            while (i != cap) {
                                int slotWord = i >> 3;
                                long word = ctrl[slotWord];
                                int slotShift = (i & 7) << 3;
                                long slotTag = (word >> slotShift) & 255;
                                // Only 254 slots, the entries not yet placed, are processed.
                                if (slotTag == 128 || slotTag != 254) {
                                    i++;
                                    continue;
                                }
                                int rehashBase = Integer.hashCode(keys[i]) * (-862048943);
                                int rehash = rehashBase ^ (rehashBase << 16);
                                int rehashProbe = rehash >>> 7;
                                int target = findEmptySlot(rehashProbe);
                                int start = rehashProbe & cap;
                                // If the new slot and the old one fall in the same 8-slot window
                                // counted from the entry's start, the entry stays where it is and
                                // only its tag is rewritten.
                                if ((((target - start) & cap) / 8) == (((i - start) & cap) / 8)) {
                                    ctrl[slotWord] = (((long) (rehash & 127)) << slotShift) | (ctrl[slotWord] & (~(255L << slotShift)));
                                    // After each control change, the mirror word is rebuilt from
                                    // word 0's low seven bytes, with its top byte set to 128.
                                    ctrl[ctrl.length - 1] = (ctrl[0] & 0xffffffffffffffL) | 0x8000000000000000L;
                                    i++;
                                    continue;
                                }
                                int targetWord = target >> 3;
                                long targetBits = ctrl[targetWord];
                                int targetShift = (target & 7) << 3;
                                // If the target is empty, the entry moves there and its old slot
                                // becomes empty.
                                if (((targetBits >> targetShift) & 255) == 128) {
                                    ctrl[targetWord] = (~(255L << targetShift) & targetBits) | (((long) (rehash & 127)) << targetShift);
                                    ctrl[slotWord] = (ctrl[slotWord] & (~(255L << slotShift))) | (128L << slotShift);
                                    keys[target] = keys[i];
                                    keys[i] = 0;
                                    values[target] = values[i];
                                    values[i] = 0;
                                } else {
                                    // If the target still holds an unplaced entry (254), the two
                                    // entries are swapped. The i-- combined with the i++ below
                                    // revisits slot i for the entry that was swapped in.
                                    ctrl[targetWord] = (((long) (rehash & 127)) << targetShift) | (~(255L << targetShift) & targetBits);
                                    int swapKey = keys[target];
                                    keys[target] = keys[i];
                                    keys[i] = swapKey;
                                    int swapValue = values[target];
                                    values[target] = values[i];
                                    values[i] = swapValue;
                                    i--;
                                }
                                ctrl[ctrl.length - 1] = (ctrl[0] & 0xffffffffffffffL) | 0x8000000000000000L;
                                i++;
                            }
                            // Deleted slots are gone, so growthLeft is recomputed from the live
                            // count.
                            this.growthLeft = CapacityMath.maxLoad(this.capacityMask) - this.size;
                        } else {
                            // Grow the table and reinsert every live entry.
                            int newCapacity = CapacityMath.nextCapacity(this.capacityMask);
                            // The old arrays are kept in locals because allocate replaces the
                            // fields.
                            long[] oldControl = this.controlBytes;
                            int[] oldKeys = this.keys;
                            int[] oldValues = this.values;
                            int oldCapacity = this.capacityMask;
                            allocate(newCapacity);
                            long[] newControl = this.controlBytes;
                            int[] newKeys = this.keys;
                            int[] newValues = this.values;
                            int capacity = this.capacityMask;
                            for (int j = 0; j < oldCapacity; j++) {
                                // Each full old slot is placed with findEmptySlot on the fresh
                                // table. No key comparison is needed, because the keys are already
                                // unique.
                                if (((oldControl[j >> 3] >> ((j & 7) << 3)) & 255) < 128) {
                                    int oldKey = oldKeys[j];
                                    int rehashBase = Integer.hashCode(oldKey) * (-862048943);
                                    int rehash = rehashBase ^ (rehashBase << 16);
                                    int target = findEmptySlot(rehash >>> 7);
                                    int targetWord = target >> 3;
                                    int targetShift = (target & 7) << 3;
                                    // The chained assignment writes the updated word both to its
                                    // own index and to (((target - 7) & capacity) + (capacity &
                                    // 7)) >> 3. For capacity 15 and target 3 that is (12 + 7) >> 3
                                    // = 2, the mirror word; for target 10 it is (3 + 7) >> 3 = 1,
                                    // the same word again.
                                    newControl[(((target - 7) & capacity) + (capacity & 7)) >> 3] = newControl[targetWord] = (newControl[targetWord] & (~(255L << targetShift))) | (((long) (rehash & 127)) << targetShift);
                                    newKeys[target] = oldKey;
                                    newValues[target] = oldValues[j];
                                }
                            }
                        }
                        // The table has changed, so the insert slot is looked up again.
                        slot = findEmptySlot(probeHash);
                    }
                    this.size++;
                    int growth = this.growthLeft;
                    long[] ctrl = this.controlBytes;
                    int slotWord = slot >> 3;
                    long slotBits = ctrl[slotWord];
                    int slotShift = (slot & 7) << 3;
                    // growthLeft drops only when the slot was empty (128), not when a deleted slot
                    // is reused.
                    this.growthLeft = growth - (((slotBits >> slotShift) & 255) == 128 ? 1 : 0);
                    int cap = this.capacityMask;
                    // Stores the tag and refreshes the mirror word in the same way as during
                    // growth.
                    ctrl[(((slot - 7) & cap) + (cap & 7)) >> 3] = ctrl[slotWord] = (slotBits & (~(255L << slotShift))) | (tag << slotShift);
                    // The complement marks a fresh insert and is undone just below, so the key and
                    // value land in this slot.
                    index = ~slot;
                }
                if (index < 0) {
                    index = ~index;
                }
                this.keys[index] = key;
                this.values[index] = value;
                return;
            }
        }
    }

    public final String toString() {
        if (this.size == 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder("{");
        int[] keys = this.keys;
        int[] values = this.values;
        long[] control = this.controlBytes;
        int lastGroup = control.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            int count = 0;
            while (true) {
                long word = control[group];
                if ((~(word << 7) & word & (-9187201950435737472L)) != (-9187201950435737472L)) {
                    int slots = 8 - ((~(group - lastGroup)) >>> 31);
                    for (int slot = 0; slot < slots; slot++) {
                        if ((255 & word) < 128) {
                            int index = (group << 3) + slot;
                            int key = keys[index];
                            int value = values[index];
                            sb.append(key);
                            sb.append("=");
                            sb.append(value);
                            count++;
                            // Separators are added by counting against size, so none follows the
                            // last entry. The output follows slot order, for example {1=2, 3=4}.
                            if (count < this.size) {
                                sb.append(", ");
                            }
                        }
                        word >>= 8;
                    }
                    if (slots != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
        }
        sb.append('}');
        return sb.toString();
    }

    public IntIntMap() {
        // The default request is 6 entries, which goes through capacityFor like any other request.
        this(6);
    }
}
