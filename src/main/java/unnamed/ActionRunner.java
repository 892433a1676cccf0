package unnamed;

/**
 * Runs a text field's keyboard actions: the callback given for an IME action (see
 * {@link ImeOptionValue}) or, without one, the default (Done hides the keyboard).
 */
public final class ActionRunner {
    /** The field's keyboard controller. */
    public InputController controller;
    /** Callbacks by IME action value (index 0..8); null entries use the default. */
    public final Object[] actions = new Object[9];
    /** The keyboard actions the field was given (kept for the field's recompositions). */
    public Object primary;
    /** The focus manager that Next and Previous move focus with (a {@link FocusManagerOwner}). */
    public Object secondary;

    /** Runs the action; returns whether a callback or default handled it. */
    public boolean runAction(int imeAction) {
        Object callback = imeAction >= 0 && imeAction < this.actions.length ? this.actions[imeAction] : null;
        if (callback != null) {
            SessionHandle.call(callback, this);
            return true;
        }
        return defaultAction(imeAction);
    }

    /**
     * The default for an action: Done hides the keyboard, Go, Search and Send do too; Next and
     * Previous move focus.
     */
    public boolean defaultAction(int imeAction) {
        switch (imeAction) {
            case 6:
            case 7:
                if (this.secondary instanceof FocusManagerOwner) {
                    return ((FocusManagerOwner) this.secondary).moveFocus(imeAction == 7 ? FocusManagerOwner.NEXT : FocusManagerOwner.PREVIOUS, false);
                }
                return false;
            case 3:
            case 4:
            case 5:
            case 8:
                if (this.controller != null) this.controller.hide();
                return true;
            default:
                return false;
        }
    }
}
