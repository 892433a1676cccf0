/*
 * Keeps an InsetsOwner's two rectangles and its applied insets in step with window insets, both
 * when insets arrive directly and while an insets animation runs. Direct insets always update the
 * primary rect, but while an animation is prepared or running, the secondary rect and applyInsets
 * wait for onEnd or run. onPrepare sets both flags, onStart clears isAnimating and onEnd clears
 * both. When the owner is passThrough, insets are reported as consumed.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsetsAnimation;

import java.util.List;

public final class InsetsAnimationCallback extends AnimationCallbackBase implements Runnable, ValueTransform, View.OnAttachStateChangeListener {
    public final InsetsOwner owner;
    public boolean isAnimating;
    public boolean isFinishing;
    public WindowInsetsWrapper lastInsets;

    public InsetsAnimationCallback(InsetsOwner insetsListener) {
        // A passThrough owner gets mode 0 in the base callback, any other owner mode 1.
        super(insetsListener.passThrough ? 0 : 1);
        this.owner = insetsListener;
    }

    @Override
    public final WindowInsetsWrapper transform(WindowInsetsWrapper windowInsets) {
        lastInsets = windowInsets;
        InsetsOwner listener = owner;
        InsetsState values = windowInsets.values;
        listener.primary.setRect(InsetsUtils.toRect(values.getInsets(8)));
        if(!isAnimating && !isFinishing) {
            listener.secondary.setRect(InsetsUtils.toRect(values.getInsets(8)));
            InsetsOwner.applyInsets(listener, windowInsets);
        }
        if (listener.passThrough) {
            return WindowInsetsWrapper.CONSUMED;
        }
        return windowInsets;
    }

    @Override // unnamed.AnimationCallbackBase
    public final void onEnd(TargetHolder animation) {
        isAnimating = false;
        isFinishing = false;
        WindowInsetsWrapper insetsSnapshot = lastInsets;
        // Saved insets are re-applied only when the finished animation had a positive duration and
        // insets were saved; lastInsets is cleared either way.
        if (((WindowInsetsAnimation) animation.impl.wrapped).getDurationMillis() > 0L && insetsSnapshot != null) {
            InsetsState values = insetsSnapshot.values;
            InsetsOwner listener = this.owner;
            listener.secondary.setRect(InsetsUtils.toRect(values.getInsets(8)));
            listener.primary.setRect(InsetsUtils.toRect(values.getInsets(8)));
            InsetsOwner.applyInsets(listener, insetsSnapshot);
        }
        lastInsets = null;
    }

    @Override // unnamed.AnimationCallbackBase
    public final void onPrepare() {
        isAnimating = true;
        isFinishing = true;
    }

    @Override // unnamed.AnimationCallbackBase
    public final WindowInsetsWrapper onProgress(WindowInsetsWrapper windowInsets, List animations) {
        InsetsOwner listener = owner;
        InsetsOwner.applyInsets(listener, windowInsets);
        if (listener.passThrough) {
            return WindowInsetsWrapper.CONSUMED;
        }  else {
            return windowInsets;
        }
    }

    @Override // unnamed.AnimationCallbackBase
    public final UiStateHolder onStart(TargetHolder animation, UiStateHolder bounds) {
        this.isAnimating = false;
        return bounds;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View v) {
        v.requestApplyInsets();
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View v) {
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Acts only when onPrepare ran but onStart never cleared isAnimating; it then flushes the
        // last saved insets to the secondary rect and the owner.
        if (this.isAnimating) {
            this.isAnimating = false;
            this.isFinishing = false;
            WindowInsetsWrapper windowInsets = this.lastInsets;
            if (windowInsets != null) {
                InsetsOwner listener = this.owner;
                listener.secondary.setRect(InsetsUtils.toRect(windowInsets.values.getInsets(8)));
                InsetsOwner.applyInsets(listener, windowInsets);
                this.lastInsets = null;
            }
        }
    }
}
