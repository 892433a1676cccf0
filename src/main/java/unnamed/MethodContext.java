package unnamed;

/**
 * The method whose code is being decoded and the dex file it belongs to.
 */
public final class MethodContext {
    public final ListSourceState dexFile;
    public final MethodItem method;

    public MethodContext(ListSourceState dexFile, MethodItem method) {
        this.dexFile = dexFile;
        this.method = method;
    }
}
