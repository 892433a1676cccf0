package unnamed;

import android.view.Choreographer;

/**
 * The block a thread without the main looper runs, blocking, on the main dispatcher (kind 2): it
 * returns the main thread's Choreographer, which only the main thread can take.
 */
public final class BlockingBlock implements BiActionHandler {
    public final int kind;
    public final Object captured;

    public BlockingBlock(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return Choreographer.getInstance();
    }
}
