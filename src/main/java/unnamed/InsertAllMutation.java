package unnamed;

import java.util.Collection;
import java.util.List;

/** The change that inserts elements at index of a list being rebuilt; returns whether it changed. */
public final class InsertAllMutation implements Parser {
    public final int index;
    public final Collection elements;

    public InsertAllMutation(int index, Collection elements) {
        this.index = index;
        this.elements = elements;
    }

    @Override
    public final Object parse(Object builder) {
        return ((List) builder).addAll(index, elements);
    }
}
