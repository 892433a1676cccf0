/*
 * Hands out drawing sessions for one ComposeView and closes them on release, with both operations
 * holding a shared lock. Configuration callbacks are registered on the application context at
 * construction when the view is already attached, and an attach-state listener is added in either
 * case.
 */
package unnamed;

import android.content.Context;

public final class DrawingSessionHolder implements GraphicsContext {
    public boolean registered;
    public final ComposeView view;
    public final Object lock = new Object();
    public final ConfigChangeCallbacks callbacks = new ConfigChangeCallbacks();

    public DrawingSessionHolder(ComposeView view) {
        this.view = view;
        if (view.isAttachedToWindow()) {
            Context context = view.getContext();
            // The registered flag keeps the callbacks from being registered twice on the
            // application context.
            if (!this.registered) {
                context.getApplicationContext().registerComponentCallbacks(this.callbacks);
                this.registered = true;
            }
        }
        view.addOnAttachStateChangeListener(new ViewAttachListener(0, this));
    }

    @Override
    public final void release(DrawingSession drawingSession) {
        synchronized (this.lock) {
            // The released flag makes release idempotent: a second call on the same session does
            // not close it again.
            if (!drawingSession.released) {
                drawingSession.released = true;
                drawingSession.close();
            }
        }
    }

    @Override
    public final DrawingSession acquire() {
        DrawingSession session;
        // Each call builds a fresh layer and session; nothing is cached or reused.
        synchronized (this.lock) {
            this.view.getUniqueDrawingId();
            DrawingLayer layer = new DrawingLayer();
            session = new DrawingSession(layer);
        }
        return session;
    }
}
