package unnamed;

import java.util.LinkedHashMap;

/**
 * A dex writer pool of references (protos, fields, methods, method handles) keyed by the
 * reference itself: its index in the section, assigned as the references are interned.
 */
public class OffsetMap extends TextLayoutBase {
    public OffsetMap(MapSource owner) {
        super(owner);
    }

    /** The index of reference; a reference that was never interned is an IllegalArgumentException. */
    public int indexOf(Object reference) {
        Integer index = (Integer) ((LinkedHashMap) buffer).get(reference);
        if (index == null) {
            throw new IllegalArgumentException("Item not interned: " + reference);
        }
        return index;
    }
}
