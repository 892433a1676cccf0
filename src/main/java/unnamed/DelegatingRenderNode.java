/*
 * Wraps a StringValueFactory and hands it back as the field signature source, so getFieldSource
 * returns the delegate itself.
 */
package unnamed;

public final class DelegatingRenderNode extends MapValue implements Orderable {
    public final StringValueFactory delegate;

    @Override
    public final FieldSignatureSource getFieldSource() {
        return this.delegate;
    }

    public DelegatingRenderNode(final StringValueFactory delegate) {
        super();
        this.delegate = delegate;
    }
}
