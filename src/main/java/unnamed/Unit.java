package unnamed;

/**
 * The single "no value" result that lambdas and suspend calls return (Kotlin's Unit). Callers
 * read the one instance under INSTANCE, a or instance.
 */
public final class Unit {
    public static final Unit INSTANCE = new Unit();
    public static final Unit a = INSTANCE;
    public static final Unit instance = INSTANCE;

    private Unit() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
