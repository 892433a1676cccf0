package unnamed;

/** A function of seven arguments (the build's copy of Kotlin's Function7). */
public interface ComposableLambda8 extends BaseConverter {
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7);

    /** Same as invoke, typed as composable lambdas call it: a flag second, the composer and changed last. */
    default Object invokeWithArgs(Object p1, Boolean p2, Object p3, Object p4, Object p5, Composer p6, Integer p7) {
        return invoke(p1, p2, p3, p4, p5, p6, p7);
    }
}
