/*
 * Holds a ResultAdapter built once at class load, and wraps start with source's indication, or
 * returns EmptyModifier.EMPTY for a null source.
 */
package unnamed;

public abstract class ResourceFactory {
    public static final ResultAdapter defaultInstance;

    static {
        DefaultLocalProvider factory = new DefaultLocalProvider(11);
        defaultInstance = new ResultAdapter(factory);
    }

    public static final Modifier wrapSource(EventChannel start, SourceProvider source) {
        return source == null ? EmptyModifier.EMPTY : Indications.indication(start, source);
    }
}
