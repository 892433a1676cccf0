package unnamed;

/** A providable local whose readers recompose when the provided value changes. */
public final class LocalValue extends StyleProvider {
    public LocalValue(Action defaultFactory) {
        super(defaultFactory);
    }
}
