/*
 * StringValue that keeps the StringValueFactory given at construction and returns that same object
 * from getScope.
 */
package unnamed;

public final class ScopeHolder extends StringValue implements Orderable {
    public final StringValueFactory scope;

    public ScopeHolder(StringValueFactory scope) {
        this.scope = scope;
    }

    @Override
    public final FieldSignatureSource getScope() {
        return this.scope;
    }
}
