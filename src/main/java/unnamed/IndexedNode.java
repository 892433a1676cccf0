package unnamed;

/**
 * A function object that knows how many arguments it takes (Kotlin's FunctionBase).
 */
public interface IndexedNode {
    int getArity();
}
