/*
 * Zero-argument actions on a ComposeView, chosen by kind. Kind 1 adds an attached view to the
 * shared attachedViews registry, first registering a system-properties change callback through
 * reflection while the static systemPropertiesCallback is still unset. Kind 2 returns flagState's
 * value, and kind 3 builds the locale list from the view's configuration. The default kind posts
 * resendEventRunnable after a hover or scroll event with no buttons pressed, then always runs
 * eventCallback. Kind 0 reads each child of the child container.
 */
package unnamed;

import android.os.LocaleList;
import android.os.StrictMode;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Objects;

public final class ViewActionSupplier implements Action {
    public final int kind;
    public final ComposeView view;

    public ViewActionSupplier(ComposeView composeView, int kind) {
        this.kind = kind;
        this.view = composeView;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        int index = 0;
        ComposeView composeView = this.view;
        switch (kind) {
            case 0: {
                ViewGroup group = composeView.childContainer;
                if (group != null) {
                    int childCount = group.getChildCount();
                    for (; index < childCount; index++) {
                        group.getChildAt(index);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // A view that is not attached to a window is neither registered nor used to
                // install the callback.
                if (composeView.isAttachedToWindow()) {
                    if (ComposeView.systemPropertiesCallback == null) {
                        // The callback is stored before the reflective attempt, so a failed
                        // registration is never retried by this code.
                        DeferredInitTask callback = ComposeView.systemPropertiesCallback = new DeferredInitTask(1);
                        // The current VM policy is saved, relaxed to LAX only around the
                        // hidden-method lookup, and restored below whether the reflection succeeds
                        // or not.
                        StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
                        try {
                            if (ComposeView.systemPropertiesClass == null) {
                                ComposeView.systemPropertiesClass = Class.forName("android.os.SystemProperties");
                            }
                            if (ComposeView.addChangeCallbackMethod == null) {
                                StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
                                Class propertiesClass = ComposeView.systemPropertiesClass;
                                ComposeView.addChangeCallbackMethod = propertiesClass != null ? propertiesClass.getDeclaredMethod("addChangeCallback", Runnable.class) : null;
                            }
                            Method method = ComposeView.addChangeCallbackMethod;
                            if (method != null) {
                                // The method is static, so it is invoked with a null receiver and
                                // the callback as its argument.
                                method.invoke(null, callback);
                            }
                        }
                        catch (Throwable throwable) {
                            // hidden API may be unavailable
                        }
                        StrictMode.setVmPolicy(vmPolicy);
                    }
                    ViewRegistry registry = ComposeView.attachedViews;
                    // The view is added while holding the registry's own monitor.
                    synchronized (registry) {
                        registry.add(composeView);
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Boolean value = (Boolean) composeView.flagState.getValue();
                // Throws NullPointerException if flagState holds null.
                value.getClass();
                return value;
            }
            case 3: {
                LocaleList locales = composeView.getConfiguration().getLocales();
                LocaleListWrapper wrapper = new LocaleListWrapper(new PlatformLocaleList(locales));
                // An empty configuration locale list falls back to the system default list.
                if (locales.isEmpty()) {
                    LocaleList defaultLocales = LocaleList.getDefault();
                    wrapper = new LocaleListWrapper(new PlatformLocaleList(defaultLocales));
                }
                LocaleList localeList = wrapper.locale.localeList;
                int size = localeList.size();
                ArrayList list = new ArrayList<>(size);
                for (; index < size; index++) {
                    // Copies each platform Locale in order into a LocaleItem; requireNonNull
                    // rejects a null entry.
                    list.add(new LocaleItem(Objects.requireNonNull(localeList.get(index))));
                }
                return new unnamed.LocaleList(list);
            }
            default: {
                MotionEvent motionEvent = composeView.lastMotionEvent;
                if (motionEvent != null) {
                    // hover enter, hover move, scroll
                    boolean bl = SharedHelpers.listOfVarargs(new Integer[]{9, 7, 8}).contains(motionEvent.getActionMasked());
                    MotionEvent currentEvent = composeView.lastMotionEvent;
                    // index is still 0 here, so noButtons is 1 only when a stored event exists and
                    // its button state is 0.
                    int noButtons = currentEvent != null && currentEvent.getButtonState() == 0 ? 1 : index;
                    if (bl && noButtons != 0) {
                        // The resend time is recorded before the runnable is posted to the view's
                        // queue.
                        composeView.lastEventTime = SystemClock.uptimeMillis();
                        composeView.post(composeView.resendEventRunnable);
                    }
                }
                // Runs for this kind even when no motion event is stored.
                composeView.eventCallback.run();
                return Unit.INSTANCE;
            }
        }
    }
}
