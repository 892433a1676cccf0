package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Collection helpers (the build's copy of Kotlin's collection functions): copies, first items,
 * sorting, joining to text and adding elements, each returning a new collection.
 */
public final class Collections2 {
    private Collections2() {
    }

    /** The distinct elements in first-seen order. */
    public static Set toSet(Iterable items) {
        LinkedHashSet set = new LinkedHashSet();
        for (Object item : items) {
            set.add(item);
        }
        return set;
    }

    /** A new list of the elements. */
    public static List toList(Iterable items) {
        ArrayList list = new ArrayList();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }

    /** A new list with the same elements, free to change. */
    public static List copyOf(Collection items) {
        return new ArrayList(items);
    }

    /** The first {@code n} elements, or all of them when there are fewer. */
    public static List take(Iterable items, int n) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested element count " + n + " is less than zero.");
        }
        ArrayList list = new ArrayList();
        if (n == 0) {
            return list;
        }
        for (Object item : items) {
            list.add(item);
            if (list.size() == n) {
                break;
            }
        }
        return list;
    }

    /** The first element; throws {@link NoSuchElementException} for an empty list. */
    public static Object first(List items) {
        if (items.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return items.get(0);
    }

    /** The elements sorted by the comparator; equal elements keep their order. */
    public static List sortedWith(Iterable items, Comparator comparator) {
        List list = toList(items);
        list.sort(comparator);
        return list;
    }

    /** The elements sorted in their natural order. */
    @SuppressWarnings("unchecked")
    public static List sorted(Iterable items) {
        List list = toList(items);
        Collections.sort(list);
        return list;
    }

    /** The elements of {@code first} followed by those of {@code second}. */
    public static List plus(Collection first, Iterable second) {
        ArrayList list = new ArrayList(first);
        for (Object item : second) {
            list.add(item);
        }
        return list;
    }

    /** The elements of {@code items} followed by {@code element}. */
    public static List plus(Collection items, Object element) {
        ArrayList list = new ArrayList(items.size() + 1);
        list.addAll(items);
        list.add(element);
        return list;
    }

    /** The elements of {@code first} followed by those of {@code second}. */
    public static List merge(Collection first, Iterable second) {
        return plus(first, second);
    }

    /** The elements of {@code items} followed by {@code element}. */
    public static List withElement(Collection items, Object element) {
        return plus(items, element);
    }

    /**
     * The elements as text joined by {@code separator}, between {@code prefix} and {@code postfix},
     * each turned to text by {@code transform}. Bits of {@code defaults}: 2 prefix, 4 postfix and
     * 32 transform take their defaults (empty, empty, none).
     */
    public static String join(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, ConfigSource transform, int defaults) {
        if ((defaults & 2) != 0 || prefix == null) {
            prefix = "";
        }
        if ((defaults & 4) != 0 || postfix == null) {
            postfix = "";
        }
        if ((defaults & 32) != 0) {
            transform = null;
        }
        StringBuilder out = new StringBuilder(prefix);
        Iterator it = items.iterator();
        boolean firstItem = true;
        while (it.hasNext()) {
            Object item = it.next();
            if (!firstItem) {
                out.append(separator);
            }
            firstItem = false;
            Object text = transform != null ? transform.invoke(item) : item;
            if (text instanceof CharSequence) {
                out.append((CharSequence) text);
            } else if (text instanceof Character) {
                out.append(((Character) text).charValue());
            } else {
                out.append(String.valueOf(text));
            }
        }
        out.append(postfix);
        return out.toString();
    }
}
