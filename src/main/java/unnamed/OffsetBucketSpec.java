package unnamed;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A class's annotations directory read in place: the class annotations, then the field, method
 * and parameter annotation lists (each entry a member index and an offset, sorted by index).
 */
public final class OffsetBucketSpec extends BucketSpec {
    /** One list of the directory, walked forward by member index. */
    public static final class Entries implements SpecValue {
        public final ListSourceState dexFile;
        public final int start;
        public final int size;
        private int current;

        public Entries(ListSourceState dexFile, int start, int size) {
            this.dexFile = dexFile;
            this.start = start;
            this.size = size;
        }

        @Override
        public int seekTo(int memberIndex) {
            while (current < size) {
                int entry = start + current * 8;
                int index = dexFile.buffer.readPositiveInt(entry);
                if (index == memberIndex) {
                    return dexFile.buffer.readPositiveInt(entry + 4);
                }
                if (index > memberIndex) {
                    return 0;
                }
                current++;
            }
            return 0;
        }

        @Override
        public void reset() {
            current = 0;
        }
    }

    public final ListSourceState dexFile;
    public final int offset;

    public OffsetBucketSpec(ListSourceState dexFile, int offset) {
        this.dexFile = dexFile;
        this.offset = offset;
    }

    private int fieldCount() {
        return dexFile.buffer.readPositiveInt(offset + 4);
    }

    private int methodCount() {
        return dexFile.buffer.readPositiveInt(offset + 8);
    }

    /** The field annotations. */
    @Override
    public SpecValue getMin() {
        return new Entries(dexFile, offset + 16, fieldCount());
    }

    /** The method annotations. */
    @Override
    public SpecValue getMax() {
        return new Entries(dexFile, offset + 16 + fieldCount() * 8, methodCount());
    }

    /** The parameter annotations. */
    @Override
    public SpecValue getDefault() {
        return new Entries(dexFile, offset + 16 + (fieldCount() + methodCount()) * 8,
                dexFile.buffer.readPositiveInt(offset + 12));
    }

    /**
     * The annotation set item at offset (a count, then the offset of each annotation item: a
     * visibility byte and an encoded annotation); 0 gives the empty set.
     */
    public static Set readAnnotationSet(ListSourceState dexFile, int offset) {
        if (offset == 0) {
            return Collections.EMPTY_SET;
        }
        int count = dexFile.buffer.readPositiveInt(offset);
        LinkedHashSet annotations = new LinkedHashSet();
        for (int i = 0; i < count; i++) {
            int item = dexFile.buffer.readPositiveInt(offset + 4 + i * 4);
            annotations.add(KindSerializer.readAnnotation(dexFile, new ByteReader2(item + 1, dexFile.buffer)));
        }
        return Collections.unmodifiableSet(annotations);
    }
}
