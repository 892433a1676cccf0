package unnamed;

/** Where Kotlin callers find the composition local of the saved-state registry. */
public final class RegistryLocals {
    private RegistryLocals() {
    }

    /** The same local as {@link SaveableLocals#localRegistry}. */
    public static final StaticValueLocal LOCAL = SaveableLocals.localRegistry;
}
