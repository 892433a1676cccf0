/*
 * Wraps a function as a StateSource whose computed value is that function applied to the given
 * state; two holders are equal exactly when their functions are equal.
 */
package unnamed;

public final class ComputedValueHolder implements StateSource {

    public final Parser compute;
    public ComputedValueHolder(Parser parser) {
        this.compute = parser;
    }

    @Override // unnamed.StateSource
    public final Object compute(State state) {
        return compute.apply(state);
    }

    /**
     * Equality and hashCode both depend only on the wrapped function, so they stay consistent with
     * each other.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ComputedValueHolder)) {
            return false;
        }
        if (!ObjectUtils.equal(this.compute, ((ComputedValueHolder) obj).compute)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.compute.hashCode();
    }

    public final String toString() {
        return "ComputedValueHolder(compute=" + this.compute + ")";
    }
}
