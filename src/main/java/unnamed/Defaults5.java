package unnamed;

/**
 * Holds one shared LazyHolder built around a KindFactory of kind 7.
 */
public abstract class Defaults5 {
    public static final LazyHolder defaultHolder = new LazyHolder(new KindFactory(7));
}
