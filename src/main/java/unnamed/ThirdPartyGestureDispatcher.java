/*
 * Serves two roles chosen by constructor: one loads third-party download settings (headers, app
 * secret, signature mode and header, a URL template, field-path lists) into the fields; the other
 * puts reflective coroutine hooks, a pointer scope, an await receiver, a continuation and a
 * TouchGestureTracker into the same Object fields. In that second role run awaits pointer events
 * via createObserverProxy and hands immediate results to observe, which loops, turning pointer
 * events into PointerSnapshots that drive the tracker. directDownload flips after each handled
 * result, alternating initial and final passes, and the AtomicBoolean in stopped ends the loop
 * once dispatch or run sets it.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;

/**
 * Field types are Object because each constructor stores different kinds of values in them; the
 * casts in dispatch, observe, createObserverProxy and run assume the reflective constructor was
 * used.
 */
public final class ThirdPartyGestureDispatcher {

    /**
     * Settings role: the direct-download flag. Observer role: starts true and selects
     * hooks.initialPass while true and hooks.finalPass while false, toggled by observe.
     */
    public boolean directDownload;
    /**
     * Settings role: the raw headers JSON string, default "{}". Observer role: the receiver that
     * awaitPassMethod is invoked on.
     */
    public final Object headers;
    /**
     * Settings role: the app secret, default empty. Observer role: the continuation that dispatch
     * resumes and whose context fills signatureMode.
     */
    public final Object appSecret;
    /**
     * Settings role: the signature mode string. Observer role: whatever continuationContextMethod
     * returned for the continuation.
     */
    public final Object signatureMode;
    /**
     * Settings role: the signature header name. Observer role: the TouchGestureTracker driven by
     * observe and reset by dispatch and run.
     */
    public final Object signatureHeader;
    /**
     * Settings role: the request URL template. Observer role: the pointer scope read for the
     * packed size and passed to pointerResultFactoryMethod.
     */
    public final Object templateUrl;
    /**
     * Settings role: the download field paths. Observer role: the AtomicBoolean stop flag shared
     * by dispatch, observe and run.
     */
    public final Object stopped;
    /**
     * Settings role: the naming field paths. Observer role: the ReflectionBridge holding every
     * reflected member and marker object.
     */
    public final Object hooks;

    public ThirdPartyGestureDispatcher(OptionsMap options) {
        "third_party".equals(options.getString("download_method", "official"));
        directDownload = options.getBoolean("third_party_download_direct");
        headers = options.getString("third_party_headers", "{}");
        // The app ID is trimmed and used only to fill {app_id} in the template, URI-encoded there.
        String appId = options.getString("third_party_app_id", "").trim();
        appSecret = options.getString("third_party_app_secret", "");
        String mode = options.getString("third_party_signature_mode", null);
        // A non-null signature mode option wins; otherwise an empty secret gives "none" and any
        // other secret "php_md5", so no mode with secret "abc" gives "php_md5".
        signatureMode = mode != null ? mode : ((String) appSecret).isEmpty() ? "none" : "php_md5";
        signatureHeader = options.getString("third_party_signature_header", "Sign").trim();
        // Uri.encode escapes the app ID so characters such as & or spaces cannot break the
        // template's query string.
        String template = options.getString("third_party_get_template", "https://gateway.diadi.cn/api/parse?app_id={app_id}&url={url}")
                .trim().replace("{app_id}", Uri.encode(appId));
        // Only when no signature mode was configured does a template lacking {url}, whose query
        // ends in an empty parameter, get {url} appended; "...?app_id=7&url=" becomes
        // "...?app_id=7&url={url}". The default template already contains {url}, so it stays as
        // is.
        templateUrl = mode == null && needsUrlSuffix(template) ? template + "{url}" : template;
        // Both lists are parsed leniently, so malformed JSON yields an empty list rather than an
        // error.
        this.stopped = parseStringList(options.getString("third_party_download_fields", "[\"data.video\",\"data.images\"]"));
        hooks = parseStringList(options.getString("third_party_naming_fields", "[\"data.author.nickname\",\"data.id\"]"));
    }

    /**
     * Reflective constructor: the stop flag starts false and directDownload starts true, so the
     * first await asks for the initial pass. Because continuationContextMethod is invoked here, a
     * reflective failure aborts construction with the checked exception.
     */
    public ThirdPartyGestureDispatcher(ReflectionBridge bridge, Object pointerScope, Object awaitReceiver, Object continuation,
                                       TouchGestureTracker tracker) throws IllegalAccessException, InvocationTargetException {
        this.hooks = bridge;
        stopped = new AtomicBoolean();
        directDownload = true;
        this.templateUrl = pointerScope;
        this.headers = awaitReceiver;
        this.appSecret = continuation;
        this.signatureHeader = tracker;
        signatureMode = bridge.continuationContextMethod.invoke(continuation);
    }

    /**
     * Lenient parse: keeps string entries that are not blank after trimming, stores them
     * untrimmed, drops later duplicates, and turns any parse failure into an empty list. Example:
     * ["a", " ", 1, "a", "b"] gives [a, b].
     */
    public static List<String> parseStringList(String json) {
        try {
            JSONArray array = new JSONArray(json);
            List<String> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                Object item = array.get(i);
                if (item instanceof String && !((String) item).trim().isEmpty() && !list.contains(item)) {
                    list.add((String) item);
                }
            }
            // Wrapped unmodifiable so callers cannot change the stored field lists.
            return Collections.unmodifiableList(list);
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    /**
     * Strict form of parseStringList for validating settings: the JSON must be an array of at most
     * 128 strings, each non-blank, at most 1024 UTF-16 units and free of control characters;
     * anything else throws IllegalArgumentException. Duplicates collapse in first-seen order.
     */
    public static List<String> parseFieldPaths(String json) {
        JSONArray array;
        try {
            array = new JSONArray(json);
        } catch (Exception e) {
            // Any parse error, including JSON that is not an array, surfaces as
            // IllegalArgumentException with the original as cause.
            throw new IllegalArgumentException("invalid field path list", e);
        }
        // The count check runs before any entry is inspected, so an oversized array fails even if
        // its entries are valid.
        if (array.length() > 128) {
            throw new IllegalArgumentException("too many field paths");
        }
        java.util.LinkedHashSet<String> paths = new java.util.LinkedHashSet<>();
        for (int i = 0; i < array.length(); i++) {
            // opt returns the stored value without throwing; JSON null or numbers fail the String
            // check and reject the whole list.
            Object item = array.opt(i);
            if (!(item instanceof String) || ((String) item).isBlank() || ((String) item).length() > 1024
                    || ((String) item).chars().anyMatch(new ControlCharPredicate(2))) {
                throw new IllegalArgumentException("invalid field path");
            }
            paths.add((String) item);
        }
        // The set is copied into a new list so the unmodifiable result keeps first-seen order
        // apart from the set.
        return Collections.unmodifiableList(new ArrayList<>(paths));
    }

    /**
     * True when the template has no {url} placeholder and its query ends with a single
     * empty parameter, so the URL can be appended directly.
     */
    public static boolean needsUrlSuffix(String template) {
        // A null template, one already containing {url}, or one without a query never qualifies.
        if (template != null && !template.contains("{url}")) {
            String encodedQuery = Uri.parse(template).getEncodedQuery();
            if (encodedQuery != null && encodedQuery.endsWith("=")) {
                // 38 is '&', 61 is '='
                int start = encodedQuery.lastIndexOf(38) + 1;
                // Example: query "app_id=x&url=" gives start 9, and the only '=' after it sits at
                // index 12, the last index, so true; "a=b=" fails because the first '=' after
                // start is not last, and "&=" fails because its last parameter has an empty name.
                if (encodedQuery.indexOf(61, start) == encodedQuery.length() - 1 && start < encodedQuery.length() - 1) {
                    return true;
                }
            }
        }
        return false;
    }

    public void dispatch(Object value) throws IllegalAccessException {
        // compareAndSet lets only the first caller through; later calls, or calls after run has
        // set the flag, do nothing.
        if (!((AtomicBoolean) stopped).compareAndSet(false, true)) return;
        // Tracker reset errors are swallowed so the continuation is still resumed.
        try {
            ((TouchGestureTracker) signatureHeader).reset();
        } catch (Throwable ignored) {
        }
        // Resumes the stored continuation with value through the reflected method; an exception
        // thrown inside it is logged by cause type and not rethrown, while IllegalAccessException
        // propagates.
        try {
            ((ReflectionBridge) hooks).resumeWithMethod.invoke(appSecret, value);
        } catch (InvocationTargetException e) {
            Analytics.logEvent("post_gesture", "pointer_completion", "UNCONFIRMED",
                    "failure_type=" + e.getCause().getClass().getSimpleName());
        }
    }

    /**
     * Loops over await results until one suspends: a stop or a failure ends it with the unit
     * instance, cancellations are returned unchanged, and every other result is checked for
     * pointer changes, drives the tracker, and triggers the next await for the opposite pass.
     */
    public Object observe(Object first) throws Throwable {
        AtomicBoolean stopped = (AtomicBoolean) this.stopped;
        ReflectionBridge hooks = (ReflectionBridge) this.hooks;
        Object response = first;
        while (true) {
            // A set stop flag ends observation without awaiting again, returning the unit value.
            if (stopped.get()) {
                return hooks.unitInstance;
            }
            if (hooks.coroutineFailureType.isInstance(response)) {
                Throwable cause = (Throwable) hooks.coroutineExceptionField.get(response);
                // Cancellation results are returned as-is so the cancellation still reaches the
                // caller; any other failure is reported once and ends only this observer.
                if (cause instanceof CancellationException) return response;
                try {
                    Analytics.report(5, "post_gesture", "pointer_observer", "own_observer_stopped;native_handlers_unchanged", cause);
                } catch (Throwable ignored) {
                }
                return hooks.unitInstance;
            }
            PointerSnapshot snapshot = null;
            // Only results that are instances of the class declaring pointerEventField count as
            // pointer events; a missing or empty change list leaves snapshot null, which skips all
            // tracker logic for this round.
            if (response != null && hooks.pointerEventField.getDeclaringClass().isInstance(response)) {
                Object changes = hooks.pointerEventField.get(response);
                if (changes instanceof List && !((List<?>) changes).isEmpty()) {
                    List<?> raw = (List<?>) changes;
                    Object firstChange = raw.get(0);
                    long initial = hooks.changesInitialField.getLong(firstChange);
                    // The pointer scope holds a long packing two ints, high 32 bits then low 32
                    // bits, which go to the snapshot separately.
                    long packedSize = hooks.pointerChangesField.getLong(templateUrl);
                    // The position is packed as the raw bits of two floats.
                    float x = Float.intBitsToFloat((int) (initial >>> 32));
                    float y = Float.intBitsToFloat((int) initial);
                    // A missing or non-MotionEvent result leaves event null, which the
                    // initial-pass filter then rejects.
                    Object eventObj = hooks.pointerMotionEventMethod.invoke(response);
                    android.view.MotionEvent event = eventObj instanceof android.view.MotionEvent ? (android.view.MotionEvent) eventObj : null;
                    View view = null;
                    try {
                        // The node lookup may fail reflectively; the error is ignored and view
                        // stays null, which the initial-pass filter also rejects.
                        Object nodeObj = hooks.pointerResultFactoryMethod.invoke(null, templateUrl);
                        view = nodeObj instanceof View ? (View) nodeObj : null;
                    } catch (ReflectiveOperationException | RuntimeException ignored) {
                    }
                    // Only the first change supplies position and flags, while the change count is
                    // raw.size(); the runnable gets an immutable copy of the changes so later list
                    // changes do not reach it.
                    snapshot = new PointerSnapshot(x, y, hooks.changesFinalField.getBoolean(firstChange), hooks.changesHandledField.getBoolean(firstChange),
                            (Boolean) hooks.initialKindMethod.invoke(firstChange), directDownload, raw.size(), (int) (packedSize >>> 32),
                            (int) packedSize, hooks.changesBufferField.getLong(firstChange), event, view,
                            new DispatchRunnable2(16, hooks, List.copyOf(raw)));
                }
            }
            // Any break handled jumps past the remaining tracker logic straight to the pass toggle
            // and the next await.
            handled:
            if (snapshot != null) {
                TouchGestureTracker tracker = (TouchGestureTracker) signatureHeader;
                // Off the main thread no gesture is tracked; the tracker is only reset.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    tracker.reset();
                } else if (!snapshot.initialPass) {
                    if (tracker.longPressPending && snapshot.pressed && snapshot.previousPressed) {
                        tracker.timeouts.onMove(snapshot.x, snapshot.y, snapshot.pointerCount, snapshot.consumed);
                        if (snapshot.consumed || snapshot.pointerCount != 1) {
                            tracker.reset();
                        }
                    }
                    if (!snapshot.pressed && snapshot.previousPressed) {
                        tracker.tapPending = false;
                        tracker.cancelled = false;
                    }
                } else {
                    // Initial-pass handling starts from the host's current activity; every
                    // condition below must hold or the tracker is reset.
                    Activity activity = tracker.host.rowBinder.currentActivity();
                    View targetView;
                    MotionEvent touchEvent;
                    // Only single-finger touchscreen input on the focused activity's own window is tracked.
                    if (activity != null && activity.hasWindowFocus() && tracker.isEnabled() && tracker.isReady()
                            && (targetView = snapshot.view) != null
                            && targetView.getRootView() == activity.getWindow().getDecorView().getRootView()
                            && !PostGestureController.isTouchExplorationActive(activity) && snapshot.pointerCount == 1
                            && (touchEvent = snapshot.motionEvent) != null && touchEvent.getPointerCount() == 1
                            && touchEvent.isFromSource(4098) && touchEvent.getToolType(0) == 1) {
                        boolean pressed = snapshot.pressed;
                        // Edges come from comparing the two press flags: previous false and now
                        // true is a down, previous true and now false is an up, and equal flags
                        // are a move or idle.
                        boolean down = pressed && !snapshot.previousPressed;
                        boolean up = !pressed && snapshot.previousPressed;
                        // An event already consumed elsewhere cancels tracking unless the tracker
                        // has a tap pending.
                        if (snapshot.consumed && !tracker.tapPending) {
                            tracker.reset();
                        } else if (down) {
                            if (!tracker.acceptsPointer(snapshot, activity)) {
                                tracker.reset();
                            } else {
                                GestureTracker detector = tracker.timeouts;
                                String key = tracker.pageKey;
                                float downX = snapshot.x;
                                float downY = snapshot.y;
                                long uptime = snapshot.uptimeMillis;
                                boolean longPressEnabled = tracker.host.config.longPressEnabled;
                                boolean doubleTapEnabled = tracker.host.config.doubleTapEnabled;
                                // startFailed and started split outcomes: break started goes on to
                                // arm the gesture, break startFailed falls to the reset below, and
                                // leaving the synchronized block normally cancels the detector
                                // first.
                                startFailed:
                                {
                                    started:
                                    {
                                        synchronized (detector) {
                                            // The detector starts only if canStart accepts the
                                            // time and the page key is non-null and not empty or
                                            // all whitespace; the loop stops at the first
                                            // non-whitespace code point and decides there, so a
                                            // blank key falls through to cancel.
                                            if (detector.canStart(uptime) && key != null) {
                                                int length = key.length();
                                                int codePoint;
                                                for (int index = 0; index < length; index += Character.charCount(codePoint)) {
                                                    codePoint = key.codePointAt(index);
                                                    if (!Character.isWhitespace(codePoint)) {
                                                        // Limits: key at most 256 UTF-16 units, finite down
                                                        // coordinates, and at least one of long press or
                                                        // double tap enabled; failing them breaks the loop
                                                        // into cancel.
                                                        if (key.length() <= 256 && Float.isFinite(downX) && Float.isFinite(downY)
                                                                && (longPressEnabled || doubleTapEnabled)) {
                                                            // A detector still active from an earlier down is
                                                            // cancelled and this down is rejected rather than
                                                            // restarted.
                                                            if (detector.active) {
                                                                detector.cancel();
                                                                break startFailed;
                                                            }
                                                            boolean secondTap;
                                                            if (doubleTapEnabled) {
                                                                long lastUp = detector.pendingTime;
                                                                // A second tap needs a recorded previous up
                                                                // (pendingTime >= 0), a gap within tapTimeout, the
                                                                // same key and a distance within flingSlopSquared.
                                                                // Example: up at 1000 ms at (100,100), down at 1200
                                                                // ms at (103,104), tapTimeout 300: gap 200, squared
                                                                // distance 9 + 16 = 25, so secondTap if
                                                                // flingSlopSquared >= 25.
                                                                if (lastUp >= 0L && (uptime - lastUp <= detector.tapTimeout
                                                                        && key.equals(detector.pendingText))) {
                                                                    float lastX = detector.lastX;
                                                                    float lastY = detector.lastY;
                                                                    float dx = downX - lastX;
                                                                    float dy = downY - lastY;
                                                                    if (dy * dy + dx * dx <= detector.flingSlopSquared) {
                                                                        secondTap = true;
                                                                    } else {
                                                                        secondTap = false;
                                                                    }
                                                                } else {
                                                                    secondTap = false;
                                                                }
                                                            } else {
                                                                secondTap = false;
                                                            }
                                                            detector.tapPending = secondTap;
                                                            // A down that is not a second tap clears the stored
                                                            // previous tap.
                                                            if (!secondTap) {
                                                                detector.clearPreviousTap();
                                                            }
                                                            // Arms the detector under its lock with fresh flags
                                                            // and this down's key, position, time and enabled
                                                            // gestures.
                                                            detector.active = true;
                                                            detector.consumed = false;
                                                            detector.cancelled = false;
                                                            detector.text = key;
                                                            detector.anchorX = downX;
                                                            detector.anchorY = downY;
                                                            detector.downTime = uptime;
                                                            detector.longPressEnabled = longPressEnabled;
                                                            detector.pendingEnabled = doubleTapEnabled;
                                                            break started;
                                                        }
                                                        // Reached when the key has content but a limit
                                                        // fails; leaves the loop for the cancel below.
                                                        break;
                                                    }
                                                }
                                            }
                                            detector.cancel();
                                            break startFailed;
                                        }
                                    }
                                    // With no pending detector deadline but a pending token, this
                                    // down goes no further: the tracker resets and posts a
                                    // ParseTask carrying the previous activity, view, token and
                                    // the post-reset sequence.
                                    boolean hasDeadline = tracker.timeouts.nextDeadline() != Long.MAX_VALUE;
                                    if (!hasDeadline) {
                                        Object pending = tracker.pendingToken;
                                        if (pending != null) {
                                            Activity previousActivity = (Activity) tracker.activityRef.get();
                                            View previousView = (View) tracker.viewRef.get();
                                            tracker.reset();
                                            long generation = tracker.sequence;
                                            tracker.host.mainHandler.post(
                                                    new ParseTask(tracker, generation, previousActivity, previousView, pending, 2));
                                            break handled;
                                        }
                                    }
                                    // Any deferred double-tap check is removed; the pending token
                                    // is dropped only when no deadline remains.
                                    GestureCheckTask deferred = tracker.doubleTapTask;
                                    if (!hasDeadline) {
                                        if (deferred != null) {
                                            tracker.host.mainHandler.removeCallbacks(deferred);
                                            tracker.doubleTapTask = null;
                                        }
                                        tracker.pendingToken = null;
                                    } else if (deferred != null) {
                                        tracker.host.mainHandler.removeCallbacks(deferred);
                                        tracker.doubleTapTask = null;
                                    }
                                    // Activity and view are held weakly so the tracker does not
                                    // keep them alive; the activity is compared again on later
                                    // events.
                                    tracker.activityRef = new WeakReference<>(activity);
                                    tracker.viewRef = new WeakReference<>(snapshot.view);
                                    tracker.options = tracker.host.config;
                                    PostGestureController controller = tracker.host;
                                    CollectedItems config = tracker.spec.config;
                                    WeakReference reference = new WeakReference<>(activity);
                                    // The primary action exists only if the chosen download method
                                    // has items: for "third_party" the third-party items must be
                                    // ready and non-empty, otherwise the official items must be
                                    // non-empty.
                                    ActivityTask primary = ("third_party".equals(controller.preferences.getString("download_method"))
                                            ? config.thirdPartyReady && !config.thirdPartyItems.isEmpty() : !config.officialItems.isEmpty())
                                            ? new ActivityTask(controller, reference, config, 0) : null;
                                    // A secondary action exists only when config.detail is
                                    // present; the fallback is always created.
                                    ActivityTask secondary = AppUtils.isPresent(config.detail)
                                            ? new ActivityTask(controller, reference, config, 1) : null;
                                    DispatchRunnable2 fallback = new DispatchRunnable2(13, controller, reference);
                                    tracker.pendingPress = new SelectionDragController(config.header, config.detail, config.thirdPartyItems,
                                            config.thirdPartyReady, primary, secondary, fallback);
                                    // longPressPending routes later events of this gesture to the
                                    // branch further below.
                                    tracker.longPressPending = true;
                                    tracker.tapPending = false;
                                    tracker.sequence += 1L;
                                    MotionEvent downEvent = snapshot.motionEvent;
                                    // The previously saved event is released before an independent
                                    // copy of this down is stored via MotionEvent.obtain.
                                    tracker.releaseDownEvent();
                                    if (downEvent != null) {
                                        tracker.lastDown = MotionEvent.obtain(downEvent);
                                    }
                                    // Any earlier long-press callback is cancelled before a new
                                    // deadline is computed.
                                    tracker.cancelLongPress();
                                    GestureTracker detectorState = tracker.timeouts;
                                    long deadline;
                                    synchronized (detectorState) {
                                        // A deadline exists only for an active, long-press-enabled
                                        // detector that is neither consumed nor cancelled;
                                        // downTime 5000 with timeout 500 gives 5500.
                                        if (detectorState.active && detectorState.longPressEnabled && !detectorState.consumed
                                                && !detectorState.cancelled) {
                                            long downTime = detectorState.downTime;
                                            long timeout = detectorState.longPressTimeout;
                                            // Saturate instead of overflowing.
                                            if (downTime <= Long.MAX_VALUE - timeout) {
                                                deadline = downTime + timeout;
                                            } else {
                                                deadline = Long.MAX_VALUE;
                                            }
                                        } else {
                                            deadline = Long.MAX_VALUE;
                                        }
                                    }
                                    if (deadline == Long.MAX_VALUE) {
                                        break handled;
                                    }
                                    GestureCheckTask callback = tracker.longPressTask = new GestureCheckTask(tracker, 0);
                                    // postAtTime reads deadline on the uptime-millisecond clock.
                                    tracker.host.mainHandler.postAtTime(callback, deadline);
                                    break handled;
                                }
                                // Reached through break startFailed: the detector refused this
                                // down, so tracking resets.
                                tracker.reset();
                            }
                        } else if (tracker.longPressPending) {
                            // Events from a different activity than the one that started the press
                            // abort tracking; a collected activity also counts as different.
                            if (tracker.activityRef.get() != activity) {
                                tracker.reset();
                            } else if (tracker.tapPending) {
                                // The consume action runs at most once per snapshot, guarded by
                                // compareAndSet.
                                if (snapshot.consumeApplied.compareAndSet(false, true)) {
                                    snapshot.consumeAction.run();
                                }
                                if (up) {
                                    GestureTracker detector = tracker.timeouts;
                                    float upX = snapshot.x;
                                    float upY = snapshot.y;
                                    long uptime = snapshot.uptimeMillis;
                                    // On release the detector records the up and the press ends;
                                    // the onUp result is ignored here.
                                    detector.onUp(upX, upY, snapshot.pointerCount, uptime);
                                    tracker.longPressPending = false;
                                    tracker.releaseDownEvent();
                                }
                            } else {
                                // Each held move is revalidated, reported to the detector as
                                // unconsumed, and replaces the saved event with a copy of the
                                // latest one.
                                if (snapshot.pressed) {
                                    if (!tracker.acceptsPointer(snapshot, activity)) {
                                        tracker.reset();
                                        break handled;
                                    }
                                    tracker.timeouts.onMove(snapshot.x, snapshot.y, snapshot.pointerCount, false);
                                    MotionEvent moveEvent = snapshot.motionEvent;
                                    tracker.releaseDownEvent();
                                    if (moveEvent != null) {
                                        tracker.lastDown = MotionEvent.obtain(moveEvent);
                                    }
                                }
                                if (up) {
                                    if (!tracker.acceptsPointer(snapshot, activity)) {
                                        tracker.reset();
                                    } else {
                                        tracker.cancelLongPress();
                                        GestureTracker detector = tracker.timeouts;
                                        float upX = snapshot.x;
                                        float upY = snapshot.y;
                                        long uptime = snapshot.uptimeMillis;
                                        // A result other than 1 marks a tap pending, consumes the
                                        // event once and dispatches the tap; a result of 1 only
                                        // sets cancelled when the detector still has a deadline.
                                        int tapResult = detector.onUp(upX, upY, snapshot.pointerCount, uptime);
                                        tracker.longPressPending = false;
                                        tracker.releaseDownEvent();
                                        if (tapResult != 1) {
                                            tracker.tapPending = true;
                                            if (snapshot.consumeApplied.compareAndSet(false, true)) {
                                                snapshot.consumeAction.run();
                                            }
                                            tracker.dispatchTap(tapResult, false);
                                        } else {
                                            tracker.cancelled = tracker.timeouts.nextDeadline() != Long.MAX_VALUE;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Any failed condition, such as a second finger, a view outside the
                        // activity's window or active touch exploration, resets the tracker.
                        tracker.reset();
                    }
                }
            }
            // Flips the pass before each new await, so awaits alternate: the reflective
            // constructor starts it true, giving initial, final, initial and so on.
            directDownload = !directDownload;
            Object continuation = createObserverProxy();
            Object result = hooks.coroutineSuspended;
            // A non-suspended result arrived immediately and is processed in the next iteration;
            // the suspended marker is returned so the caller suspends.
            if (continuation != result) {
                response = continuation;
                continue;
            }
            return result;
        }
    }

    /**
     * Builds a dynamic proxy implementing the continuation interface, loaded by that interface's
     * class loader and backed by an ObserverProxyHandler tied to this object, then awaits the
     * current pass on the await receiver with it. The reflected call returns either an immediate
     * result or the suspended marker; exceptions thrown inside it are unwrapped and rethrown as
     * their cause.
     */
    public Object createObserverProxy() throws Throwable {
        ReflectionBridge hooks = (ReflectionBridge) this.hooks;
        Object proxy = Proxy.newProxyInstance(hooks.continuationType.getClassLoader(), new Class<?>[]{hooks.continuationType},
                new ObserverProxyHandler(0, this));
        try {
            return hooks.awaitPassMethod.invoke(headers, directDownload ? hooks.initialPass : hooks.finalPass, proxy);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /**
     * Entry point: performs the first await and, if it completes at once, runs observe. A
     * suspended outcome is returned untouched, leaving the flag and tracker as they are; any other
     * completion stops the observer and resets the tracker. Errors also stop and reset it, rethrow
     * cancellations, and report everything else before returning the unit instance.
     */
    public Object run() {
        TouchGestureTracker tracker = (TouchGestureTracker) signatureHeader;
        AtomicBoolean stopped = (AtomicBoolean) this.stopped;
        ReflectionBridge hooks = (ReflectionBridge) this.hooks;
        Object suspended = hooks.coroutineSuspended;
        Object result;
        try {
            result = createObserverProxy();
            if (result != suspended) {
                result = observe(result);
            }
            if (result == suspended) {
                return result;
            }
            stopped.set(true);
        } catch (Throwable error) {
            stopped.set(true);
            try {
                tracker.reset();
            } catch (Throwable ignored) {
            }
            if (error instanceof CancellationException) throw (CancellationException) error;
            try {
                Analytics.report(5, "post_gesture", "pointer_observer", "own_observer_stopped;native_handlers_unchanged", error);
            } catch (Throwable ignored) {
            }
            return hooks.unitInstance;
        }
        // Tracker reset failures after normal completion are swallowed so the result is still
        // returned.
        try {
            tracker.reset();
        } catch (Throwable ignored) {
        }
        return result;
    }
}
