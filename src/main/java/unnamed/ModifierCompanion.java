package unnamed;

/** The empty modifier (the Modifier companion), under the names callers use. */
public final class ModifierCompanion {
    public static final EmptyModifier EMPTY = EmptyModifier.INSTANCE;
    public static final EmptyModifier empty = EMPTY;

    private ModifierCompanion() {
    }
}
