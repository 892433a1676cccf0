package unnamed;

/**
 * A modifier element made at composition time: factory(modifier, composer, changed) returns the
 * real modifier, which materializing substitutes for this element.
 */
public final class ComposedPart implements Modifier.Element {
    public final ComposableLambda3 factory;

    public ComposedPart(ComposableLambda3 factory) {
        this.factory = factory;
    }

    /** The modifier followed by an element made at composition time by factory. */
    public static Modifier composed(Modifier modifier, ComposableLambda3 factory) {
        return modifier.then(new ComposedPart(factory));
    }

    /** Runs the factory in the composer and returns the modifier it made. */
    public Modifier produce(Composer composer) {
        return (Modifier) Composer.invokeLambda(factory, EmptyModifier.INSTANCE, composer, 0);
    }
}
