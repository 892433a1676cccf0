/*
 * Tracks one row's press-gesture candidate: pending long-press and double-tap tasks on the host's
 * main handler, the last down MotionEvent, and weak references to the activity, view, target
 * object and registered GestureTargets. confirmGesture reads the target's bounds by reflection and
 * accepts a gesture only if the sizes match and the gesture lies outside every excluded rectangle.
 * fireGesture cancels the pending timers, may send ACTION_CANCEL to the view, and posts the
 * gesture action under an analytics trace. reset clears all candidate state and bumps sequence.
 * canPost, isProcessMatch and isSameSession gate whether gestures apply.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class TouchGestureTracker {
   public float downX;
   public float downY;
   /**
    * Set once register has hit 4096 entries. Nothing shown here clears it, and while it is set
    * confirmGesture returns false.
    */
   public boolean overflowed;
   public boolean longPressPending;
   public boolean tapPending;
   public boolean cancelled;
   /**
    * Incremented on every reset. fireGesture compares it with a captured copy so that a reset in
    * between suppresses the native cancel.
    */
   public long sequence;
   public MotionEvent lastDown;
   public Object pendingToken;
   public SelectionDragController pendingPress;
   public GestureConfig options;
   public GestureCheckTask longPressTask;
   public GestureCheckTask doubleTapTask;
   public final PostGestureController host;
   public final ArrayList listeners;
   public WeakReference activityRef;
   public WeakReference viewRef;
   public final WeakReference targetRef;
   public GestureSpec spec;
   public final String pageKey;
   public final GestureTracker timeouts;

   public TouchGestureTracker(PostGestureController host, Object target, GestureSpec spec, String pageKey) {
      this.host = host;
      this.listeners = new ArrayList<>();
      this.activityRef = new WeakReference<>(null);
      this.viewRef = new WeakReference<>(null);
      this.targetRef = new WeakReference<>(target);
      this.spec = spec;
      this.pageKey = pageKey;
      // Both sides of the row keep the configured blank width (dp) as the gesture margin.
      GestureConfig config = host.config;
      // Without a host config both margins are 0. confirmGesture multiplies these dp values by the
      // display density.
      this.downX = this.downY = config == null ? 0.0F : config.blankWidthDp;
      ActivityTracker rowBinder = host.rowBinder;
      ContextWrapper context = rowBinder.currentActivity();
      // Uses the current activity's context when there is one, and otherwise the application
      // reference. The two timeouts are static platform values, while the slops are scaled for
      // that context.
      ViewConfiguration configuration = ViewConfiguration.get(
         context == null ? rowBinder.applicationRef.get() : context
      );
      this.timeouts = new GestureTracker(
         ViewConfiguration.getLongPressTimeout(),
         ViewConfiguration.getDoubleTapTimeout(),
         configuration.getScaledTouchSlop(),
         configuration.getScaledDoubleTapSlop()
      );
   }

   /**
    * Translates rect into origin's coordinate space. For example, rect (110, 220, 130, 240) with
    * origin left 100 and top 200 becomes (10, 20, 30, 40). A missing or invalid rect makes the
    * result false only when required is true.
    */
   public static boolean addOffsetRect(ArrayList list, FocusRectResult rect, FocusRectResult origin, boolean required) {
      if (rect == null || !rect.isValid()) {
         return !required;
      } else {
         list.add(new Rect2(rect.left - origin.left, rect.top - origin.top, rect.right - origin.left, rect.bottom - origin.top));
         return true;
      }
   }

   public final void register(GestureTarget target) {
      ArrayList listeners = this.listeners;
      // Entries matched by FilterPredicate(4) are pruned before the capacity check. At 4096
      // entries the new target is dropped rather than added.
      listeners.removeIf(new FilterPredicate(4));
      if (listeners.size() >= 4096) {
         this.overflowed = true;
      } else {
         listeners.add(new WeakReference(target));
      }
   }

   public final boolean confirmGesture(GestureEvent event, Activity activity) {
      // A collected target, like any reflection or runtime failure below, yields false.
      Object target = this.targetRef.get();
      if (target != null) {
         try {
            ComposeReflectionCache hookTargets = this.host.hookTargets;
            FocusRectResult bounds = hookTargets.readFloatBounds(target, hookTargets.itemBoundsField);
            if (bounds == null || !bounds.isValid()) {
               return false;
            }

            float density = activity.getResources().getDisplayMetrics().density;
            // the target's size must match the gesture's size within 2dp
            float tolerance = 2.0F * density;
            // The tolerance is 2dp in pixels. At density 3 it is 6, so a 300px-wide target accepts
            // event widths from 294 to 306.
            if (Math.abs(bounds.right - bounds.left - event.width) > tolerance
               || Math.abs(bounds.bottom - bounds.top - event.height) > tolerance) {
               return false;
            }

            ArrayList rects = new ArrayList<>();
            ComposeReflectionCache subtypeTargets = this.host.hookTargets;
            // The subtype, data and extra areas become exclusion rectangles relative to the
            // target. The spec's flags decide whether an absent area rejects the gesture.
            if (!addOffsetRect(rects, subtypeTargets.readFloatBounds(target, subtypeTargets.itemSubtypeField), bounds, this.spec.subtypeRange)) {
               return false;
            }

            ComposeReflectionCache dataTargets = this.host.hookTargets;
            if (!addOffsetRect(rects, dataTargets.readFloatBounds(target, dataTargets.itemDataField), bounds, this.spec.dataSpec.range)) {
               return false;
            }

            ComposeReflectionCache extraTargets = this.host.hookTargets;
            if (!addOffsetRect(rects, extraTargets.readFloatBounds(target, extraTargets.itemExtraField), bounds, this.spec.extraRange)
               || this.overflowed) {
               return false;
            }

            this.listeners.removeIf(new FilterPredicate(3));
            Set seen = Collections.newSetFromMap(new IdentityHashMap<>());

            // Walking backwards keeps removals from shifting indices not yet visited. Dead
            // listeners are dropped, as are listeners whose root is gone, whose root's rootField
            // is false, or whose root was already kept. The identity set leaves one listener per
            // root, and a listener with a null ref is kept.
            for (int index = this.listeners.size() - 1; index >= 0; index--) {
               GestureTarget listener = (GestureTarget)((WeakReference)this.listeners.get(index)).get();
               if (listener == null) {
                  this.listeners.remove(index);
               } else {
                  Reference ref = listener.ref;
                  if (ref != null) {
                     Object root = ref.get();
                     if (root == null || !this.host.hookTargets.rootField.getBoolean(root) || !seen.add(root)) {
                        this.listeners.remove(index);
                     }
                  }
               }
            }

            // More than 256 surviving listeners rejects the gesture outright.
            if (this.listeners.size() > 256) {
               return false;
            }

            ArrayList listeners = this.listeners;
            int size = listeners.size();
            for (int index = 0; index < size; index++) {
               GestureTarget listener = (GestureTarget)((WeakReference)listeners.get(index)).get();
               if (listener == null) {
                  continue;
               }

               // Every live listener must have valid bounds. Each one excludes its bounds grown by
               // 48dp, expressed relative to the target.
               FocusRectResult listenerBounds = listener.bounds;
               if (listenerBounds == null || !listenerBounds.isValid()) {
                  return false;
               }

               FocusRectResult expanded = listener.bounds.expand(48.0F * density);
               rects.add(new Rect2(expanded.left - bounds.left, expanded.top - bounds.top, expanded.right - bounds.left, expanded.bottom - bounds.top));
            }

            // The final decision is based on the event origin and size, the density-scaled margins
            // and blank width, and all collected rectangles.
            return SharedHelpers.isOutsideAllRects(
               event.originX,
               event.originY,
               event.width,
               event.height,
               this.downX * density,
               this.downY * density,
               this.host.config.blankWidthDp * density,
               rects
            );
         } catch (ReflectiveOperationException | RuntimeException e) {
            // reflection failures count as no match
         }
      }

      return false;
   }

   public final void reset() {
      // An analytics cancellation is recorded only when a long press or pending token was actually
      // outstanding.
      if (this.longPressPending || this.pendingToken != null) {
         Analytics.record(
            1,
            "detail",
            "post_gesture",
            "candidate_cancelled",
            "CANCELLED",
            "timers_and_pending_single_cleared=true;coordinates_recorded=false"
         );
      }

      // Bumping sequence first lets an in-flight fireGesture detect that this reset happened.
      this.sequence++;
      this.timeouts.reset();
      this.longPressPending = false;
      this.tapPending = false;
      this.cancelled = false;
      this.pendingPress = null;
      this.options = null;
      GestureCheckTask task = this.doubleTapTask;
      if (task != null) {
         this.host.mainHandler.removeCallbacks(task);
         this.doubleTapTask = null;
      }

      this.pendingToken = null;
      // The last steps cancel the long-press task and recycle the stored down event.
      this.cancelLongPressTimer();
      this.recycleDownEvent();
   }

   public final void recycleDownEvent() {
      MotionEvent event = this.lastDown;
      if (event != null) {
         // lastDown is cleared after recycling, so a later call cannot recycle the same event
         // twice.
         event.recycle();
         this.lastDown = null;
      }
   }

   public final void fireGesture(int gesture, boolean cancelNative) {
      // Pending double-tap and long-press work is removed before firing, whether or not the
      // gesture is dispatched.
      GestureCheckTask task = this.doubleTapTask;
      PostGestureController host = this.host;
      if (task != null) {
         host.mainHandler.removeCallbacks(task);
         this.doubleTapTask = null;
      }

      this.pendingToken = null;
      this.cancelLongPressTimer();
      SelectionDragController press = this.pendingPress;
      GestureConfig options = this.options;
      Activity activity = (Activity)this.activityRef.get();
      // Without a press, options or live activity, nothing is dispatched and the tracker is simply
      // reset.
      if (press != null && options != null && activity != null) {
         View view = (View)this.viewRef.get();
         MotionEvent cancelEvent;
         if (cancelNative && this.lastDown != null && view != null) {
            // The copy gets ACTION_CANCEL before recycleDownEvent recycles the original.
            cancelEvent = MotionEvent.obtain(this.lastDown);
            cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
         } else {
            cancelEvent = null;
         }

         this.recycleDownEvent();
         long sequence = this.sequence;
         String gestureName;
         // Codes 1, 2 and 3 map to NONE, LONG_PRESS and DOUBLE_TAP. Any other code throws
         // NullPointerException through throw null.
         if (gesture != 1) {
            if (gesture != 2) {
               if (gesture != 3) {
                  throw null;
               }

               gestureName = "DOUBLE_TAP";
            } else {
               gestureName = "LONG_PRESS";
            }
         } else {
            gestureName = "NONE";
         }

         OperationTrace trace = Analytics.startTrace("post_gesture", gestureName.toLowerCase(Locale.ROOT));
         // The trace records the options that were in force when the gesture fired.
         trace.selectConfiguration(
            Analytics.snapshotOf(
               Map.of(
                  "gesture_long_press_enabled",
                  Boolean.valueOf(options.longPressEnabled),
                  "gesture_double_tap_enabled",
                  Boolean.valueOf(options.doubleTapEnabled),
                  "gesture_long_press_action",
                  options.longPressAction,
                  "gesture_double_tap_action",
                  options.doubleTapAction,
                  "gesture_blank_width_dp",
                  Integer.toString(options.blankWidthDp)
               )
            ),
            "gesture_snapshot"
         );
         GestureRunnable runnable = new GestureRunnable(this, activity, trace, press, options, gesture);
         DispatchRunnable2 dispatch = new DispatchRunnable2(26, trace, runnable);

         try {
            Handler handler = host.mainHandler;
            ThreadLocal currentTrace = Analytics.currentTrace;
            // The thread-local trace points at this trace only while the cancel is dispatched.
            // Afterwards it is restored, or removed if it was empty before.
            OperationTrace previous = (OperationTrace)currentTrace.get();
            currentTrace.set(trace);
            try {
               if (cancelEvent != null) {
                  try {
                     // cancel the native gesture only if this press is still the current one
                     if (this.sequence == sequence
                        && this.longPressPending
                        && this.tapPending
                        && view == this.viewRef.get()
                        && view.isAttachedToWindow()) {
                        view.dispatchTouchEvent(cancelEvent);
                     }
                  } finally {
                     cancelEvent.recycle();
                  }
               }
            } finally {
               if (previous == null) {
                  currentTrace.remove();
               } else {
                  currentTrace.set(previous);
               }
            }

            // A refused post finishes the trace as CANCELLED. A RuntimeException instead finishes
            // it as FAILED and resets the tracker.
            if (!handler.post(dispatch)) {
               trace.finish("CANCELLED", "main_queue_unavailable", "");
            }
         } catch (RuntimeException e) {
            trace.finish("FAILED", "native_cancel_unavailable", "failure_type=".concat(e.getClass().getSimpleName()));
            this.reset();
         }

         return;
      }

      this.reset();
   }

   public final void cancelLongPressTimer() {
      GestureCheckTask task = this.longPressTask;
      if (task != null) {
         this.host.mainHandler.removeCallbacks(task);
         this.longPressTask = null;
      }
   }

   public final boolean canPost(Activity activity, View view) {
      boolean processMatch = this.isProcessMatch();
      // Posting also needs the activity to be the host's current activity, not finishing or
      // destroyed, focused and without touch exploration. The view must be attached and share the
      // decor view's root.
      if (processMatch && this.isSameSession() && activity != null) {
         ContextWrapper current = this.host.rowBinder.currentActivity();
         if (current == activity
            && !activity.isFinishing()
            && !activity.isDestroyed()
            && activity.hasWindowFocus()
            && !PostGestureController.isTouchExplorationActive(activity)
            && view != null
            && view.isAttachedToWindow()) {
            View root = view.getRootView();
            View decorView = activity.getWindow().getDecorView();
            if (root == decorView.getRootView()) {
               return true;
            }
         }
      }

      return false;
   }

   public final boolean isSameSession() {
      // An empty runtime status accepts any session. Otherwise the status must equal the spec's
      // session.
      return this.host.runtimeStatus.isEmpty() || this.host.runtimeStatus.equals(this.spec.session);
   }

   public final boolean isProcessMatch() {
      GestureConfig config = this.host.config;
      if (config == null) {
         return false;
      }

      // At least one gesture must be enabled, and pageKey must end with ":" plus configSummary.
      // For example, a summary of abc matches the page key row:abc.
      return (config.longPressEnabled || config.doubleTapEnabled) && this.pageKey.endsWith(":" + this.host.configSummary);
   }

   /**
    * The pointer observer's check of a press: the snapshot's position and the node's size as the
    * gesture (see confirmGesture).
    */
   public final boolean acceptsPointer(PointerSnapshot snapshot, Activity activity) {
      return this.confirmGesture(new GestureEvent(snapshot.x, snapshot.y, snapshot.width, snapshot.height), activity);
   }

   // The same operations under the names the pointer observer (ThirdPartyGestureDispatcher) uses.
   public final boolean isEnabled() {
      return this.isProcessMatch();
   }

   public final boolean isReady() {
      return this.isSameSession();
   }

   public final void releaseDownEvent() {
      this.recycleDownEvent();
   }

   public final void cancelLongPress() {
      this.cancelLongPressTimer();
   }

   public final void dispatchTap(int gesture, boolean cancelNative) {
      this.fireGesture(gesture, cancelNative);
   }
}
