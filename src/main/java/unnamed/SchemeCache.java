package unnamed;

/** The composition local of the colour scheme; the default scheme unless a theme provides one. */
public final class SchemeCache extends StyleProvider {
    public SchemeCache(SchemeFactory factory) {
        super(factory);
    }
}
