package unnamed;

import java.util.Collections;
import java.util.List;

/** Collection factories. */
public final class CollectionsJVM {
    private CollectionsJVM() {
    }

    /** An immutable list holding just the element. */
    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }
}
