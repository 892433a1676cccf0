package unnamed;

/** Deferred startup work by kind: 2 makes sure emoji support is set up once the first screen showed. */
public final class DelayedRunnable implements Runnable {
    public final int kind;

    public DelayedRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 2 && !GlyphRegistry.isConfigured()) {
            GlyphRegistry.init(null);
        }
    }
}
