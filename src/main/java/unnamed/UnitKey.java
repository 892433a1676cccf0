package unnamed;

/** The single "no value" value, used where an input key never changes (Kotlin's Unit). */
public final class UnitKey {
    public static final UnitKey INSTANCE = new UnitKey();

    private UnitKey() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
