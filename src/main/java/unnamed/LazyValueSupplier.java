/*
 * Returns a value from source according to mode: modes 0 and 2 return the stored value, while mode
 * 1 and every other mode call supplier.execute() on each invoke.
 */
package unnamed;

public final class LazyValueSupplier implements Action {
    public final int mode;
    public final ValueSource source;

    public LazyValueSupplier(ValueSource source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        ValueSource source = this.source;
        switch(mode) {
            case 0: {
                return source.value;
            }
            case 1: {
                return source.supplier.execute();
            }
            case 2: {
                return source.value;
            }
            // Negative or unlisted modes also land here, so the supplier is skipped only in modes
            // 0 and 2.
            default: {
                return source.supplier.execute();
            }
        }
    }
}
