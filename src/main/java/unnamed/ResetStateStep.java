/*
 * An operation that, when applied, calls update on the target with 8 and null.
 */
package unnamed;

public final class ResetStateStep extends Operation {

    @Override
    public final void apply(final Target target) {
        target.update(8, null);
    }
}
