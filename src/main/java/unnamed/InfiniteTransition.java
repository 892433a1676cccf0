package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;
import java.util.ArrayList;

/**
 * Runs animations that never end: while at least one value is added, every frame sets each
 * value from the time since the transition started. run() is called from composition and keeps
 * the frame loop going; removing the last value stops it.
 */
public final class InfiniteTransition implements Choreographer.FrameCallback {
    public final ArrayList<TransitionValue> animations = new ArrayList<>();
    public long startTimeNanos = Long.MIN_VALUE;
    public boolean running;
    /** Set when one of its values got new ends: the values are to be read again. */
    public final ParcelableMutableState refreshNeeded = ApiHelpers.newValueHolder(Boolean.FALSE);

    public void add(TransitionValue value) {
        if (!animations.contains(value)) {
            animations.add(value);
        }
        start();
    }

    public void remove(TransitionValue value) {
        animations.remove(value);
    }

    /** Called on each composition: makes sure the frame loop runs. */
    public void run(int changed, Composer composer) {
        start();
    }

    void start() {
        if (running || animations.isEmpty()) {
            return;
        }
        Looper looper = Looper.myLooper();
        if (looper == null) {
            return;
        }
        running = true;
        if (looper == Looper.getMainLooper()) {
            Choreographer.getInstance().postFrameCallback(this);
        } else {
            new Handler(looper).postDelayed(() -> doFrame(System.nanoTime()), 16L);
        }
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        running = false;
        if (animations.isEmpty()) {
            return;
        }
        if (startTimeNanos == Long.MIN_VALUE) {
            startTimeNanos = frameTimeNanos;
        }
        long playTimeMillis = (frameTimeNanos - startTimeNanos) / 1_000_000L;
        for (TransitionValue value : new ArrayList<>(animations)) {
            value.onFrame(playTimeMillis);
        }
        start();
    }
}
