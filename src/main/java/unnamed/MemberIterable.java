package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * One group of a class's members read from its class_data, starting at offset: mode 0 the
 * instance fields, 1 the direct methods, 2 the virtual methods. Each member's index is the
 * previous one's plus its encoded difference; annotations come from the class's annotations
 * directory and hidden API restrictions from restrictions (7, unrestricted, when absent). Once a
 * group has been read through, its end is recorded on the class so the next group can start
 * there.
 */
public class MemberIterable implements Iterable {
    public final ResourceEntry classDef;
    public final BucketSpec annotations;
    public final int offset;
    public final Iterator restrictions;
    public final int mode;

    public MemberIterable(ResourceEntry classDef, BucketSpec annotations, int offset, Iterator restrictions, int mode) {
        this.classDef = classDef;
        this.annotations = annotations;
        this.offset = offset;
        this.restrictions = restrictions;
        this.mode = mode;
    }

    private int count() {
        switch (mode) {
            case 0:
                return classDef.valueCount;
            case 1:
                return classDef.entryCount;
            default:
                return classDef.extraCount;
        }
    }

    @Override
    public Iterator iterator() {
        ListSourceState dexFile = classDef.container;
        ByteReader2 reader = new ByteReader2(offset, dexFile.dataBuffer);
        int count = count();
        ValueResolver first = mode == 0 ? annotations.getMin() : annotations.getMax();
        ValueResolver second = mode == 0 ? null : annotations.getDefault();
        return new Iterator() {
            int index;
            int previous;

            @Override
            public boolean hasNext() {
                if (index < count) {
                    return true;
                }
                // Read through: the next group starts where this one ended.
                if (mode == 0) {
                    classDef.cachedEnd = reader.offset;
                } else if (mode == 1) {
                    classDef.cachedSize = reader.offset;
                }
                return false;
            }

            @Override
            public Object next() {
                if (index >= count) {
                    throw new NoSuchElementException();
                }
                index++;
                int restriction = restrictions != null ? ((Integer) restrictions.next()).intValue() : 7;
                if (mode == 0) {
                    DexFieldEntry field = new DexFieldEntry(dexFile, reader, classDef, previous, first, restriction);
                    previous = field.r;
                    return field;
                }
                ArrayFieldInfo method = new ArrayFieldInfo(dexFile, reader, classDef, previous, first, second, restriction);
                previous = method.nameIndex;
                return method;
            }
        };
    }
}
