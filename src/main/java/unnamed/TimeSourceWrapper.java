/*
 * Adapts an Action into a TimeSource whose timestamp is the TimeValue read by calling the action
 * on each request. Equality and hashing both depend only on the wrapped action.
 */
package unnamed;

public final class TimeSourceWrapper implements TimeSource, FunctionHolder {
    public final Action action;

    public TimeSourceWrapper(Action action) {
        this.action = action;
    }

    @Override
    public final BaseConverter getFunction() {
        return this.action;
    }

    @Override
    public final long getTimestamp() {
        return ((TimeValue) this.action.call()).value;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any object that is both a TimeSource and a FunctionHolder compares equal when its
        // function equals this action, so hashCode uses the action's hash to match.
        if (!(obj instanceof TimeSource) || !(obj instanceof FunctionHolder)) {
            return false;
        }
        return ObjectUtils.areEqual(this.action, ((FunctionHolder) obj).getFunction());
    }

    @Override
    public final int hashCode() {
        return this.action.hashCode();
    }
}
