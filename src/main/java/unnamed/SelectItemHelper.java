package unnamed;

/** A list entry shown as a card, and the changed-flags update of recompose blocks. */
public final class SelectItemHelper {
    private SelectItemHelper() {
    }

    /** Emits content (column scope, composer, changed) in a card. */
    public static void itemRow(Modifier modifier, Object content, Composer composer, int changed) {
        Cards.card(modifier, content, composer);
    }

    /** The changed flags a restarted call passes on (see TimelineHooks.shiftChangedBits). */
    public static int updateChangedFlags(int flags) {
        return TimelineHooks.shiftChangedBits(flags);
    }
}
