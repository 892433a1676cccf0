package unnamed;

/**
 * A function of 10 arguments (the build's copy of Kotlin's Function10): a composable lambda with
 * 8 parameters, then the composer and the changed flags.
 */
public interface ComposableLambda10 extends BaseConverter {
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10);
}
