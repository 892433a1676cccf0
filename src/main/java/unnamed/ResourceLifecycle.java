package unnamed;

/**
 * A remembered value that is told when it enters the composition (load), when it leaves it
 * (release), and when it was remembered by a pass that was then discarded (onStart).
 */
public interface ResourceLifecycle {
    void load();

    void onStart();

    void release();
}
