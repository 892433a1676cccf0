package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A try block read in place from a method's code: the covered code range (start address and
 * length in code units) and its handler list, found at the handlers section start plus the try
 * item's handler offset.
 */
public final class TreeNodeView {
    public final ListSourceState tree;
    public final int offset;
    public final int handlersStart;

    public TreeNodeView(ListSourceState tree, int offset, int handlersStart) {
        this.tree = tree;
        this.offset = offset;
        this.handlersStart = handlersStart;
    }

    public int getStartCodeAddress() {
        return tree.buffer.readPositiveInt(offset);
    }

    public int getCodeUnitCount() {
        return tree.buffer.readUShort(offset + 4);
    }

    /**
     * The handlers in order: the typed ones, then the catch-all when the encoded size is zero or
     * negative.
     */
    public List getExceptionHandlers() {
        ByteReader2 reader = new ByteReader2(handlersStart + tree.buffer.readUShort(offset + 6), tree.buffer);
        int size = reader.readSigned();
        int typed = Math.abs(size);
        ArrayList handlers = new ArrayList(new ProducerBinding(this, tree.buffer, reader.offset, typed, 1));
        if (size <= 0) {
            for (int i = 0; i < typed; i++) {
                reader.skipUleb();
                reader.skipUleb();
            }
            handlers.add(new StringFieldEntry(tree, -1, reader.readUnsigned(false)));
        }
        return handlers;
    }
}
