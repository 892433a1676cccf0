/*
 * Supplies a ColorValue chosen by kind: kind 0 builds one from a fixed constant through
 * CommonUtils.toColorLongHigh, and any other kind returns ColorValue.DEFAULT. The two static
 * instances cover both cases.
 */
package unnamed;

public final class LongValueSupplier implements Action {
    public final int kind;
    public static final LongValueSupplier seedSupplier = new LongValueSupplier(0);
    public static final LongValueSupplier cachedSupplier = new LongValueSupplier(1);

    public LongValueSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new ColorValue(CommonUtils.toColorLongHigh(1308617531));
            default:
                return new ColorValue(ColorValue.DEFAULT);
        }
    }
}
