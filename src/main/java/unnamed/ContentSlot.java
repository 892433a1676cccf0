package unnamed;

/**
 * A composable content slot that takes one argument (a Function3 of the argument, the composer
 * and the changed flags): show emits the slot's content for arg.
 */
public interface ContentSlot extends ComposableLambda3 {
    /** Emits the slot's content for arg into composer. */
    default void show(Object arg, Composer composer, int changed) {
        invoke(arg, composer, Integer.valueOf(changed));
    }
}
