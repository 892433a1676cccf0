package unnamed;

/**
 * Name and count are final and set only by the constructor. A null name is kept as given.
 */
public final class NamedCount extends LabelledItem {
    public static final TypeTag TYPE_TAG = new TypeTag(5);
    public final int count;
    public final String name;

    public NamedCount(String name, int count) {
        this.name = name;
        this.count = count;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    /** Copies handler lists into immutable lists of NamedCount. */
    public static final Snapshotter DEFAULT = new Snapshotter();

    /** Makes immutable copies of handler lists, converting each item to a NamedCount. */
    public static final class Snapshotter {
        /** An unmodifiable list of the items as NamedCount; an empty list for null. */
        public java.util.List snapshot(java.util.List list) {
            if (list == null) {
                return java.util.Collections.emptyList();
            }
            java.util.ArrayList out = new java.util.ArrayList(list.size());
            for (Object item : list) {
                LabelledItem handler = (LabelledItem) item;
                out.add(handler instanceof NamedCount ? handler : new NamedCount(handler.getName(), handler.getCount()));
            }
            return java.util.Collections.unmodifiableList(out);
        }
    }
}
