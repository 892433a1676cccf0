package unnamed;

/** Modifier chain helpers. */
public final class ModifierUtils {
    private ModifierUtils() {
    }

    /** The modifier with its composed parts composed in composer. */
    public static Modifier materialize(Composer composer, Modifier modifier) {
        return ModifierOps.materialize(composer, modifier);
    }

    /** first followed by second. */
    public static Modifier combine(Modifier first, Modifier second) {
        return first.then(second);
    }
}
