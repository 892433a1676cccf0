package unnamed;

public abstract class RememberUtils {
    public static final ColumnMeasurePolicy defaultPair = new ColumnMeasurePolicy(LayoutConstants.topArrangement, LayoutConstants.horizontalEndFixed);

    /**
     * The default argument pair returns the shared defaultPair and uses no remembered slot. A
     * group is still opened and closed so group structure matches on every call.
     */
    public static final ColumnMeasurePolicy rememberPair(Object valueSpec, HorizontalBias horizontalBias, Composer composer, int changed) {
        if (valueSpec.equals(LayoutConstants.topArrangement) && horizontalBias.equals(LayoutConstants.horizontalEndFixed)) {
            composer.startGroup(-1446604504);
            composer.end(false);
            return defaultPair;
        }
        composer.startGroup(-1446550657);
        // Each argument has a slot in the change mask; when it is not known to be unchanged, ask the composer.
        boolean invalid = ((((changed & 14) ^ 6) > 4 && composer.changed(valueSpec)) || (changed & 6) == 4)
                | ((((changed & 112) ^ 48) > 32 && composer.changed(horizontalBias)) || (changed & 48) == 32);
        Object rememberedValue = composer.rememberedValue();
        // A new pair is stored when either argument may have changed, or when the slot still holds
        // the empty marker.
        if (invalid || rememberedValue == Opcodes.LIST_TYPE) {
            rememberedValue = new ColumnMeasurePolicy(valueSpec, horizontalBias);
            composer.updateRememberedValue(rememberedValue);
        }
        ColumnMeasurePolicy pair = (ColumnMeasurePolicy) rememberedValue;
        composer.end(false);
        return pair;
    }

    /** The remembered column policy of a vertical arrangement and a horizontal alignment. */
    public static final ColumnMeasurePolicy columnPolicy(Object arrangement, Object alignment, Composer composer, int changed) {
        return ColumnLayout.policy(arrangement, alignment, composer, changed);
    }
}
