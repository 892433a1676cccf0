package unnamed;

import java.util.Set;

/**
 * A dex item that can carry annotations (a class, field, method or parameter).
 */
public interface AnnotatedItem {
    Set getAnnotations();
}
