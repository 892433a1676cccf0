package unnamed;

/** A function of 3 arguments (the build's copy of Kotlin's Function3). */
public interface Callback3 extends BaseConverter {
    Object invoke(Object p1, Object p2, Object p3);
}
