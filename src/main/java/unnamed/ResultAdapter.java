/*
 * Wraps either an Action or a Parser as a value provider and builds ProvidedValue results for it.
 * The kind set by the constructor decides which equality checker results carry and where
 * getDelegate looks.
 */
package unnamed;

public final class ResultAdapter extends StyleProvider {
    // 0: computed default value, 1: default value with an equality policy
    public final int kind;
    public final Object delegate;

    public ResultAdapter(Action action) {
        super(action);
        this.kind = 1;
        this.delegate = LayoutConstants.neverEqualPolicy;
    }

    public ResultAdapter(Parser parser) {
        super(new DefaultLocalProvider(6));
        this.kind = 0;
        this.delegate = new ComputedValueHolder(parser);
    }

    @Override
    public final ProvidedValue createResult(Object value) {
        switch (this.kind) {
            case 0:
                // A null value sets the third argument to true. Kind 0 attaches no equality
                // checker.
                return new ProvidedValue(this, value, value == null, null, null, true);
            default:
                return new ProvidedValue(this, value, value == null, (EqualityChecker) this.delegate, null, true);
        }
    }

    @Override
    public StateSource getDelegate() {
        switch (this.kind) {
            case 0:
                return (ComputedValueHolder) this.delegate;
            default:
                return super.getDelegate();
        }
    }
}
