package unnamed;

/** A function of four arguments (the build's copy of Kotlin's Function4). */
public interface ComposableLambda4 extends BaseConverter {
    Object invoke(Object p1, Object p2, Object p3, Object p4);

    /** Same as invoke, under the name composable lambdas use. */
    default Object invokeWithValues(Object p1, Object p2, Object p3, Object p4) {
        return invoke(p1, p2, p3, p4);
    }
}
