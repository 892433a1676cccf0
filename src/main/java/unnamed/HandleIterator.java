/*
 * List iterator whose behaviour is chosen by the getRawValue mode given at construction. For modes
 * 0, 1 and 2, elements are read from the ByteReader2 with readValue(false). In those modes, next()
 * stores the cursor position into the first, second or third offset of the
 * ListSourceState.Restrictions in createTime when the current index equals the matching target.
 * Any other mode hands element reads to createTime as a Producer and uses the parent's next()
 * unchanged. createTime must hold the type that matches the mode, or the casts fail.
 */
package unnamed;

public class HandleIterator extends IndexedListIterator
{
    public final int getRawValue;
    public final Object createTime;
    
    @Override
    public final Object elementAt(final ByteReader2 byteReader2, final int offset) {
        // In modes 0 to 2 the offset argument is not used, and each read takes the next value from
        // the reader.
        switch (getRawValue) {
            default: {
                return ((Producer)createTime).produce(byteReader2, offset);
            }
            case 2: {
                return byteReader2.readValue(false);
            }
            case 1: {
                return byteReader2.readValue(false);
            }
            case 0: {
                return byteReader2.readValue(false);
            }
        }
    }
    
    public Object next() {
        // Record the cursor position once the target index is reached.
        switch (getRawValue) {
            default: {
                return super.next();
            }
            case 2: {
                final int current = this.index;
                // The check runs before super.next(), so the stored offset is the cursor position
                // at the moment the target index is current.
                if (current == ((ListSourceState.Restrictions)this.createTime).entry.thirdTarget) {
                    ((ListSourceState.Restrictions)this.createTime).thirdOffset = this.cursor.position;
                }
                return (Integer)super.next();
            }
            case 1: {
                final int current = this.index;
                if (current == ((ListSourceState.Restrictions)this.createTime).entry.secondTarget) {
                    ((ListSourceState.Restrictions)this.createTime).secondOffset = this.cursor.position;
                }
                return (Integer)super.next();
            }
            case 0: {
                final int current = this.index;
                if (current == ((ListSourceState.Restrictions)this.createTime).entry.firstTarget) {
                    ((ListSourceState.Restrictions)this.createTime).firstOffset = this.cursor.position;
                }
                return (Integer)super.next();
            }
        }
    }
    
    /**
     * The reader, start and size go to the parent; mode and createTime are kept for the switches
     * above.
     */
    public HandleIterator(final Object createTime, final ByteReader2 storageHelper, final int start, final int size, final int getRawValue) {
        super(storageHelper, start, size);
        this.getRawValue = getRawValue;
        this.createTime = createTime;
    }
}
