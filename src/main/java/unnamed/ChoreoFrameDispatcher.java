/*
 * Drives a UI dispatcher from two entry points, a Choreographer frame and a posted Runnable, and
 * each one first drains the owner's task queue. The frame path then passes the frame time to the
 * batched frame callbacks. Both paths share the owner's lock, its pending and spare lists, and its
 * frameScheduled flag.
 */
package unnamed;

import android.view.Choreographer;

import java.util.ArrayList;

public final class ChoreoFrameDispatcher implements Choreographer.FrameCallback, Runnable {

  public final UiDispatcher owner;

  public ChoreoFrameDispatcher(UiDispatcher owner) {
    this.owner = owner;
  }

  @Override
  public final void doFrame(long frameTimeNanos) {
    // The frame has arrived, so this object's Runnable posting is withdrawn; otherwise run would
    // drain the queue a second time.
    this.owner.handler.removeCallbacks(this);
    UiDispatcher.drainQueue(this.owner);

    UiDispatcher owner = this.owner;
    ArrayList callbacks;
    synchronized (owner.lock) {
      if (!owner.frameScheduled) {
        return;
      }
      owner.frameScheduled = false;
      // Swap the pending list with the spare one; the taken callbacks run outside the lock.
      callbacks = owner.pendingFrameCallbacks;
      owner.pendingFrameCallbacks = owner.spareFrameCallbacks;
      owner.spareFrameCallbacks = callbacks;
    }
    int size = callbacks.size();
    for (int i = 0; i < size; i++) {
      ((Choreographer.FrameCallback) callbacks.get(i)).doFrame(frameTimeNanos);
    }
    // Clearing after the loop leaves this list empty for its next turn as the spare.
    callbacks.clear();
  }

  @Override
  public final void run() {
    UiDispatcher.drainQueue(this.owner);

    UiDispatcher owner = this.owner;
    synchronized (owner.lock) {
      if (owner.pendingFrameCallbacks.isEmpty()) {
        // With no frame callbacks waiting, the frame callback is withdrawn and the flag is reset,
        // so the next request schedules a fresh frame.
        owner.choreographer.removeFrameCallback(this);
        owner.frameScheduled = false;
      }
    }
  }
}
