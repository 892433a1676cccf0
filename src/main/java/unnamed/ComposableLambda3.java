package unnamed;

/** A function of three arguments (the build's copy of Kotlin's Function3). */
public interface ComposableLambda3 extends BaseConverter {
    Object invoke(Object p1, Object p2, Object p3);

    /** Same as invoke, under the name some callers use. */
    default Object invokeWithComposer(Object p1, Object p2, Object p3) {
        return invoke(p1, p2, p3);
    }
}
