package unnamed;

import java.util.LinkedHashMap;

public abstract class IndexedMap extends TextLayoutBase {
    public IndexedMap(MapSource mapSource) {
        super(mapSource);
    }

    /**
     * Looks up by the key's string form. A miss is logged and returns 0, which is also a valid
     * index, so callers cannot tell a miss from the first entry.
     */
    public int indexOf(CharSequence charSequence) {
        Integer num = (Integer) ((LinkedHashMap) this.buffer).get(charSequence.toString());
        if (num != null) {
            return num.intValue();
        }
        Logger.logError(null, "Item not found.: %s", new Object[]{charSequence.toString()});
        return 0;
    }

    /**
     * Null gives -1 with no logging. Any other value behaves as indexOf.
     */
    public int indexOfNullable(CharSequence charSequence) {
        if (charSequence == null) {
            return -1;
        }
        return indexOf(charSequence);
    }

    /**
     * Looks up by the object itself rather than its string form, and also returns 0 on a miss.
     */
    public int indexOfObject(Object obj) {
        Integer num = (Integer) ((LinkedHashMap) this.buffer).get(obj);
        if (num != null) {
            return num.intValue();
        }
        Logger.logError(null, "Item not found.: %s", new Object[]{obj.toString()});
        return 0;
    }

    public int indexOfItem(Object obj) {
        Integer num = (Integer) ((LinkedHashMap) this.buffer).get(obj);
        if (num != null) {
            return num.intValue();
        }
        Logger.logError(null, "Item not found.: %s", new Object[]{obj.toString()});
        return 0;
    }
}
