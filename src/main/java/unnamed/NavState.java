package unnamed;

/** The state of a navigation event: idle, or a gesture in progress with its progress (0..1). */
public final class NavState {
    public static final NavState IDLE = new NavState(false, 0f);

    public final boolean inProgress;
    public final float progress;

    public NavState(boolean inProgress, float progress) {
        this.inProgress = inProgress;
        this.progress = progress;
    }
}
