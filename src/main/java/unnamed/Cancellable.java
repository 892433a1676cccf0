package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A full-screen dialog over an activity that composes its content: the content lambda is invoked
 * with this dialog as receiver, so it can dismiss or cancel it. Closing it (back press, cancel or
 * dismiss) runs the dismiss action once. A dialog opened for a long operation also keeps a
 * progress record that update() changes while it shows.
 */
public class Cancellable extends Dialog implements DialogInterface.OnDismissListener {
    /** What a progress dialog shows: a title, a message, a fraction (negative: unknown). */
    public static final class Progress {
        public final String title;
        public final String message;
        public final float fraction;
        /** True while the operation runs and can be cancelled. */
        public final boolean active;
        /** True when the operation failed and may be retried. */
        public final boolean retry;

        public Progress(String title, String message, float fraction, boolean active, boolean retry) {
            this.title = title;
            this.message = message;
            this.fraction = fraction;
            this.active = active;
            this.retry = retry;
        }
    }

    /** Composes content into a view: a composer over the view's layout-node tree. */
    public static final class ViewContent extends KeyTreeApplier implements ContentHost {
        public final ComposeView view;
        /** Effects of the dialog's content run on the UI thread's dispatcher (its frame clock included). */
        public final Recomposition recomposer = new Recomposition(android.os.Looper.myLooper() != null && UiDispatcher.CURRENT.get() instanceof CoroutineContext
                ? (CoroutineContext) UiDispatcher.CURRENT.get() : EmptyContext.INSTANCE);
        public final Composer composer;
        boolean disposed;

        public ViewContent(ComposeView view) {
            super(view.root);
            this.view = view;
            // The screen reads its context, view and density from the root locals.
            recomposer.rootLocals = view.compositionLocals();
            this.composer = new Composer(this, recomposer);
        }

        @Override
        public void setContent(Object content) {
            if (disposed) {
                return;
            }
            composer.composeContent(content);
            view.requestLayout();
            view.invalidate();
        }

        @Override
        public void dispose() {
            if (!disposed) {
                disposed = true;
                composer.composeContent(null);
                view.dispose();
            }
        }

        @Override
        public void onEndChanges() {
            view.requestLayout();
            view.invalidate();
        }
    }

    public final Activity activity;
    /** Run once when the dialog closes: a Runnable, an Action or a Parser given this dialog. */
    public final Object onDismiss;
    public final ComposeView view;
    public ViewContent host;
    public Object content;
    /** The progress record; a state, so content reading it recomposes on update. */
    public final ParcelableMutableState progressState = new ParcelableMutableState(new Progress("", "", -1f, false, false), AdjustmentMode.referential);
    boolean dismissed;

    public Cancellable(Activity activity, Object onDismiss) {
        super(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        this.activity = activity;
        this.onDismiss = onDismiss;
        // Inside X the content reads the module's resources (see ModuleHookAction.uiContext).
        this.view = new ComposeView(ModuleHookAction.uiContext(activity));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setOnDismissListener(this);
    }

    /** Sets the content (a composable taking this dialog) and shows the dialog. */
    public void setContent(Object content) {
        this.content = content;
        if (host == null) {
            host = new ViewContent(view);
            setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Window window = getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
        // The root content hands this dialog to the caller's content as its receiver.
        host.setContent((BiActionHandler) (composer, changed) -> Composer.invokeLambda(this.content, this, composer, 0));
        if (!isShowing() && !activity.isFinishing()) {
            show();
        }
    }

    /** Same as setContent: composes content and shows the dialog. */
    public void show(Object content) {
        setContent(content);
    }

    /** True while the dialog is open: work started for it may still deliver results. */
    public boolean isActive() {
        return !dismissed && isShowing();
    }

    /** Whether the dialog was closed (cancelled or dismissed). */
    public static final class State {
        public final boolean cancelled;

        public State(boolean cancelled) {
            this.cancelled = cancelled;
        }
    }

    /** The dialog's state: cancelled once it was closed. */
    public State getState() {
        return new State(dismissed);
    }

    /** The current progress record (read as state). */
    public Progress progress() {
        return (Progress) progressState.getValue();
    }

    /** What the dialog's buttons depend on: busy while the operation runs, needsRestart when X
     * must restart to apply its result (the second action is offered). */
    public static final class UiState {
        public final boolean busy;
        public final boolean needsRestart;

        public UiState(boolean busy, boolean needsRestart) {
            this.busy = busy;
            this.needsRestart = needsRestart;
        }
    }

    /** The button state of the current progress record (read as state). */
    public UiState uiState() {
        Progress progress = progress();
        return new UiState(progress.active, progress.retry);
    }

    /** The title and subtitle a popup page shows in its bar. */
    public static final class Header {
        public final String title;
        public final String subtitle;

        public Header(String title, String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
        }
    }

    /** The header of this dialog's page: the current progress title and message (read as state). */
    public Header header() {
        Progress progress = progress();
        return new Header(progress.title, progress.message);
    }

    /** Disconnects connection after closing its body stream quietly (either may be null). */
    public static void closeConnection(java.net.HttpURLConnection connection, java.io.InputStream body) {
        if (body != null) {
            try {
                body.close();
            } catch (java.io.IOException ignored) {
            }
        }
        if (connection != null) {
            connection.disconnect();
        }
    }

    /** Replaces the progress shown by this dialog; the content recomposes. */
    public void update(String title, String message, float fraction, boolean active, boolean retry) {
        progressState.setValue(new Progress(title, message, fraction, active, retry));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (host != null) {
            host.dispose();
        }
        Object action = onDismiss;
        if (action instanceof Runnable) {
            ((Runnable) action).run();
        } else if (action instanceof Action) {
            ((Action) action).invoke();
        } else if (action instanceof Parser) {
            ((Parser) action).parse(this);
        }
    }
}
