/*
 * Captures every argument of HookSupport.adaptiveSheetContent plus two change-bit masks, and on
 * invoke replays that call with the composer it receives. Both switch cases make the identical
 * call, so caseId does not alter the outcome. Only the first invoke argument is used.
 */
package unnamed;

public final class TranslationSettingsLambda implements BiActionHandler {
    /**
     * Selects the switch branch in invoke; both branches make the same call.
     */
    public final int caseId;
    public final boolean enabled;
    public final long minWidth;
    public final long maxWidth;
    public final long spacing;
    public final long padding;
    public final long offset;
    public final ContentSlot content;
    public final Modifier modifier;
    public final String label;
    public final boolean selected;
    public final Action onClick;
    public final boolean enabledFlag;
    public final float weight;
    public final Boolean checked;
    public final ContentSlot trailing;
    /**
     * Raw bits that shiftChangedBits converts for the second-to-last argument of
     * adaptiveSheetContent, with bit 0 forced on first.
     */
    public final int mask;
    /**
     * Raw bits that shiftChangedBits converts for the last argument of adaptiveSheetContent.
     */
    public final int flags;

    /**
     * caseId comes last in the parameters although it is stored first; every other argument is
     * stored unchanged under its own field.
     */
    public TranslationSettingsLambda(boolean enabled, long minWidth, long maxWidth, long spacing, long padding, long offset, ContentSlot content, Modifier modifier, String label, boolean selected, Action onClick, boolean enabledFlag, float weight, Boolean checked, ContentSlot trailing, int mask, int flags, int caseId) {
        this.caseId = caseId;
        this.enabled = enabled;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.spacing = spacing;
        this.padding = padding;
        this.offset = offset;
        this.content = content;
        this.modifier = modifier;
        this.label = label;
        this.selected = selected;
        this.onClick = onClick;
        this.enabledFlag = enabledFlag;
        this.weight = weight;
        this.checked = checked;
        this.trailing = trailing;
        this.mask = mask;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument, obj2, is never read.
        Composer composer = (Composer) obj;
        int i = this.caseId;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                {
                    // Or-ing in 1 forces bit 0 on before the conversion; the flags mask goes
                    // through the same conversion without that bit.
                    int maskBits = TimelineHooks.shiftChangedBits(this.mask | 1);
                    int maskBits2 = TimelineHooks.shiftChangedBits(this.flags);
                    HookSupport.adaptiveSheetContent(this.enabled, this.minWidth, this.maxWidth, this.spacing, this.padding, this.offset, this.content, this.modifier, this.label, this.selected, this.onClick, this.enabledFlag, this.weight, this.checked, this.trailing, composer, maskBits, maskBits2);
                    return unit;
                }
            default:
                {
                    // Identical to the first case: the same conversions and the same call, with
                    // the same fields.
                    int maskBits3 = TimelineHooks.shiftChangedBits(this.mask | 1);
                    int maskBits4 = TimelineHooks.shiftChangedBits(this.flags);
                    HookSupport.adaptiveSheetContent(this.enabled, this.minWidth, this.maxWidth, this.spacing, this.padding, this.offset, this.content, this.modifier, this.label, this.selected, this.onClick, this.enabledFlag, this.weight, this.checked, this.trailing, composer, maskBits3, maskBits4);
                    return unit;
                }
        }
    }
}
