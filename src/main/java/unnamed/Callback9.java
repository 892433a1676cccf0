package unnamed;

/** A function of 9 arguments (the build's copy of Kotlin's Function9). */
public interface Callback9 extends BaseConverter {
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7, Object p8, Object p9);
}
