/*
 * Decodes a byte stream of one-byte opcodes into records tagged with a position, and keeps a
 * running offset and index across calls so each decode call picks up where the last one stopped.
 * Opcodes 1 and 2 only move the offset or index and then read the next opcode; the other opcodes
 * build one record at the current offset and return it. Records that carry an entry number are
 * stored in slots when that number is in range, so later opcodes 5 and 6 can copy the name,
 * description and url from them. Names and descriptors come from the pool's source-state tables by
 * 1-based index.
 */
package unnamed;

public final class ClassOpDecoder extends Decoder {

    public final ClassPool pool;
    public int currentIndex;
    /**
     * Starts at 0 and only changes by the deltas read; once it passes maxOffset the decoder stops.
     */
    public int currentOffset = 0;
    public final int maxOffset;
    public final Described[] slots;

    public ClassOpDecoder(ClassPool pool, ByteReader2 storageOwner, int initialIndex, int startIndex, int maxOffset, Described[] slots) {
        super(storageOwner, initialIndex);
        this.pool = pool;
        this.currentIndex = startIndex;
        this.maxOffset = maxOffset;
        this.slots = slots;
    }

    @Override
    public Object decode(ByteReader2 reader) {
        ListSourceState state = pool.sourceState;
        // The bound is checked only before each opcode, so records are read only while the offset
        // is at most maxOffset; an opcode-1 jump past it ends the loop at the next check.
        while (currentOffset <= maxOffset) {
            int opcode = reader.readByte();
            switch (opcode) {
                case 1: {
                    int delta = reader.readUnsigned(false);
                    currentOffset += delta;
                    continue;
                }
                case 2: {
                    int delta = reader.readSigned();
                    currentIndex += delta;
                    continue;
                }
                case 3: {
                    int entry = reader.readUnsigned(false);
                    // Stored indices are 1-based, so subtracting 1 gives the table position.
                    String name = state.names.lookup(reader.readUnsigned(false) - 1);
                    String desc = state.descriptors.lookup(reader.readUnsigned(false) - 1);

                    NamedReference ref = new NamedReference(currentOffset, entry, name, desc, null);
                    if (entry >= 0 && entry < slots.length) {
                        slots[entry] = ref;
                    }
                    return ref;
                }
                case 4: {
                    int entry = reader.readUnsigned(false);
                    String name = state.names.lookup(reader.readUnsigned(false) - 1);
                    String desc = state.descriptors.lookup(reader.readUnsigned(false) - 1);
                    String owner = state.names.lookup(reader.readUnsigned(false) - 1);

                    NamedReference ref = new NamedReference(currentOffset, entry, name, desc, owner);
                    if (entry >= 0 && entry < slots.length) {
                        slots[entry] = ref;
                    }
                    return ref;
                }
                case 5: {
                    int entry = reader.readUnsigned(false);
                    // An out-of-range entry falls back to ClassPool.DEFAULT_ENTRY instead of
                    // indexing slots.
                    Described existing = entry >= 0 && entry < slots.length ? slots[entry] : ClassPool.DEFAULT_ENTRY;
                    // True when the slot holds anything other than an Unresolved entry; only then
                    // are its fields copied and the slot overwritten, while an Unresolved slot
                    // yields a wrapper built from DEFAULT_ENTRY and is left as it is.
                    boolean isPlaceholder = !(existing instanceof Unresolved);
                    Described source = isPlaceholder ? existing : ClassPool.DEFAULT_ENTRY;

                    FieldRefWrapper wrapper = new FieldRefWrapper(currentOffset, entry, source.getName(), source.getDescription(), source.getUrl());

                    if (isPlaceholder && entry >= 0 && entry < slots.length) {
                        slots[entry] = wrapper;
                    }
                    return wrapper;
                }
                case 6: {
                    int methodRefIndex = reader.readUnsigned(false);
                    Described ref =  methodRefIndex >= 0 && methodRefIndex < slots.length ? slots[methodRefIndex] : ClassPool.DEFAULT_ENTRY;
                    // Unlike opcode 5, the slot's content is copied whatever its kind, and the
                    // slot is always replaced when the index is in range.
                    FieldRefWrapper.Restart wrapper = new FieldRefWrapper.Restart(currentOffset, methodRefIndex, ref.getName(), ref.getDescription(), ref.getUrl());

                    if (methodRefIndex >= 0 && methodRefIndex < slots.length) {
                        slots[methodRefIndex] = wrapper;
                    }
                   return wrapper;
                }
                case 9: {
                    String name = state.names.lookup(reader.readUnsigned(false) - 1);
                    return new StringRef(name, currentOffset);
                }
                case 8: {
                    return new NullRef(currentOffset);
                }
                case 7: {
                    return new DefaultSevenItem(currentOffset);
                }
                case 0: {
                    // Every path that returns null sets status to 3 first, so a null result always
                    // comes with status 3.
                    this.status = 3;
                    return null;
                }
                default: {
                    // Compact opcode: advances offset and index together
                    int adjusted = opcode - 10;
                    // Opcodes from 10 up pack both steps into one byte: for opcode 40, adjusted is
                    // 30, so the offset grows by 2 and the index by 30 % 15 - 4 = -4; for opcode
                    // 26, adjusted is 16, which gives +1 and -3. A non-negative adjusted value
                    // gives index steps from -4 to 10.
                    int deltaOffset = adjusted / 15;
                    currentOffset += deltaOffset;
                    int deltaIndex = (adjusted % 15) - 4;
                    currentIndex += deltaIndex;
                    // This check runs after the jump, unlike the loop bound, so a compact opcode
                    // never returns a record past maxOffset.
                    if (currentOffset > maxOffset) {
                        this.status = 3;
                        return null;
                    }

                    return new LineNumberedException(currentOffset, currentIndex);
                }
            }
        }

        this.status = 3;
        return null;
    }

}
