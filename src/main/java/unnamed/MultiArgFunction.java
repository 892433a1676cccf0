package unnamed;

/** A function of five arguments (the build's copy of Kotlin's Function5). */
public interface MultiArgFunction extends BaseConverter {
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5);

    /** Same as invoke, under the name composable lambdas use. */
    default Object invokeWithReceiverArgs(Object p1, Object p2, Object p3, Object p4, Object p5) {
        return invoke(p1, p2, p3, p4, p5);
    }
}
