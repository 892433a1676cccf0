package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Terminal operations on lazy sequences (Kotlin's Sequence extensions). */
public final class SequenceUtils {
    private SequenceUtils() {
    }

    /** The elements of sequence, in order, in a new list. */
    public static List toList(LazySequence sequence) {
        ArrayList list = new ArrayList();
        Iterator iterator = sequence.iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }
}
