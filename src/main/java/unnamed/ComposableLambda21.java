package unnamed;

/**
 * A function of 21 arguments (the build's copy of Kotlin's Function21): a composable lambda with
 * 18 parameters, then the composer and two ints of changed flags.
 */
public interface ComposableLambda21 extends BaseConverter {
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9, Object p10, Object p11, Object p12, Object p13, Object p14, Object p15, Object p16, Object p17, Object p18, Object p19, Object p20, Object p21);
}
