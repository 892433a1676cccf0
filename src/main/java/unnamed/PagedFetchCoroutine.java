/*
 * Decodes field entries lazily from a ByteReader2, one per decode call, and skips any entry whose
 * value factory equals the previous entry's. index, nameIndex and lastFactory are cursor state
 * kept between calls, so one instance walks one view once. The mode set by the constructor picks
 * the entry type and which count on the view's ResourceEntry bounds the walk.
 */
package unnamed;

import java.util.Iterator;

/**
 * The constructor picks the mode. State 0 walks an IterableView into DexFieldEntry entries, and
 * state 1 walks an ArrayIterableView into ArrayFieldInfo entries. Each runStep call returns the
 * next entry, or null once finished.
 */
public final class PagedFetchCoroutine extends Decoder {
    /**
     * Holds a FieldResolver in mode 0 and a second ValueResolver in mode 1. The two modes pass it
     * and scope to the entry constructors in opposite argument order.
     */
    public final Object extra;
    public final int state;
    public final Iterable source;
    /**
     * 1-based position of the entry being built. It is incremented before the bound check, so with
     * a count of 3 entries 1 to 3 are built and the call that reaches 4 finishes.
     */
    public int index;
    /**
     * Carried from each built entry into the next constructor call, including entries skipped as
     * duplicates.
     */
    public int nameIndex;
    public final ValueResolver scope;
    /**
     * Factory of the last entry built. It starts null, so the first entry is always returned.
     */
    public MarkerInterface lastFactory;

    public PagedFetchCoroutine(IterableView view, ByteReader2 storage, int size, FieldResolver resolver, ValueResolver valueResolver) {
        super(storage, size);
        state = 0;
        source = view;
        extra = resolver;
        scope = valueResolver;
    }

    @Override
    public final Object decode(ByteReader2 reader) {
        Object obj = extra;
        Iterable iterable = source;
        switch (state) {
            case 0: {
                IterableView iterableView = (IterableView) iterable;
                ResourceEntry resourceEntry = iterableView.context;
                while (true) {
                    int i = this.index + 1;
                    this.index = i;
                    if (i > resourceEntry.keyCount) {
                        break;
                    }
                    Iterator it = iterableView.delegate;
                    // Without a delegate iterator every entry gets the constant 7. With one, the
                    // iterator must supply at least keyCount values or next throws
                    // NoSuchElementException.
                    int x = it != null ? ((Integer) it.next()).intValue() : 7;
                    DexFieldEntry fieldInfo = new DexFieldEntry(resourceEntry.container, reader, resourceEntry, nameIndex, (FieldResolver) obj, scope, x);
                    StringValueFactory previous = (StringValueFactory) lastFactory;
                    StringValueFactory current = (StringValueFactory) (lastFactory = StringValueFactory.from(fieldInfo));
                    nameIndex = fieldInfo.r;
                    // only hand out entries whose factory differs from the previous one
                    if (previous == null || !previous.equals(current)) {
                        return fieldInfo;
                    }
                }
                // Runs once the count is used up: the reader position after the last entry is
                // saved on the ResourceEntry and status is set to 3.
                resourceEntry.cachedStart = reader.position;
                status = 3;
                return null;
            }
            default: {
                ArrayIterableView arrayView = (ArrayIterableView) iterable;
                ResourceEntry resourceEntry3 = arrayView.context;
                while (true) {
                    int i2 = this.index + 1;
                    this.index = i2;
                    if (i2 > resourceEntry3.entryCount) {
                        break;
                    }
                    Iterator it2 = arrayView.delegate;
                    int x2 = it2 != null ? ((Integer) it2.next()).intValue() : 7;
                    // Same loop as mode 0, bounded by entryCount; here scope comes before the
                    // extra resolver in the constructor call.
                    ArrayFieldInfo fieldInfo = new ArrayFieldInfo(resourceEntry3.container, reader, resourceEntry3, nameIndex, scope, (ValueResolver) obj, x2);
                    NamedNodeValue previous = (ArrayValueFactory) lastFactory;
                    ArrayValueFactory current = (ArrayValueFactory) (lastFactory = ArrayValueFactory.from(fieldInfo));
                    nameIndex = fieldInfo.nameIndex;
                    if (previous == null || !previous.equals(current)) {
                        return fieldInfo;
                    }
                }
                // Mode 1 saves the end position in cachedSize rather than cachedStart.
                resourceEntry3.cachedSize = reader.position;
                status = 3;
                return null;
            }
        }
    }

    /**
     * Mode 1 constructor: valueResolver becomes scope and extraResolver becomes extra.
     */
    public PagedFetchCoroutine(ArrayIterableView view, ByteReader2 storage, int size, ValueResolver valueResolver, ValueResolver extraResolver) {
        super(storage, size);
        state = 1;
        source = view;
        scope = valueResolver;
        extra = extraResolver;
    }
}
