/*
 * Runnable whose kind picks one of three jobs: replaying a held motion event on a compose view,
 * polling diagnostics on the main activity, or draining a serial executor's queue. Any throwable,
 * checked or not, leaves run unwrapped through rethrowUnchecked.
 */
package unnamed;

import android.view.MotionEvent;

import io.github.lorvelin.MainActivity;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

public final class TaskDispatcher implements Runnable {
   public final int kind;
   public final Object target;

   public TaskDispatcher(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      try {
         switch (this.kind) {
            case 0: {
               ComposeView composeView = (ComposeView) this.target;

               // Removing itself first drops any other pending post of this runnable on the view,
               // so the replay runs once.
               composeView.removeCallbacks(this);
               MotionEvent pendingEvent = composeView.pendingMotionEvent;
               if (pendingEvent != null) {
                  int actionMasked = pendingEvent.getActionMasked();
                  // Replay the last event unless the gesture already ended
                  if (actionMasked != MotionEvent.ACTION_HOVER_EXIT && actionMasked != MotionEvent.ACTION_UP) {
                     // Hover moves and enters replay as a hover move, and anything else (a scroll
                     // too) as a move.
                     int action = MotionEvent.ACTION_HOVER_MOVE;
                     if (actionMasked != MotionEvent.ACTION_HOVER_MOVE && actionMasked != MotionEvent.ACTION_HOVER_ENTER) {
                        action = MotionEvent.ACTION_MOVE;
                     }
                     composeView.dispatchHoverEvent(pendingEvent, action, composeView.pendingPosition, false);
                  }
               }
               return;
            }
            case 1: {
               MainActivity mainActivity = (MainActivity) this.target;
               // Reposts itself every 2500 ms only while resumed; once resumed is false the chain
               // stops until something posts it again.
               if (mainActivity.resumed) {
                  mainActivity.requestDiagnostics();
                  mainActivity.mainHandler.postDelayed(this, 2500L);
               }
               return;
            }
            default:
               while (true) {
                  SerialExecutor queueOwner = (SerialExecutor) this.target;
                  QueuedTask job;
                  synchronized (queueOwner) {
                     // Only the dequeue holds the executor's monitor; the job itself runs outside
                     // it.
                     job = queueOwner.nextJob();
                  }

                  if (job == null) {
                     return;
                  }

                  JobKey key = job.key;
                  // Throws NullPointerException for a job with no key.
                  key.getClass();
                  SerialExecutor runner = (SerialExecutor) this.target;
                  boolean loggable = SerialExecutor.logger.isLoggable(Level.FINE);
                  long startTime;
                  // The start time and log lines are taken only when FINE logging is on; otherwise
                  // start stays -1 and no duration is computed.
                  if (loggable) {
                     startTime = System.nanoTime();
                     JobLog.log(job, key, "starting");
                  } else {
                     startTime = -1L;
                  }

                  try {
                     SerialExecutor.runJob(runner, job);
                  } catch (Throwable failure) {
                     try {
                        // Hand the loop to a fresh run before propagating the failure
                        runner.backend.executor.execute(this);
                        throw failure;
                     } catch (Throwable rethrown) {
                        // The failure is logged with its duration and rethrown, ending this run;
                        // if posting the new run throws instead, that error is the one logged and
                        // rethrown.
                        if (loggable) {
                           JobLog.log(job, key, "failed a run in ".concat(JobLog.formatDuration(System.nanoTime() - startTime)));
                        }
                        throw rethrown;
                     }
                  }
                  if (loggable) {
                     JobLog.log(job, key, "finished run in ".concat(JobLog.formatDuration(System.nanoTime() - startTime)));
                  }
               }
         }
      } catch (Throwable thrown) {
         // rethrowUnchecked casts to an inferred unchecked type, so checked exceptions leave run
         // without wrapping; it never returns, and the throw here only satisfies the compiler.
         throw rethrowUnchecked(thrown);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
