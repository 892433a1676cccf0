package unnamed;

/** A function of 4 arguments (the build's copy of Kotlin's Function4). */
public interface Callback4 extends BaseConverter {
    Object invoke(Object p1, Object p2, Object p3, Object p4);
}
