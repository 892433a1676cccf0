package unnamed;

/**
 * The composition local of the saved-state registry (Compose's LocalSaveableStateRegistry): a
 * {@link ValueStore}, or null where no registry is provided.
 */
public final class SaveableLocals {
    private SaveableLocals() {
    }

    public static final StaticValueLocal localRegistry = new StaticValueLocal(() -> null);
}
