package unnamed;

/** Builds (and remembers in the composition) the measure policy of a row. */
public final class RowPolicies {
    private RowPolicies() {
    }

    /** The row policy for the arrangement and alignment, reused while both stay the same. */
    public static RowMeasurePolicy rowPolicy(Object horizontalArrangement, Object verticalAlignment, Composer composer, int changed) {
        boolean argumentsChanged = composer.changed(horizontalArrangement) | composer.changed(verticalAlignment);
        Object remembered = composer.rememberedValue();
        if (argumentsChanged || !(remembered instanceof RowMeasurePolicy)) {
            remembered = new RowMeasurePolicy(horizontalArrangement, verticalAlignment);
            composer.updateRememberedValue(remembered);
        }
        return (RowMeasurePolicy) remembered;
    }
}
