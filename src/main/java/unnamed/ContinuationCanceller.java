/*
 * Links one job to another for cancellation: exceptions are passed to the attached job's
 * onChildCancelled, and cancellation is reported to dispatcher through onParentCancelled with that
 * attached job.
 */
package unnamed;

/**
 * Forwards cancellation between a parent job and a child job.
 */
public final class ContinuationCanceller extends JobHandlerNode implements ChildJobHandle {

  public final AbstractJob dispatcher;

  public ContinuationCanceller(AbstractJob dispatcher) {
    this.dispatcher = dispatcher;
  }

  @Override
  public final boolean handleException(Throwable exception) {
    return getJob().onChildCancelled(exception);
  }

  @Override
  public final boolean isCancellable() {
    return true;
  }

  /**
   * Hands dispatcher the attached job rather than the cause, so cause is not forwarded.
   */
  @Override
  public final void onCancelled(Throwable cause) {
    this.dispatcher.onParentCancelled(this.getJob());
  }
}
