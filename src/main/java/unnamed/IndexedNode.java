package unnamed;

/**
 * A function object that knows its number of parameters (Kotlin's FunctionBase), as a function
 * reference reports it; arity is the same number under the name arity checks read.
 */
public interface IndexedNode extends FunctionWithArity {
    int getArity();

    @Override
    default int arity() {
        return getArity();
    }
}
