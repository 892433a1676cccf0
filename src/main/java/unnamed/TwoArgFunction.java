package unnamed;

/** A function of two arguments (composable content: composer and changed flags; suspend blocks: scope and continuation). */
public interface TwoArgFunction {
    Object h(Object first, Object second);
}
