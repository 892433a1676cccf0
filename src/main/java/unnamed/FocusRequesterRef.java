package unnamed;

/**
 * A focus requester: the key a focus target is bound to (see {@link ModifierOps#withFocusRequester});
 * asking it for focus focuses that target.
 */
public final class FocusRequesterRef {
    /** Focuses the target bound to this requester; false when none is bound. */
    public boolean requestFocus() {
        return ModifierOps.requestFocus(this);
    }
}
