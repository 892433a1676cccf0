package unnamed;

/** Comparison of the unit-type bits of packed text units. */
public final class UnitTypes {
    private UnitTypes() {
    }

    public static boolean isSameType(long first, long second) {
        return first == second;
    }
}
