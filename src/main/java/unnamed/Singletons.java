package unnamed;

/**
 * Two shared instances, of kinds 16 and 17, created when this class loads.
 */
public final class Singletons {
    public static final KindOperation primaryCache = new KindOperation(16);
    public static final KindCallback secondaryCache = new KindCallback(17);
}
