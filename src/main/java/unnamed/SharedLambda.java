package unnamed;

import android.content.Context;

/**
 * Shared one-argument lambdas of the ui chosen by kind: kind 4 computes the default of the
 * resources composition local from the locals in effect (the configuration is read so that a
 * configuration change recomputes it, then the context's resources); kind 6 is the semantics
 * block of a popup, marking its node as a popup.
 */
public final class SharedLambda implements Parser {
    /** The semantics property that marks a popup. */
    public static final AccessibilityKey IS_POPUP = new AccessibilityKey("IsPopup");

    public final int kind;

    public SharedLambda(int kind, byte unused) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 4) {
            State locals = (State) value;
            locals.read(LocalProvider.localZero);
            return ((Context) locals.read(LocalProvider.localOne)).getResources();
        }
        if (value instanceof ResultCallback) {
            ((ResultCallback) value).onResult(IS_POPUP, Unit.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
