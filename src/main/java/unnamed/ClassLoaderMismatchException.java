package unnamed;

/**
 * The bundled HTTP client classes were not all loaded by the module's class loader, so a client
 * built from them could mix in the host app's copies; downloads refuse to use it.
 */
public final class ClassLoaderMismatchException extends IllegalStateException {
    public ClassLoaderMismatchException() {
        super("HTTP client classes come from different class loaders");
    }
}
