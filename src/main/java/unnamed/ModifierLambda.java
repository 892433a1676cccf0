package unnamed;

/**
 * The composed body of a selection magnifier (kind 5): at composition it hands the center provider
 * to the platform magnifier factory and returns the magnifier modifier it makes, which reads the
 * center on every update.
 */
public final class ModifierLambda implements ComposableLambda3 {
    public final int kind;
    public final Action center;
    public final Parser platformMagnifier;

    public ModifierLambda(int kind, Action center, Parser platformMagnifier) {
        this.kind = kind;
        this.center = center;
        this.platformMagnifier = platformMagnifier;
    }

    @Override
    public Object invoke(Object modifier, Object composer, Object changed) {
        Composer c = (Composer) composer;
        c.startReplaceGroup(-1914520730);
        Modifier magnifier = (Modifier) platformMagnifier.parse(center);
        c.end(false);
        return magnifier;
    }
}
