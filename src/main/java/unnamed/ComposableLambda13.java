package unnamed;

/**
 * A function of 8 arguments (the build's copy of Kotlin's Function8): a composable lambda with
 * 6 parameters, then the composer and the changed flags.
 */
public interface ComposableLambda13 extends BaseConverter {
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8);
}
