/*
 * Executor that wraps each command in a DialogActionRunner and posts it to the owner's
 * out-of-frame delegate, which is looked up on every call; without a delegate the command does not
 * run.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class OutOfFrameExecutor implements Executor {
  public final OwnerView owner;

  public OutOfFrameExecutor(OwnerView owner) {
    this.owner = owner;
  }

  @Override
  public final void execute(Runnable command) {
    OwnerView delegate = this.owner.getOutOfFrameExecutor();
    if (delegate != null) {
      delegate.post(
          new DialogActionRunner(
              0, command, Runnable.class, "run", "run()V", 0, 0, 10));
    }
  }
}
