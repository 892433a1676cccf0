package unnamed;

/** A function value that reports how many parameters it takes. */
public interface FunctionWithArity {
    int arity();
}
