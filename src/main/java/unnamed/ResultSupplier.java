/*
 * Action that reads a lazily held value and returns it cast to one of two result types, chosen by
 * kind.
 */
package unnamed;

public final class ResultSupplier implements Action {

    public final int kind;
    public final LazyHolder holder;

    public ResultSupplier(LazyHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        LazyHolder holder = this.holder;
        switch (i) {
            case 0:
                Object value = holder.getValue();
                // A FailureWrapper value becomes null instead of being cast; kind 0 yields
                // PrimaryResult, every other kind SecondaryResult.
                if (value instanceof FailureWrapper) value = null;
                return (PrimaryResult) value;
            default:
                Object value0 = holder.getValue();
                if (value0 instanceof FailureWrapper) value0 = null;
                return (SecondaryResult) value0;
        }
    }
}
