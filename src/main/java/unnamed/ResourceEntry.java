/*
 * Lazy view of one class record. Fixed 32-bit words at offset in the container's main buffer
 * locate its name, flags, parent, reference list, sub-table and a data block in the data buffer.
 * The data block holds four ULEB counts followed by four groups of members: key and value members
 * take two ULEBs each, entries three. Because members vary in length, each group's start is found
 * by skipping the groups before it, and the result is cached in cachedStart, cachedEnd and
 * cachedSize. When a restriction link exists, each group's iterator also gets a reader positioned
 * in the owner's matching group.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ResourceEntry extends ClassEntryBase implements ClassData {
    /**
     * Built on first use by getSubTable.
     */
    public BucketSpec subTable;
    /**
     * cachedStart, cachedEnd and cachedSize hold the starts of the second, third and fourth
     * groups; 0 means not computed yet.
     */
    public int cachedStart = 0;
    public int cachedEnd = 0;
    public int cachedSize = 0;
    public final ListSourceState container;
    public final int offset;
    /**
     * Null when the constructor's linkOffset is 0.
     */
    public final ListSourceState.Restrictions parentLink;
    public final int keyCount;
    /**
     * Data-buffer offset just past the four counts, where the first group begins; -1 when the
     * record has no data block.
     */
    public final int keyStart;
    public final int valueCount;
    public final int entryCount;
    public final int extraCount;
    /** Where the restriction iterators record the next group's start: after the static fields, instance fields and direct methods. */
    public final int firstTarget;
    public final int secondTarget;
    public final int thirdTarget;

    public ResourceEntry(ListSourceState container, int offset, int linkOffset) {
        this.container = container;
        this.offset = offset;
        // The word at +24 is the data block offset; 0 means the record has no members, so every
        // count is zero.
        int dataOffset = container.mainBuffer.readPositiveInt(offset + 24);
        if (dataOffset == 0) {
            this.keyStart = -1;
            this.keyCount = 0;
            this.valueCount = 0;
            this.entryCount = 0;
            this.extraCount = 0;
        } else {
            // Counts are read as keys, values, entries, extras. After the four reads the reader's
            // offset is where the first group begins.
            ByteReader2 byteReader2 = new ByteReader2(dataOffset, container.dataBuffer);
            this.keyCount = byteReader2.readUleb(false);
            this.valueCount = byteReader2.readUleb(false);
            this.entryCount = byteReader2.readUleb(false);
            this.extraCount = byteReader2.readUleb(false);
            this.keyStart = byteReader2.offset;
        }
        if (linkOffset != 0) {
            this.parentLink = new ListSourceState.Restrictions(this, linkOffset);
        } else {
            this.parentLink = null;
        }
        this.firstTarget = keyCount;
        this.secondTarget = valueCount;
        this.thirdTarget = entryCount;
    }

    public final BucketSpec getSubTable() {
        if (this.subTable == null) {
            ListSourceState source = this.container;
            int tableOffset = source.mainBuffer.readPositiveInt(this.offset + 20);
            // A zero offset selects the shared defaultSpec instead of a new table.
            this.subTable = tableOffset == 0 ? BucketSpec.defaultSpec : new OffsetBucketSpec(source, tableOffset);
        }
        return this.subTable;
    }

    public final int getValueOffset() {
        int end = this.cachedEnd;
        // A positive cached value is returned without rescanning.
        if (end > 0) {
            return end;
        }
        ByteReader2 storageHelper = this.container.dataBuffer;
        int keyOffset = getKeyOffset();
        ByteReader2 byteReader2 = new ByteReader2(keyOffset, storageHelper);
        // Each value member takes two ULEBs, so three values mean six skips from the start of the
        // value group.
        for (int i = 0; i < this.valueCount; i++) {
            byteReader2.skipUleb();
            byteReader2.skipUleb();
        }
        int position = byteReader2.offset;
        this.cachedEnd = position;
        return position;
    }

    public final int getKeyOffset() {
        int start = this.cachedStart;
        if (start > 0) {
            return start;
        }
        ByteReader2 storageHelper = this.container.dataBuffer;
        ByteReader2 byteReader2 = new ByteReader2(this.keyStart, storageHelper);
        // This skips keyCount pairs of ULEBs from keyStart, so the result is where the value group
        // starts, not where keys start.
        for (int i = 0; i < this.keyCount; i++) {
            byteReader2.skipUleb();
            byteReader2.skipUleb();
        }
        int position = byteReader2.offset;
        this.cachedStart = position;
        return position;
    }

    @Override
    public final String getName() {
        ListSourceState source = this.container;
        // The record's first word is an index into typeSection.
        return source.typeSection.get(source.mainBuffer.readPositiveInt(this.offset));
    }

    @Override
    public final int getFlags() {
        // The word at +4.
        return this.container.mainBuffer.readPositiveInt(this.offset + 4);
    }

    @Override
    public final Iterable getKeys() {
        // An empty key group takes zero bytes, so the value group starts at keyStart and is cached
        // without a scan.
        if (this.keyCount > 0) {
            ListSourceState source = this.container;
            BucketSpec subTable = getSubTable();
            // The word at +28 is handed to the iterator as a separate offset.
            int valuesOffset = source.mainBuffer.readPositiveInt(this.offset + 28);
            ListSourceState.Restrictions link = this.parentLink;
            RestrictionReader reader = null;
            if (link != null) {
                ResourceEntry owner = link.owner;
                // The restriction reader walks the owner's matching group starting at
                // link.keyOffset; the last argument is 0 here, 1 for values and 2 for entries.
                reader = new RestrictionReader(link, owner.container.dataBuffer, link.keyOffset, owner.keyCount, 0);
            }
            return new IterableView(this, subTable, valuesOffset, this.keyStart, reader);
        }
        this.cachedStart = this.keyStart;
        return Collections.EMPTY_SET;
    }

    @Override
    public final List getReferences() {
        ListSourceState source = this.container;
        int listOffset = source.mainBuffer.readPositiveInt(this.offset + 12);
        // The word at +12 locates the reference list, and the first int there is passed as its
        // element count; offset 0 gives an empty list.
        return listOffset > 0 ? new DecodedElementList(this, listOffset, source.dataBuffer.readPositiveInt(listOffset)) : Collections.EMPTY_LIST;
    }

    @Override
    public final Iterable getValues() {
        if (this.valueCount > 0) {
            int keyOffset = getKeyOffset();
            BucketSpec subTable = getSubTable();
            ListSourceState.Restrictions link = this.parentLink;
            RestrictionReader reader = null;
            if (link != null) {
                ResourceEntry owner = link.owner;
                reader = new RestrictionReader(link, owner.container.dataBuffer, link.valueOffset(), owner.valueCount, 1);
            }
            return new MemberIterable(this, subTable, keyOffset, reader, 0);
        }
        int start = this.cachedStart;
        // With no values, the entry group starts where the value group would, so a known
        // cachedStart is copied into cachedEnd.
        if (start > 0) {
            this.cachedEnd = start;
        }
        return Collections.EMPTY_SET;
    }

    @Override
    public final Iterable getEntries() {
        NegatedFlagSpec extraSpec = null;
        ListSourceState source = this.container;
        int count = this.entryCount;
        Iterable entries;
        if (count > 0) {
            int valueOffset = getValueOffset();
            BucketSpec subTable = getSubTable();
            ListSourceState.Restrictions link = this.parentLink;
            RestrictionReader reader;
            if (link == null) {
                reader = null;
            } else {
                ResourceEntry owner = link.owner;
                ByteReader2 ownerBuffer = owner.container.dataBuffer;
                int entryOffset = link.entryOffset();
                int ownerCount = owner.entryCount;
                reader = new RestrictionReader(link, ownerBuffer, entryOffset, ownerCount, 2);
            }
            entries = new MemberIterable(this, subTable, valueOffset, reader, 1);
        } else {
            int end = this.cachedEnd;
            // In the same way, with no entries the extras begin at cachedEnd.
            if (end > 0) {
                this.cachedSize = end;
            }
            entries = Collections.EMPTY_SET;
        }
        Iterable extras;
        if (this.extraCount > 0) {
            ByteReader2 buffer = source.dataBuffer;
            int extraStart = this.cachedSize;
            // If the extras start is still unknown, skip three ULEBs per entry from the entry
            // group start; for example, two entries mean six skips.
            if (extraStart <= 0) {
                int valueOffset = getValueOffset();
                ByteReader2 byteReader2 = new ByteReader2(valueOffset, buffer);
                for (int i = 0; i < count; i++) {
                    byteReader2.skipUleb();
                    byteReader2.skipUleb();
                    byteReader2.skipUleb();
                }
                extraStart = byteReader2.offset;
                this.cachedSize = extraStart;
            }
            BucketSpec subTable = getSubTable();
            ListSourceState.Restrictions link = this.parentLink;
            if (link != null) {
                ResourceEntry owner = link.owner;
                ByteReader2 ownerBuffer = owner.container.dataBuffer;
                // The owner's extras position is computed once, by skipping one ULEB per owner
                // entry, and stored on the link for reuse.
                if (link.extraOffset == 0) {
                    int entryOffset = link.entryOffset();
                    ByteReader2 byteReader2 = new ByteReader2(entryOffset, ownerBuffer);
                    for (int i = 0; i < owner.entryCount; i++) {
                        byteReader2.readUleb(false);
                    }
                    link.extraOffset = byteReader2.offset;
                }
                extraSpec = new NegatedFlagSpec(ownerBuffer, link.extraOffset, owner.extraCount);
            }
            extras = new ExtraIterable(this, subTable, extraStart, extraSpec);
        } else {
            extras = Collections.EMPTY_SET;
        }
        // Entries are iterated first, then extras.
        return new ConcatIterable(entries, extras);
    }

    @Override
    public final String getParentName() {
        ListSourceState source = this.container;
        TypeTable types = source.typeSection;
        ByteReader2 buffer = source.mainBuffer;
        int position = this.offset + 8;
        byte[] bytes = (byte[]) buffer.value;
        // Little-endian 32-bit index; -1 means absent.
        int low = bytes[position] & 0xff | (bytes[position + 1] & 0xff) << 8 | (bytes[position + 2] & 0xff) << 16;
        int index = bytes[position + 3] << 24 | low;
        // A negative value below -1 is reported and replaced by index 0; the bytes FF FF FF FF
        // give -1 and stay absent.
        if (index < -1) {
            ErrorReporter.report(null, "Encountered optional uint that is out of range at offset 0x%x", new Object[]{position});
            index = 0;
        }
        return types.getOptional(index);
    }
}
