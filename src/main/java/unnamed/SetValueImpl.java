package unnamed;

import java.util.Set;

/**
 * An annotation encoded value held in memory: the annotation type and its elements.
 */
public final class SetValueImpl extends AbstractKey implements Orderable {
    public final String type;
    public final Set elements;

    public SetValueImpl(String type, Set elements) {
        this.type = type;
        this.elements = SetFactory.INSTANCE.copyOf(elements);
    }

    @Override
    public Set tags() {
        return elements;
    }

    @Override
    public String name() {
        return type;
    }
}
