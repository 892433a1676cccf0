package unnamed;

/** An adapter wrapping a function value; two adapters are equal when their functions are. */
public interface FunctionHolder {
    BaseConverter getFunction();
}
