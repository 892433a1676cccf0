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
}
