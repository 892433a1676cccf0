package unnamed;

import android.view.View;
import android.view.WindowInsets;

/**
 * The window insets of one view, shared by every insets-padding node under it: each type's
 * insets as a LabeledRect (primary is the IME, secondary the IME animation target), refreshed
 * from each insets pass. accessCount counts the nodes using it; the last one to leave removes the
 * view callbacks.
 */
public final class InsetsOwner {
    public final boolean passThrough;
    public final LabeledRect statusBars = new LabeledRect(InsetValues.ZERO, "statusBars");
    public final LabeledRect navigationBars = new LabeledRect(InsetValues.ZERO, "navigationBars");
    public final LabeledRect systemBars = new LabeledRect(InsetValues.ZERO, "systemBars");
    public final LabeledRect displayCutout = new LabeledRect(InsetValues.ZERO, "displayCutout");
    public final LabeledRect primary = new LabeledRect(InsetValues.ZERO, "ime");
    public final LabeledRect secondary = new LabeledRect(InsetValues.ZERO, "imeAnimationTarget");
    public final LabeledRect systemGestures = new LabeledRect(InsetValues.ZERO, "systemGestures");
    public int accessCount;
    public final InsetsAnimationCallback attachListener;

    public InsetsOwner(boolean passThrough) {
        this.passThrough = passThrough;
        this.attachListener = new InsetsAnimationCallback(this);
    }

    /** Starts listening to the view's insets (once per view) and counts one more user. */
    public void attach(View view) {
        if (accessCount == 0) {
            view.setOnApplyWindowInsetsListener(new WindowInsetsListenerAdapter(view, insets -> {
                applyInsets(this, insets.state);
                return passThrough ? WindowInsetsWrapper.of(view, WindowInsets.CONSUMED) : insets;
            }));
            view.addOnAttachStateChangeListener(attachListener);
            if (view.isAttachedToWindow()) {
                view.requestApplyInsets();
            }
        }
        accessCount++;
    }

    /** Refreshes every type's insets (except the IME animation target) from windowInsets. */
    public static void applyInsets(InsetsOwner owner, Object windowInsets) {
        InsetsState state;
        if (windowInsets instanceof InsetsState) {
            state = (InsetsState) windowInsets;
        } else if (windowInsets instanceof WindowInsets) {
            state = new PlatformInsetsState((WindowInsets) windowInsets);
        } else {
            return;
        }
        owner.statusBars.setRect(InsetsUtils.toRect(state.getInsets(WindowInsets.Type.statusBars())));
        owner.navigationBars.setRect(InsetsUtils.toRect(state.getInsets(WindowInsets.Type.navigationBars())));
        owner.systemBars.setRect(InsetsUtils.toRect(state.getInsets(WindowInsets.Type.systemBars())));
        owner.displayCutout.setRect(InsetsUtils.toRect(state.getInsets(WindowInsets.Type.displayCutout())));
        owner.primary.setRect(InsetsUtils.toRect(state.getInsets(WindowInsets.Type.ime())));
        owner.systemGestures.setRect(InsetsUtils.toRect(state.getInsets(WindowInsets.Type.systemGestures())));
        Snapshots.advance(null);
    }
}
