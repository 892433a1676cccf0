package unnamed;

public abstract class ResourceFactory {
    public static final ResultAdapter defaultInstance;

    static {
        IndexedLambda factory = new IndexedLambda(11);
        defaultInstance = new ResultAdapter(factory);
    }

    /**
     * A null source gives GestureKind.EMPTY. Any other source is paired with start in an
     * IndicationElement.
     */
    public static final Modifier wrapSource(EventChannel start, StyleSource source) {
        return source == null ? EmptyModifier.EMPTY : source instanceof StyleSource ? new IndicationElement(start, (StyleSource) source) : new ProvidedSource(new SwitchLambda(8, source, start));
    }
}
