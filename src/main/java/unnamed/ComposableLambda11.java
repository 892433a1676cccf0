package unnamed;

/**
 * A function of 11 arguments (the build's copy of Kotlin's Function11): a composable lambda with
 * 9 parameters, then the composer and the changed flags.
 */
public interface ComposableLambda11 extends BaseConverter {
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11);
}
