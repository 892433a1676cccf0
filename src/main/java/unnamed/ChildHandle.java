package unnamed;

/** The link from a parent job to a child: tells the parent a child was cancelled. */
public interface ChildHandle extends DisposableHandle {
    /** Returns true when the parent takes responsibility for the cause. */
    boolean childCancelled(Throwable cause);

    Job getParent();
}
