/*
 * Reads a method-handle record from the ListSourceState's bytes, starting at the offset that the
 * methodHandles table gives for a position. The int at the record start is the type, and the int 4
 * bytes later is an offset into the same bytes. getPayload turns that offset into a
 * StringTableEntry for types 0 to 3 or a MemberEntry for types 4 to 8. Any other type is reported
 * and gives null.
 */
package unnamed;

public final class MethodHandleReader extends TypedValue
{
    public final ListSourceState reader;
    public final int index;

    public final Result getPayload() {
        final ListSourceState reader = this.reader;
        final int offset = reader.bytes.readInt(this.index + 4);
        final int typeOrder = this.getTypeOrder();
        // Type 6 skips the switch and yields a MemberEntry, type 2 yields a StringTableEntry, and
        // type 9 reaches the default.
        if (typeOrder != 4 && typeOrder != 5 && typeOrder != 6 && typeOrder != 7 && typeOrder != 8) {
            switch (typeOrder) {
                default: {
                    // The type is read from the bytes again for the message rather than reused
                    // from typeOrder.
                    Logger.report(null, "Invalid method handle type: %d", new Object[]{this.getTypeOrder()});
                    return null;
                }
                case 3:
                case 2:
                case 1:
                case 0: {
                    return new StringTableEntry(reader, offset);
                }
            }
        }
        return new MemberEntry(reader, offset);
    }

    public final int getTypeOrder() {
        return this.reader.bytes.readInt(this.index);
    }

    public MethodHandleReader(final ListSourceState reader, final int position) {
        this.reader = reader;
        // The position is turned into a byte offset once, here, and both getters read relative to
        // it.
        this.index = reader.methodHandles.offsetOf(position);
    }
}
