package unnamed;

/** A composition local that can be provided: provides(value) binds it for a provider's content. */
public abstract class StyleProvider extends LocalKey {
    public StyleProvider(Action defaultFactory) {
        super(defaultFactory);
    }

    /** The binding of this local to value. */
    public ProvidedValue createResult(Object value) {
        return new ProvidedValue(this, value, value == null, null, null, true);
    }

    public final ProvidedValue provides(Object value) {
        return createResult(value);
    }

    /** Same as provides(value). */
    public final ProvidedValue provide(Object value) {
        return createResult(value);
    }
}
