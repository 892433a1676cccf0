/*
 * Static list helpers: one appends any iterable to an ArrayList, handing Collections to addAll in
 * one call and adding other iterables one element at a time; the other removes every element the
 * predicate accepts, compacting in place for random-access lists and removing through the iterator
 * otherwise.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

public abstract class CollectionsKt extends CollectionsBase {

    public static void addAll(ArrayList arrayList, Iterable iterable) {
        arrayList.getClass();
        iterable.getClass();
        if (iterable instanceof Collection) {
            arrayList.addAll((Collection) iterable);
            return;
        }
        for (Object obj : iterable) {
            arrayList.add(obj);
        }
    }

    /**
     * Removes elements for which the parser returns Boolean true. For random-access lists, kept
     * elements slide left to write index i2, then the tail from that index on is removed back to
     * front; e.g. [a,B,c] with B matching becomes [a,c,c], then index 2 is dropped.
     */
    public static void removeAllMatching(List list, Parser parser) {
        int size;
        list.getClass();
        if (list instanceof RandomAccess) {
            int i = 0;
            int size2 = list.size() - 1;
            if (size2 >= 0) {
                int i2 = 0;
                while (true) {
                    Object obj = list.get(i);
                    if (!((Boolean) parser.apply(obj)).booleanValue()) {
                        if (i2 != i) {
                            list.set(i2, obj);
                        }
                        i2++;
                    }
                    if (i == size2) {
                        i = i2;
                        break;
                    }
                    i++;
                }
            }
            if (i < list.size() && i <= (size = list.size() - 1)) {
                while (true) {
                    list.remove(size);
                    if (size == i) {
                        return;
                    } else {
                        size--;
                    }
                }
            }
        } else {
            // A list that implements IteratorMarker but not MutableMarker is passed to
            // throwClassCast before any iterator removal is tried.
            if ((list instanceof IteratorMarker) && !(list instanceof MutableMarker)) {
                MiniMaxSpeechUtils.throwClassCast(list, "kotlin.collections.MutableIterable");
                throw null;
            }
            Iterator it = list.iterator();
            while (it.hasNext()) {
                if (((Boolean) parser.apply(it.next())).booleanValue()) {
                    it.remove();
                }
            }
        }
    }
}
