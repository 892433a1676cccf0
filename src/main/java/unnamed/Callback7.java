package unnamed;

/** A function of 7 arguments (the build's copy of Kotlin's Function7). */
public interface Callback7 extends BaseConverter {
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7);
}
