package unnamed;

import android.view.View;

import java.util.ArrayDeque;

/**
 * The prefetch scheduler of a view, shared by the lazy layouts in it (kept in the view's tag):
 * requests queue up and run on the view's thread after the current frame, a few milliseconds of
 * them per pass. A request that is a Runnable is run; others are only dequeued.
 */
public final class ViewListener implements ChangeListener, Runnable {
    private static final long PASS_NANOS = 4_000_000L;
    public final View view;
    private final ArrayDeque<ChangeEvent> requests = new ArrayDeque<>();
    private boolean posted;

    public ViewListener(View view) {
        this.view = view;
    }

    @Override
    public void onChange(ChangeEvent event) {
        this.requests.add(event);
        if (!this.posted) {
            this.posted = true;
            this.view.post(this);
        }
    }

    @Override
    public void run() {
        this.posted = false;
        long deadline = System.nanoTime() + PASS_NANOS;
        while (!this.requests.isEmpty() && System.nanoTime() < deadline) {
            ChangeEvent request = this.requests.poll();
            if (request instanceof Runnable) {
                ((Runnable) request).run();
            }
        }
        if (!this.requests.isEmpty()) {
            this.posted = true;
            this.view.post(this);
        }
    }
}
