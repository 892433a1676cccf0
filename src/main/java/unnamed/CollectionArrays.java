package unnamed;

import java.util.Collection;

/**
 * Array copies of collections for their toArray methods (Kotlin's CollectionToArray).
 */
public final class CollectionArrays {
    private CollectionArrays() {
    }

    /** The elements in a new Object array. */
    public static Object[] toArray(Collection collection) {
        Object[] out = new Object[collection.size()];
        int i = 0;
        for (Object element : collection) {
            out[i++] = element;
        }
        return out;
    }

    /**
     * The elements in array when it is large enough (null-terminated if larger), else in a new
     * array of its type.
     */
    public static Object[] toArray(Collection collection, Object[] array) {
        int size = collection.size();
        Object[] out = array.length >= size
                ? array
                : (Object[]) java.lang.reflect.Array.newInstance(array.getClass().getComponentType(), size);
        int i = 0;
        for (Object element : collection) {
            out[i++] = element;
        }
        if (out.length > size) {
            out[size] = null;
        }
        return out;
    }

    public static Object[] toObjectArray(Collection collection) {
        return toArray(collection);
    }

    public static Object[] toTypedArray(Collection collection, Object[] array) {
        return toArray(collection, array);
    }
}
