package unnamed;

/** A providable local created with a default factory (staticCompositionLocalOf). */
public final class StaticValueLocal extends StyleProvider {
    public StaticValueLocal(Action defaultFactory) {
        super(defaultFactory);
    }
}
