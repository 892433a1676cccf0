package unnamed;

import java.util.List;

/**
 * A window-insets animation callback: told before an insets animation (onPrepare), at its start with
 * its bounds, at every frame with the current insets and running animations, and at its end.
 * dispatchMode 0 stops the dispatch at this view, 1 continues to its children.
 */
public abstract class AnimationCallbackBase {
    public static final int DISPATCH_MODE_STOP = 0;
    public static final int DISPATCH_MODE_CONTINUE_ON_SUBTREE = 1;

    public final int dispatchMode;

    public AnimationCallbackBase(int dispatchMode) {
        this.dispatchMode = dispatchMode;
    }

    public void onPrepare() {
    }

    /** The bounds the animation may use; by default the given ones. */
    public UiStateHolder onStart(TargetHolder animation, UiStateHolder bounds) {
        return bounds;
    }

    /** The insets to apply at this frame. */
    public abstract WindowInsetsWrapper onProgress(WindowInsetsWrapper insets, List runningAnimations);

    public void onEnd(TargetHolder animation) {
    }
}
