package unnamed;

/**
 * A remembered value that is told when it leaves the composition: when the group holding it is
 * removed it is queued in the frame's pending list and told once the frame is dispatched.
 */
public interface Event {
    void onForgotten();
}
