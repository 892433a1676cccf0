package unnamed;

/**
 * Holds one shared LazyHolder built around a KindFactory of kind 7.
 */
public abstract class Defaults5 {
    public static final LocalKey defaultHolder = new StaticValueLocal(new DefaultLocalProvider(7));
}
