package unnamed;

/**
 * A function of 6 arguments (the build's copy of Kotlin's Function6): a composable lambda with
 * 4 parameters, then the composer and the changed flags.
 */
public interface ComposableLambda6 extends BaseConverter {
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6);
}
