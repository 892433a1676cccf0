/*
 * Reacts to a view being attached or detached, with behaviour chosen by kind. Kind 0 registers
 * component callbacks on the application context at attach and unregisters them at detach, using a
 * flag so that each step happens only once. Kind 1 pushes the host's current lifecycle state at
 * attach and closes the host at detach. Kind 2 acts only at detach: it releases its watcher unless
 * some ancestor carries a true flag tag. Any other kind removes this listener at detach and
 * disposes its target.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import java.util.Iterator;

public final class ViewAttachListener implements View.OnAttachStateChangeListener {
    // Selects which kind of target this listener serves.
    public final int kind;
    /**
     * Its type depends on kind, and a mismatch fails with ClassCastException inside the callback.
     */
    public final Object target;

    public ViewAttachListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override public void onViewAttachedToWindow(View view) {
        switch (kind) {
            case 0: {
                DrawingSessionHolder holder = (DrawingSessionHolder) target;
                Context context = view.getContext();
                // The registered flag prevents a double registration when a view is attached
                // again.
                if (!holder.registered) {
                    // The application context is used both here and at detach, so registration and
                    // unregistration go to the same object.
                    context.getApplicationContext().registerComponentCallbacks(holder.callbacks);
                    holder.registered = true;
                }
                break;
            }
            case 1: {
                ComposeHost composeHost = (ComposeHost) target;
                // A closed host is never marked registered or sent a new state.
                if (!composeHost.isClosed) {
                    composeHost.isRegistered = true;
                    EmojiListenerRegistry listenerRegistry = composeHost.lifecycleRegistry;
                    LifecycleState state = composeHost.currentState;
                    // These getClass calls act as null checks and throw NullPointerException if
                    // the registry or the state is null.
                    listenerRegistry.getClass();
                    state.getClass();
                    listenerRegistry.trace("setCurrentState");
                    listenerRegistry.dispatch(state);
                }
                break;
            }
            default:
        }
    }

    @Override public void onViewDetachedFromWindow(View view) {
        switch (kind) {
            case 0: {
                DrawingSessionHolder holder = (DrawingSessionHolder) target;
                Context context = view.getContext();
                if (holder.registered) {
                    context.getApplicationContext().unregisterComponentCallbacks(holder.callbacks);
                    holder.registered = false;
                }
                break;
            }
            case 1: {
                ((ComposeHost) target).close();
                break;
            }
            case 2: {
                ParentWatcher parentWatcher = (ParentWatcher) target;
                ViewParent parent = parentWatcher.getParent();
                int internalForbiddenCategoryResId = ViewTags.resourceId;
                boolean hasForbiddenParent = false;
                // A null parent gives an empty iteration, so the watcher is released.
                for (Iterator iterator = (parent == null ? EmptyIterable2.INSTANCE : new DeferredIterable(new SwitchIterable(7, parent))).iterator(); iterator.hasNext();) {
                    ViewParent viewParent = (ViewParent) iterator.next();
                    if (viewParent instanceof View) {
                        View view2 = (View) viewParent;
                        // Only a Boolean true stored under this tag key counts. A missing tag or a
                        // non-Boolean tag is treated as false.
                        Object tagValue = view2.getTag(2131034177);
                        Boolean boolValue = tagValue instanceof Boolean ? (Boolean) tagValue : null;
                        if (boolValue != null ? boolValue.booleanValue() : false) {
                            hasForbiddenParent = true;
                            // The first flagged ancestor is enough to stop the search.
                            break;
                        }
                    }
                }
                if (!hasForbiddenParent) {
                    // The watcher is released only when no ancestor is flagged.
                    parentWatcher.release();
                }
                break;
            }
            default:
                // The listener removes itself first, so disposal runs at most once through this
                // listener.
                view.removeOnAttachStateChangeListener(this);
                ((DisposableHolder) target).dispose(null);
        }
    }
}
