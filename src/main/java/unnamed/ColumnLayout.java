package unnamed;

/** Builds (and remembers in the composition) the measure policy of a column. */
public final class ColumnLayout {
    private ColumnLayout() {
    }

    /** The column policy for the arrangement and alignment, reused while both stay the same. */
    public static ColumnMeasurePolicy measurePolicy(Object verticalArrangement, Object horizontalAlignment, Composer composer, int changed) {
        boolean argumentsChanged = composer.changed(verticalArrangement) | composer.changed(horizontalAlignment);
        Object remembered = composer.rememberedValue();
        if (argumentsChanged || !(remembered instanceof ColumnMeasurePolicy)) {
            remembered = new ColumnMeasurePolicy(verticalArrangement, horizontalAlignment);
            composer.updateRememberedValue(remembered);
        }
        return (ColumnMeasurePolicy) remembered;
    }

    /** Same as measurePolicy. */
    public static ColumnMeasurePolicy policy(Object verticalArrangement, Object horizontalAlignment, Composer composer, int changed) {
        return measurePolicy(verticalArrangement, horizontalAlignment, composer, changed);
    }

    /** Same as measurePolicy. */
    public static ColumnMeasurePolicy columnMeasurePolicy(Object verticalArrangement, Object horizontalAlignment, Composer composer, int changed) {
        return measurePolicy(verticalArrangement, horizontalAlignment, composer, changed);
    }
}
