package unnamed;

/** A function of five arguments (the build's copy of Kotlin's Function5). */
public interface MultiArgFunction extends BaseConverter {
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5);
}
