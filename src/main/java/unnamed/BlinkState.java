package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The blinking of a text cursor: its alpha (1 shown, 0 hidden) in a state, toggled every 500 ms
 * while blinking is on. Each animate restarts the blinking shown; the previous loop stops.
 */
public final class BlinkState {
    public static final long BLINK_MS = 500L;

    public final boolean blinkEnabled;
    public final ParcelableMutableState cursorAlpha = StateFactory.mutableStateOf(1.0f);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int generation;

    public BlinkState(boolean blinkEnabled) {
        this.blinkEnabled = blinkEnabled;
    }

    public float getCursorAlpha() {
        return ((Number) this.cursorAlpha.getValue()).floatValue();
    }

    /**
     * Shows the cursor and keeps it blinking until the next animate or cancel; suspends for good
     * (like waiting for cancellation), so it returns COROUTINE_SUSPENDED.
     */
    public Object animate(Continuation continuation) {
        final int current = ++this.generation;
        this.cursorAlpha.setValue(1.0f);
        if (this.blinkEnabled) {
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (BlinkState.this.generation != current) return;
                    BlinkState.this.cursorAlpha.setValue(getCursorAlpha() > 0.5f ? 0.0f : 1.0f);
                    BlinkState.this.handler.postDelayed(this, BLINK_MS);
                }
            }, BLINK_MS);
        }
        return CoroutineMarker.COROUTINE_SUSPENDED;
    }

    /** Stops blinking and hides the cursor. */
    public void cancel() {
        this.generation++;
        this.handler.removeCallbacksAndMessages(null);
        this.cursorAlpha.setValue(0.0f);
    }
}
