package unnamed;

/** The composition local that carries the theme colours. */
public final class ThemeKey extends LocalKey {
    public ThemeKey(Action defaultFactory) {
        super(defaultFactory);
    }
}
