package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import io.github.libxposed.api.XposedFramework;
import io.github.lorvelin.ModuleEntry;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedRange;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Post gestures inside X: the group is installed as the startup does, X composes a post row
 * through the hooked row composable and runs the row's pointer input, and touches on the row's
 * blank margin become the configured double-tap and long-press actions while other touches stay
 * X's own.
 */
@RunWith(RobolectricTestRunner.class)
public class PostGestureJobTest {
    // X's classes, as the gesture code reads them (readable name in each comment).

    /** androidx.compose.ui.Modifier; the row's and a button's modifiers as X's modifier calls return them. */
    public static class Modifier {
        Object key;
        Object handler;
        Function1 onPlaced;
    }
    /** androidx.compose.runtime.Composer */
    public static class Composer {}
    /** androidx.compose.ui.semantics.l */
    public static class Role {}
    /** androidx.compose.foundation.interaction.m */
    public static class Interactions {}
    /** androidx.compose.foundation.s1 */
    public static class Indication {}
    /** androidx.compose.ui.unit.m */
    public static class LayoutDirection {}
    /** androidx.compose.foundation.layout.z2 */
    public static class Padding {
        public float b(LayoutDirection d) { return 0f; }
        public float c(LayoutDirection d) { return 0f; }
    }
    /** kotlin.Unit */
    public static final class KUnit {
        public static final KUnit a = new KUnit();
    }
    /** androidx.compose.runtime.z1: X recomposes what read a state once it is set to another value. */
    public static class State {
        /** The states read while X composes the row (null at other times). */
        static List<State> read;
        Object value;
        public Object getValue() { if (read != null) read.add(this); return value; }
        public void setValue(Object v) { value = v; }
    }
    /** androidx.compose.runtime.i */
    public static class States {
        public static State q(Object v) { State s = new State(); s.value = v; return s; }
    }
    /** com.x.models.l4: a window rect. */
    public static class Rect {
        public float a, b, c, d;
        Rect(float l, float t, float r, float bo) { a = l; b = t; c = r; d = bo; }
    }
    /** androidx.compose.ui.unit.k: an int window rect. */
    public static class IntRect {
        public int a, b, c, d;
        IntRect(int l, int t, int r, int bo) { a = l; b = t; c = r; d = bo; }
    }
    /** androidx.compose.ui.t: a modifier node; n is whether it is attached. */
    public static class Node {
        public boolean n = true;
    }
    /** androidx.compose.ui.spatial.b: a node's placement handed to a layout callback. */
    public static class Placement {
        public Node g = new Node();
        IntRect rect;
        Placement(IntRect rect) { this.rect = rect; }
        public IntRect b() { return rect; }
    }
    /** androidx.compose.foundation.e0: the clickable modifiers. */
    public static class Clickables {
        public static Modifier c(Modifier m, boolean enabled, String label, Role role, Interactions i, Function0 onClick, int flags) { return m; }
        public static Modifier a(Modifier m, Interactions i, Indication in, boolean enabled, String label, Role role, Function0 onClick) { return m; }
        public static Modifier d(Modifier m, Interactions i, Indication in, String label, Role role, String l2, Function0 a, Function0 b, Function0 c, int flags) { return m; }
        public static Modifier e(Modifier m, boolean enabled, String label, Role role, String l2, Function0 a, Function0 b, int flags) { return m; }
    }
    /** androidx.compose.ui.layout.n */
    public static class Layouts {
        public static Modifier s(Modifier m, Function1 onPlaced) { Modifier out = new Modifier(); out.onPlaced = onPlaced; return out; }
    }
    /** androidx.compose.ui.input.pointer.PointerInputEventHandler */
    public interface PointerHandler {
        Object invoke(PointerScope scope, Continuation<Object> completion);
    }
    /** androidx.compose.ui.input.pointer.g0 */
    public static class PointerInputs {
        public static Modifier b(Modifier m, Object key, PointerHandler handler) { Modifier out = new Modifier(); out.key = key; out.handler = handler; return out; }
    }
    /** androidx.compose.ui.input.pointer.m: the pointer event passes. */
    public enum Pass { Initial, Main, Final }
    /** androidx.compose.ui.input.pointer.k0: awaitPointerEvent(pass), which suspends until X has an event. */
    public interface AwaitScope {
        Object a(Pass pass, Continuation<Object> continuation);
    }
    public static class Awaiting implements AwaitScope {
        Pass pass;
        Continuation<Object> waiting;
        @Override public Object a(Pass pass, Continuation<Object> continuation) {
            this.pass = pass;
            this.waiting = continuation;
            return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
    /** androidx.compose.ui.node.j */
    public interface DelegatableNode {}
    /** androidx.compose.ui.node.w1: the owner (X's compose view). */
    public interface Owner {}
    /** androidx.compose.ui.node.k */
    public static class Nodes {
        public static Owner i(DelegatableNode node) { return ((PointerScope) node).owner; }
    }
    /** androidx.compose.ui.input.pointer.m0: the pointer input scope; y is its packed size. */
    public static class PointerScope implements DelegatableNode {
        public long y;
        final Owner owner;
        final Awaiting await = new Awaiting();
        PointerScope(int width, int height, Owner owner) { y = (long) width << 32 | height; this.owner = owner; }
        public Object w1(Function2 block, Continuation continuation) { return block.invoke(await, continuation); }
    }
    /** androidx.compose.ui.input.pointer.l: a pointer event, its changes and platform event. */
    public static class PointerEvent {
        public List a;
        final MotionEvent event;
        PointerEvent(Change change, MotionEvent event) { a = List.of(change); this.event = event; }
        public MotionEvent a() { return event; }
    }
    /** androidx.compose.ui.input.pointer.t: b time, c packed position, d pressed, h consumed, c() previously pressed, a() consume. */
    public static class Change {
        public long b, c;
        public boolean d, h;
        final boolean previous;
        Change(long time, float x, float y, boolean pressed, boolean previous) {
            b = time;
            c = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
            d = pressed;
            this.previous = previous;
        }
        public boolean c() { return previous; }
        public void a() { h = true; }
    }
    /** com.x.models.f6 */
    public static class PostId {
        public long a;
        @Override public String toString() { return Long.toString(a); }
    }
    /** com.x.models.c6: a model with an id. */
    public interface HasId { PostId getId(); }
    /** com.x.models.kh and uh: a post's author. */
    public interface AuthorRef {}
    public static class Author implements AuthorRef {
        public String getName() { return "Some One"; }
        public String E() { return "someone"; }
    }
    /** com.x.models.s5: the post model a row's post holds (in m). */
    public static class Status implements HasId {
        final PostId id = new PostId();
        final String text;
        Status(long id, String text) { this.id.a = id; this.text = text; }
        @Override public PostId getId() { return id; }
        public String getUrl() { return "https://x.com/someone/status/" + id.a; }
        public AuthorRef h() { return new Author(); }
        public String getText() { return text; }
        List media = List.of();
        public List getMedia() { return media; }
    }
    /** com.x.models.z4, s4, media.m3, media.w2 and timelines.items.l1: the media models the download reader knows. */
    public static class MediaContainer {
        Object id;
        public Object f() { return id; }
    }
    public static class Image extends MediaContainer { public String c; }
    public static class Video {
        public List e() { return List.of(); }
        public Object f() { return null; }
    }
    public static class Variant { public String a, c; public Integer b; }
    public static class TimelineItem { public List t() { return List.of(); } }
    /** com.x.urt.items.post.r0: the row's window bounds (a) and its optional sub-areas. */
    public static class RowBounds { public State a = new State(), b = new State(), d = new State(), e = new State(); }
    /** com.x.urt.items.post.f6: the post a row shows; the gesture code reads the row bounds from it too. */
    public static class Post extends RowBounds {
        public PostId b = new PostId();
        public Object e;
        public int i;
        public Object m;
        public static Post d(Post p, ActionBar q, PostMedia media, PostState k, Quote quote, boolean z, ClosedRange range,
                             boolean z1, boolean z2, boolean z3, boolean z4, int i1, int i2) { return p; }
    }
    /** com.x.inlineactionbar.q1 */
    public static class ActionBar { public Object a; }
    /** com.x.urt.items.post.media.b1 */
    public static class PostMedia {}
    /** com.x.urt.items.post.k6 */
    public static class PostState {}
    /** com.x.urt.items.post.quote.nested.i */
    public static class Quote {}
    /** com.x.urt.items.post.l6 */
    public static class RowCallbacks {}
    /** com.x.urt.items.post.t6 */
    public static class PostItem { public Object a, b; }
    /** com.x.profile.header.p6 */
    public static class Header { public Object a; }
    /** com.x.models.o1, u0, b6 */
    public static class ModelO1 {}
    public static class ModelU0 {}
    public static class ModelB6 {}
    /** com.x.urt.items.post.b6 */
    public static class PostItems {
        public static PostState o(ModelO1 o, ModelU0 u, ModelB6 b, Composer c) { return new PostState(); }
    }
    /** com.x.models.ch */
    public static class User { public long a; }
    /** com.x.account.i0 */
    public static class Accounts {
        User current;
        public User c() { return current; }
        public void h(User user) { current = user; }
    }
    /** kotlin.comparisons.ComparisonsKt: X's available-post row composable c(post, padding, callbacks, onClick, modifier, ...). */
    public static class PostRow {
        static Modifier modifier;
        static Function0 onClick;
        static Modifier button;
        public static void c(Post post, Padding padding, RowCallbacks callbacks, Function0 onClick, Modifier modifier, Composer composer, int changed) throws Throwable {
            PostRow.modifier = modifier;
            PostRow.onClick = onClick;
            // The row's own click and a button inside it, through X's (hooked) clickable modifiers.
            XposedFramework.invoke(method(Clickables.class, "c"), null, modifier, true, null, null, null, onClick, 0);
            button = (Modifier) XposedFramework.invoke(method(Clickables.class, "a"), null, new Modifier(), null, null, true, null, null, (Function0) () -> KUnit.a);
        }
    }
    /** X's compose view: the row's owner, which sees the events dispatched to it. */
    public static class OwnerView extends View implements Owner {
        final List<Integer> actions = new ArrayList<>();
        OwnerView(Context context) { super(context); }
        @Override public boolean dispatchTouchEvent(MotionEvent event) { actions.add(event.getActionMasked()); return true; }
    }
    public static class XActivity extends Activity {}

    static final Class<?>[] X = {
        Modifier.class, Composer.class, Role.class, Interactions.class, Indication.class, LayoutDirection.class, Padding.class, KUnit.class,
        State.class, States.class, Rect.class, IntRect.class, Node.class, Placement.class, Clickables.class, Layouts.class, PointerHandler.class,
        PointerInputs.class, Pass.class, AwaitScope.class, DelegatableNode.class, Owner.class, Nodes.class, PointerScope.class, PointerEvent.class,
        Change.class, PostId.class, HasId.class, AuthorRef.class, Author.class, Status.class, MediaContainer.class, Image.class, Video.class,
        Variant.class, TimelineItem.class, RowBounds.class, Post.class, ActionBar.class, PostMedia.class, PostState.class, Quote.class, RowCallbacks.class,
        PostItem.class, Header.class, ModelO1.class, ModelU0.class, ModelB6.class, PostItems.class, User.class, Accounts.class, PostRow.class,
    };
    static final String[] NAMES = {
        "androidx.compose.ui.Modifier", "androidx.compose.runtime.Composer", "androidx.compose.ui.semantics.l",
        "androidx.compose.foundation.interaction.m", "androidx.compose.foundation.s1", "androidx.compose.ui.unit.m",
        "androidx.compose.foundation.layout.z2", "kotlin.Unit", "androidx.compose.runtime.z1", "androidx.compose.runtime.i",
        "com.x.models.l4", "androidx.compose.ui.unit.k", "androidx.compose.ui.t", "androidx.compose.ui.spatial.b",
        "androidx.compose.foundation.e0", "androidx.compose.ui.layout.n", "androidx.compose.ui.input.pointer.PointerInputEventHandler",
        "androidx.compose.ui.input.pointer.g0", "androidx.compose.ui.input.pointer.m", "androidx.compose.ui.input.pointer.k0",
        "androidx.compose.ui.node.j", "androidx.compose.ui.node.w1", "androidx.compose.ui.node.k", "androidx.compose.ui.input.pointer.m0",
        "androidx.compose.ui.input.pointer.l", "androidx.compose.ui.input.pointer.t", "com.x.models.f6", "com.x.models.c6", "com.x.models.kh",
        "com.x.models.uh", "com.x.models.s5", "com.x.models.z4", "com.x.models.s4", "com.x.models.media.m3", "com.x.models.media.w2",
        "com.x.models.timelines.items.l1", "com.x.urt.items.post.r0",
        "com.x.urt.items.post.f6", "com.x.inlineactionbar.q1", "com.x.urt.items.post.media.b1", "com.x.urt.items.post.k6",
        "com.x.urt.items.post.quote.nested.i", "com.x.urt.items.post.l6", "com.x.urt.items.post.t6", "com.x.profile.header.p6",
        "com.x.models.o1", "com.x.models.u0", "com.x.models.b6", "com.x.urt.items.post.b6", "com.x.models.ch", "com.x.account.i0",
        "kotlin.comparisons.ComparisonsKt",
    };

    static Method method(Class<?> owner, String name) {
        for (Method m : owner.getMethods()) {
            if (m.getName().equals(name)) return m;
        }
        throw new AssertionError(name);
    }

    /** The row's size (dp) and its top in the window (px). */
    static final float W = 400, H = 300;
    static final int TOP = 200;
    final int LONG_PRESS = ViewConfiguration.getLongPressTimeout(), DOUBLE_TAP = ViewConfiguration.getDoubleTapTimeout();
    DexMapping saved;
    Application app;
    SharedPreferences prefs;
    StartupStatusMap warnings = new StartupStatusMap();
    ActivityController<XActivity> screen;
    Activity activity;
    OwnerView owner;
    float dp;
    /** What X's composition holds while the row is shown: the post, the button's placement, the pointer scope. */
    Post post;
    Placement button;
    PointerScope scope;
    /** The states the row's composition read, with the values it saw. */
    Map<State, Object> seen = new HashMap<>();
    /** The media of the post the row shows. */
    List media = List.of();
    /** How often X's own row click ran (X opened the post). */
    int clicks;
    long downAt;
    boolean pressed;

    @Before
    public void install() throws Throwable {
        saved = DexReflectionUtils.cache;
        Map<String, String> classes = new HashMap<>();
        for (int i = 0; i < X.length; i++) {
            classes.put("L" + NAMES[i].replace('.', '/') + ";", "L" + X[i].getName().replace('.', '/') + ";");
        }
        DexReflectionUtils.cache = new DexMapping(classes, Map.of(), Map.of(), Set.of(), Set.of(), Set.of());
        VideoTabHooks.matcherCache = null;
        app = RuntimeEnvironment.getApplication();
        StorageHelper settings = new StorageHelper(app);
        prefs = (SharedPreferences) settings.sharedPreferences;
        prefs.edit().putBoolean("gesture_long_press_enabled", true).putBoolean("gesture_double_tap_enabled", true)
                .putString("gesture_long_press_action", "menu").putString("gesture_double_tap_action", "settings").commit();

        new ApplicationHookGroupTask(new ModuleEntry(), app, getClass().getClassLoader(), settings, warnings, 1).run();

        screen = Robolectric.buildActivity(XActivity.class).setup().windowFocusChanged(true);
        activity = screen.get();
        owner = new OwnerView(activity);
        activity.setContentView(owner);
        dp = activity.getResources().getDisplayMetrics().density;
    }

    @After
    public void restore() {
        DexReflectionUtils.cache = saved;
        XposedFramework.reset();
        MediaDownloadJobTest.Store.rows.clear();
    }

    /** A window rect (px) of row-local dp edges. */
    IntRect at(float left, float top, float right, float bottom) {
        return new IntRect((int) (left * dp), TOP + (int) (top * dp), (int) (right * dp), TOP + (int) (bottom * dp));
    }

    /**
     * X composes the post row (through the hooked composable) and, when the row got gestures, lays
     * out its button at the given window rect and starts the row's pointer input, which waits for
     * the first event.
     */
    void composeRow(IntRect buttonAt) throws Throwable {
        post = new Post();
        post.b.a = 42L;
        Status status = new Status(42L, "Hello 𝕏");
        status.media = media;
        post.m = status;
        post.a.value = new Rect(0, TOP, W * dp, TOP + H * dp);
        Function0<Object> open = () -> { clicks++; return KUnit.a; };
        State.read = new ArrayList<>();
        XposedFramework.invoke(method(PostRow.class, "c"), null, post, new Padding(), new RowCallbacks(), open, new Modifier(), new Composer(), 0);
        seen.clear();
        State.read.forEach(state -> seen.put(state, state.value));
        State.read = null;
        button = new Placement(buttonAt);
        scope = new PointerScope((int) (W * dp), (int) (H * dp), owner);
        if (PostRow.modifier.handler != null) {
            PostRow.button.onPlaced.invoke(button);
            ((PointerHandler) PostRow.modifier.handler).invoke(scope, new Continuation<Object>() {
                @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
                @Override public void resumeWith(Object result) {}
            });
        }
    }

    /**
     * One touch event at row-local x, y (dp) as X's pointer input delivers it: the initial pass,
     * then X's own row click on a release nobody consumed (unless X's press was cancelled), then
     * the final pass. Returns the change, whose h tells whether the gesture claimed it.
     */
    Change touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            downAt = now;
            owner.actions.clear();
        }
        MotionEvent.PointerProperties finger = new MotionEvent.PointerProperties();
        finger.toolType = MotionEvent.TOOL_TYPE_FINGER;
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.x = x * dp;
        coords.y = y * dp + TOP;
        MotionEvent event = MotionEvent.obtain(downAt, now, action, 1, new MotionEvent.PointerProperties[]{finger},
                new MotionEvent.PointerCoords[]{coords}, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
        Change change = new Change(now, x * dp, y * dp, action != MotionEvent.ACTION_UP, pressed);
        pressed = change.d;
        PointerEvent pointer = new PointerEvent(change, event);
        resume(Pass.Initial, pointer);
        if (action == MotionEvent.ACTION_UP && !change.h && !owner.actions.contains(MotionEvent.ACTION_CANCEL)) {
            PostRow.onClick.invoke();
        }
        resume(Pass.Final, pointer);
        return change;
    }

    void resume(Pass pass, Object event) {
        assertEquals(pass, scope.await.pass);
        Continuation<Object> waiting = scope.await.waiting;
        scope.await.waiting = null;
        waiting.resumeWith(event);
    }

    /** Whether X recomposes the row: a state its composition read has been set to another value. */
    boolean rowInvalidated() {
        return seen.entrySet().stream().anyMatch(e -> !Objects.equals(e.getKey().value, e.getValue()));
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A tap; returns whether the gesture claimed its release. */
    boolean tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        idle(40);
        return touch(MotionEvent.ACTION_UP, x, y).h;
    }

    /** A press held past the long-press timeout; returns whether it became the long-press gesture. */
    boolean longPress(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        idle(LONG_PRESS + 20);
        boolean fired = owner.actions.contains(MotionEvent.ACTION_CANCEL);
        touch(MotionEvent.ACTION_UP, x, y);
        idle(DOUBLE_TAP);
        return fired;
    }

    @Test
    public void marginDoubleTapAndLongPressRunTheirActionsAndOtherTouchesStayXs() throws Throwable {
        assertTrue(String.valueOf(warnings.get("post_gestures")).contains("10 个"));
        composeRow(at(200, 100, 240, 140));

        // A double tap in the left 12dp margin: the first tap's click waits, the second release is
        // claimed and the double-tap action (the XAi settings) opens instead of the post.
        assertFalse(tap(6, 100));
        idle(80);
        assertTrue(tap(6, 100));
        idle(DOUBLE_TAP);
        Cancellable page = (Cancellable) ShadowDialog.getLatestDialog();
        assertTrue(page.isShowing());
        SettingsPageJobTest.draw(page);
        assertNotNull(SettingsPageJobTest.tagged(page.view.root, "settings.filter_ads"));
        assertEquals(0, clicks);
        page.dismiss();

        // A long press in the right margin: X's own press is cancelled and the quick menu opens.
        touch(MotionEvent.ACTION_DOWN, W - 4, 200);
        idle(LONG_PRESS + 20);
        assertEquals(List.of(MotionEvent.ACTION_CANCEL), owner.actions);
        Cancellable menu = (Cancellable) ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        assertNotNull(SettingsPageJobTest.tagged(menu.view.root, "quick.copy_link"));
        touch(MotionEvent.ACTION_UP, W - 4, 200);
        assertEquals(0, clicks);
        // Its copy-text row copies the text of the post the row shows, and closes the menu.
        SettingsPageJobTest.draw(menu);
        SettingsPageJobTest.tap(menu.view, SettingsPageJobTest.tagged(menu.view.root, "quick.copy_text"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Hello 𝕏", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(menu.isShowing());

        // A tap outside the margin is X's: its click opens the post at once.
        assertFalse(tap(200, 200));
        assertEquals(1, clicks);

        // With double taps switched off in the settings, X recomposes the row on screen, and a
        // double tap in the margin is two taps for X.
        prefs.edit().putBoolean("gesture_double_tap_enabled", false).commit();
        assertTrue(rowInvalidated());
        composeRow(at(200, 100, 240, 140));
        assertFalse(tap(6, 100));
        idle(80);
        assertFalse(tap(6, 100));
        idle(DOUBLE_TAP);
        assertEquals(3, clicks);
        assertEquals(menu, ShadowDialog.getLatestDialog());
    }

    /**
     * A margin tap's click waits exactly the double-tap timeout; a second tap beyond the
     * double-tap slop is a new tap (the waiting click runs at once); a press that moves beyond the
     * touch slop is no long press; a second tap held past the long-press timeout is a long press.
     */
    @Test
    public void slopsAndTimeoutsDecideBetweenTapDoubleTapAndLongPress() throws Throwable {
        composeRow(at(200, 100, 240, 140));
        ViewConfiguration config = ViewConfiguration.get(activity);

        assertFalse(tap(6, 20));
        idle(DOUBLE_TAP - 1);
        assertEquals(0, clicks);
        idle(1);
        assertEquals(1, clicks);

        assertFalse(tap(6, 20));
        idle(80);
        assertFalse(tap(6, 30 + config.getScaledDoubleTapSlop() / dp));
        idle(0);
        assertEquals(3, clicks);

        touch(MotionEvent.ACTION_DOWN, 6, 100);
        touch(MotionEvent.ACTION_MOVE, 6, 102 + config.getScaledTouchSlop() / dp);
        idle(LONG_PRESS + 20);
        assertTrue(owner.actions.isEmpty());
        touch(MotionEvent.ACTION_UP, 6, 102 + config.getScaledTouchSlop() / dp);
        assertEquals(4, clicks);

        assertFalse(tap(6, 100));
        idle(80);
        touch(MotionEvent.ACTION_DOWN, 6, 100);
        idle(LONG_PRESS + 20);
        assertEquals(List.of(MotionEvent.ACTION_CANCEL), owner.actions);
        assertFalse(touch(MotionEvent.ACTION_UP, 6, 100).h);
        idle(DOUBLE_TAP);
        assertEquals(4, clicks);
        assertNotNull(SettingsPageJobTest.tagged(((Cancellable) ShadowDialog.getLatestDialog()).view.root, "quick.copy_link"));
    }

    /**
     * The margin is the blank width on each side (left edge exclusive, right inclusive), spares
     * 48dp around a placed button of the row (a detached one no longer counts), needs the row's
     * bounds to match its pointer node within 2dp, and follows the width setting.
     */
    @Test
    public void theMarginIsTheBlankWidthOnEachSideAwayFromButtons() throws Throwable {
        composeRow(at(20, 100, 60, 140));
        assertTrue(longPress(11.5f, 250));
        assertFalse(longPress(12, 250));
        assertTrue(longPress(W - 12, 250));
        assertFalse(longPress(W - 12.5f, 250));
        assertFalse(longPress(6, 188));
        button.g.n = false;
        assertTrue(longPress(6, 188));
        post.a.value = new Rect(0, TOP, (W + 3) * dp, TOP + H * dp);
        assertFalse(longPress(6, 250));

        prefs.edit().putString("gesture_blank_width_dp", "24").commit();
        composeRow(at(200, 100, 240, 140));
        assertTrue(longPress(20, 250));
        assertFalse(longPress(24, 250));
    }

    /**
     * A held press is dropped when the activity pauses, when it loses window focus and when the
     * account switches; a row bound under another account is X's until it is composed again.
     */
    @Test
    public void leavingTheActivityOrAccountDropsAHeldPress() throws Throwable {
        composeRow(at(200, 100, 240, 140));
        touch(MotionEvent.ACTION_DOWN, 6, 100);
        screen.pause().resume();
        idle(LONG_PRESS + 20);
        assertTrue(owner.actions.isEmpty());
        touch(MotionEvent.ACTION_UP, 6, 100);

        touch(MotionEvent.ACTION_DOWN, 6, 100);
        screen.windowFocusChanged(false);
        idle(LONG_PRESS + 20);
        assertTrue(owner.actions.isEmpty());
        touch(MotionEvent.ACTION_UP, 6, 100);
        screen.windowFocusChanged(true);

        touch(MotionEvent.ACTION_DOWN, 6, 100);
        User user = new User();
        user.a = 7L;
        XposedFramework.invoke(method(Accounts.class, "h"), new Accounts(), user);
        idle(LONG_PRESS + 20);
        assertTrue(owner.actions.isEmpty());
        touch(MotionEvent.ACTION_UP, 6, 100);
        assertFalse(longPress(6, 100));
        composeRow(at(200, 100, 240, 140));
        assertTrue(longPress(6, 100));
    }

    /**
     * Settings that cannot be read turn the gestures off: X composes its row unchanged, until
     * readable settings make X recompose it with gestures.
     */
    @Test
    public void unreadableSettingsLeaveTheRowToX() throws Throwable {
        prefs.edit().putString("gesture_blank_width_dp", "5").commit();
        composeRow(at(200, 100, 240, 140));
        assertNull(PostRow.modifier.handler);
        assertNull(PostRow.button.onPlaced);
        PostRow.onClick.invoke();
        assertEquals(1, clicks);
        prefs.edit().remove("gesture_blank_width_dp").commit();
        assertTrue(rowInvalidated());
        composeRow(at(200, 100, 240, 140));
        assertTrue(longPress(6, 100));
    }

    /** A long press in the right margin opens the quick menu, whose download row is tapped. */
    void tapQuickDownload() throws Throwable {
        composeRow(at(200, 100, 240, 140));
        touch(MotionEvent.ACTION_DOWN, W - 4, 200);
        idle(LONG_PRESS + 20);
        Cancellable menu = (Cancellable) ShadowDialog.getLatestDialog();
        touch(MotionEvent.ACTION_UP, W - 4, 200);
        SettingsPageJobTest.draw(menu);
        SettingsPageJobTest.tap(menu.view, SettingsPageJobTest.tagged(menu.view.root, "quick.download"));
        idle(0);
    }

    static void tapTag(Cancellable page, String tag) {
        SettingsPageJobTest.draw(page);
        SettingsPageJobTest.tap(page.view, SettingsPageJobTest.tagged(page.view.root, tag));
    }

    static void awaitDownloads(long done) throws InterruptedException {
        for (int i = 0; i < 300 && MediaDownloadManager.downloadExecutor.executor.getCompletedTaskCount() == done; i++) Thread.sleep(100);
        idle(0);
    }

    /**
     * X's media CDN for the test: an HTTPS proxy on 127.0.0.1 (set as the JVM's proxy) that
     * answers each tunnelled request itself with body, over TLS with a certificate made here for
     * pbs.twimg.com and trusted by the JVM's HTTPS connections while it is open.
     */
    static final class Cdn implements AutoCloseable {
        final List<String> paths = new java.util.concurrent.CopyOnWriteArrayList<>();
        final java.net.ServerSocket server = new java.net.ServerSocket(0, 50, java.net.InetAddress.getByName("127.0.0.1"));
        final javax.net.ssl.SSLSocketFactory savedFactory = javax.net.ssl.HttpsURLConnection.getDefaultSSLSocketFactory();
        final java.net.ProxySelector savedSelector = java.net.ProxySelector.getDefault();

        Cdn(byte[] body) throws Exception {
            java.io.File keys = java.io.File.createTempFile("cdn", ".p12");
            keys.delete();
            Process tool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "cdn", "-keyalg", "RSA",
                    "-dname", "CN=pbs.twimg.com", "-ext", "san=dns:pbs.twimg.com", "-validity", "2", "-keystore", keys.getPath(),
                    "-storetype", "PKCS12", "-storepass", "secret", "-keypass", "secret").redirectErrorStream(true).start();
            tool.getInputStream().readAllBytes();
            assertEquals(0, tool.waitFor());
            java.security.KeyStore store = java.security.KeyStore.getInstance("PKCS12");
            try (java.io.InputStream in = new java.io.FileInputStream(keys)) { store.load(in, "secret".toCharArray()); }
            keys.delete();
            javax.net.ssl.KeyManagerFactory kmf = javax.net.ssl.KeyManagerFactory.getInstance(javax.net.ssl.KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(store, "secret".toCharArray());
            javax.net.ssl.TrustManagerFactory tmf = javax.net.ssl.TrustManagerFactory.getInstance(javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(store);
            javax.net.ssl.SSLContext serverTls = javax.net.ssl.SSLContext.getInstance("TLS"), clientTls = javax.net.ssl.SSLContext.getInstance("TLS");
            serverTls.init(kmf.getKeyManagers(), null, null);
            clientTls.init(null, tmf.getTrustManagers(), null);
            Thread serving = new Thread(() -> {
                while (!server.isClosed()) {
                    try (java.net.Socket raw = server.accept()) {
                        line(raw.getInputStream());
                        while (!line(raw.getInputStream()).isEmpty()) { }
                        raw.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("UTF-8"));
                        javax.net.ssl.SSLSocket tls = (javax.net.ssl.SSLSocket) serverTls.getSocketFactory().createSocket(raw, "127.0.0.1", raw.getPort(), false);
                        tls.setUseClientMode(false);
                        String request = line(tls.getInputStream());
                        while (!line(tls.getInputStream()).isEmpty()) { }
                        paths.add(request.split(" ")[1]);
                        tls.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: image/jpeg\r\nContent-Length: " + body.length
                                + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
                        tls.getOutputStream().write(body);
                        tls.getOutputStream().flush();
                        tls.close();
                    } catch (java.io.IOException e) {
                        // closed
                    }
                }
            });
            serving.setDaemon(true);
            serving.start();
            javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(clientTls.getSocketFactory());
            java.net.ProxySelector.setDefault(java.net.ProxySelector.of(new java.net.InetSocketAddress("127.0.0.1", server.getLocalPort())));
        }

        static String line(java.io.InputStream in) throws java.io.IOException {
            StringBuilder out = new StringBuilder();
            for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) if (c != '\r') out.append((char) c);
            return out.toString();
        }

        @Override
        public void close() throws java.io.IOException {
            java.net.ProxySelector.setDefault(savedSelector);
            javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(savedFactory);
            server.close();
        }
    }

    /**
     * The quick menu's download in the official mode: the chooser shows the post's media by
     * category; the photos selected there, one in the quality picked for it, are fetched from
     * X's CDN and saved under names that carry the post id.
     */
    @Test
    public void quickDownloadShowsTheChooserAndSavesThePickedQualities() throws Throwable {
        Image first = new Image(), second = new Image();
        first.c = "https://pbs.twimg.com/media/abc.jpg";
        first.id = "m1";
        second.c = "https://pbs.twimg.com/media/def.jpg";
        second.id = "m2";
        media = List.of(first, second);
        byte[] jpeg = new byte[5000];
        for (int i = 0; i < jpeg.length; i++) jpeg[i] = (byte) (i * 7);
        Robolectric.buildContentProvider(MediaDownloadJobTest.Store.class).create("media");
        java.io.ByteArrayOutputStream saved = new java.io.ByteArrayOutputStream();
        shadowOf(app.getContentResolver()).registerOutputStream(android.net.Uri.parse("content://media/external_primary/downloads/1"), saved);
        shadowOf(app.getContentResolver()).registerOutputStream(android.net.Uri.parse("content://media/external_primary/downloads/2"), new java.io.ByteArrayOutputStream());
        try (Cdn cdn = new Cdn(jpeg)) {
            tapQuickDownload();
            Cancellable chooser = (Cancellable) ShadowDialog.getLatestDialog();
            assertTrue(chooser.isShowing());
            tapTag(chooser, "download.category.图片");
            tapTag(chooser, "download.quality.current.0");
            tapTag(chooser, "download.quality.3");
            tapTag(chooser, "download.select_items");
            tapTag(chooser, "download.item.0");
            tapTag(chooser, "download.item.1");
            long done = MediaDownloadManager.downloadExecutor.executor.getCompletedTaskCount();
            tapTag(chooser, "download.save_selected");
            assertFalse(chooser.isShowing());
            awaitDownloads(done);
            assertEquals(List.of("/media/abc.jpg?name=large", "/media/def.jpg?name=orig"), cdn.paths);
        }
        List<String> names = new ArrayList<>();
        MediaDownloadJobTest.Store.rows.values().forEach(row -> names.add(row.getAsString("_display_name")));
        assertEquals(2, names.size());
        assertTrue(names.toString(), names.get(0).matches("XAi_42_[0-9]+_1\\.jpg") && names.get(1).matches("XAi_42_[0-9]+_2\\.jpg"));
        org.junit.Assert.assertArrayEquals(jpeg, saved.toByteArray());
    }

    /** With custom names on, a direct quick download names its file by the default template: the author and the post's text. */
    @Test
    public void quickDownloadNamesFilesByTheAuthorAndThePostsText() throws Throwable {
        Image photo = new Image();
        photo.c = "https://pbs.twimg.com/media/abc.jpg";
        photo.id = "m1";
        media = List.of(photo);
        prefs.edit().putBoolean("download_custom_name", true).putBoolean("download_official_direct", true).commit();
        Robolectric.buildContentProvider(MediaDownloadJobTest.Store.class).create("media");
        shadowOf(app.getContentResolver()).registerOutputStream(android.net.Uri.parse("content://media/external_primary/downloads/1"), new java.io.ByteArrayOutputStream());
        try (Cdn cdn = new Cdn(new byte[5000])) {
            long done = MediaDownloadManager.downloadExecutor.executor.getCompletedTaskCount();
            tapQuickDownload();
            awaitDownloads(done);
        }
        assertEquals("Some One_Hello 𝕏_1.jpg", MediaDownloadJobTest.Store.rows.values().iterator().next().getAsString("_display_name"));
    }

    /**
     * The quick menu's download in the third-party mode asks the parse API (served locally, as
     * the template setting names it) about the post's link and saves the media it answers; a
     * share-entry download whose link is not the post's is refused with a dialog.
     */
    @Test
    public void quickDownloadInTheThirdPartyModeSavesWhatTheParseApiAnswers() throws Throwable {
        Image photo = new Image();
        photo.c = "https://pbs.twimg.com/media/abc.jpg";
        media = List.of(photo);
        byte[] video = new byte[9000];
        for (int i = 0; i < video.length; i++) video[i] = (byte) (i * 31);
        List<String> asked = new ArrayList<>();
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/api", ex -> {
            asked.add(ex.getRequestURI().getQuery());
            byte[] body = ("{\"data\":{\"video\":\"" + base + "/media/v.mp4\",\"id\":\"42\",\"author\":{\"nickname\":\"alice\"}}}").getBytes("UTF-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.createContext("/media/v.mp4", ex -> {
            ex.getResponseHeaders().add("Content-Type", "video/mp4");
            ex.sendResponseHeaders(200, video.length);
            ex.getResponseBody().write(video);
            ex.close();
        });
        server.start();
        prefs.edit().putString("download_method", "third_party").putBoolean("third_party_download_direct", true)
                .putString("third_party_get_template", base + "/api?app_id={app_id}&url={url}").commit();
        Robolectric.buildContentProvider(MediaDownloadJobTest.Store.class).create("media");
        java.io.ByteArrayOutputStream saved = new java.io.ByteArrayOutputStream();
        shadowOf(app.getContentResolver()).registerOutputStream(android.net.Uri.parse("content://media/external_primary/downloads/1"), saved);
        shadowOf(app.getContentResolver()).registerOutputStream(android.net.Uri.parse("content://media/external_primary/downloads/2"), new java.io.ByteArrayOutputStream());
        try {
            long done = MediaDownloadManager.downloadExecutor.executor.getCompletedTaskCount();
            tapQuickDownload();
            awaitDownloads(done);
            assertEquals(List.of("app_id=&url=https://x.com/someone/status/42"), asked);
            assertEquals("alice_42_1_data_video.mp4", MediaDownloadJobTest.Store.rows.values().iterator().next().getAsString("_display_name"));
            org.junit.Assert.assertArrayEquals(video, saved.toByteArray());

            MediaDownloadManager manager = new MediaDownloadManager(app, new StorageHelper(app));
            screen.pause().resume();
            new DeferredActionRunnable(new StorageHelper(app), manager, new CollectedItems(List.of(), List.of("https://x.com/someone/status/43"),
                    "Some One", "", "42", true), 16).run();
            assertEquals("第三方下载未开始", ((Cancellable) ShadowDialog.getLatestDialog()).header().title);
            assertEquals(1, asked.size());
        } finally {
            server.stop(0);
        }
    }

    /**
     * Each action id acts on the post: copies go to the clipboard (text that is only whitespace is
     * reported and leaves it untouched), download and translate run the post's runnables or report
     * their absence, and an unknown id is refused.
     */
    @Test
    public void actionsActOnThePostOrReportWhatIsMissing() {
        List<String> ran = new ArrayList<>();
        ShareMenuData full = new ShareMenuData("Hello 𝕏", "https://x.com/i/status/42", true, () -> ran.add("download"), () -> ran.add("translate"), null);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        PostGestureController.dispatchAction(null, activity, full, "copy_text");
        assertEquals("Hello 𝕏", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        PostGestureController.dispatchAction(null, activity, full, "copy_link");
        PostGestureController.dispatchAction(null, activity, full, "download");
        PostGestureController.dispatchAction(null, activity, full, "translate");
        assertEquals(List.of("download", "translate"), ran);

        ShareMenuData empty = new ShareMenuData(" \u2003\n", "", false, null, null, null);
        PostGestureController.dispatchAction(null, activity, empty, "copy_text");
        assertEquals("此帖没有可复制内容。", ShadowToast.getTextOfLatestToast());
        assertEquals("https://x.com/i/status/42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        PostGestureController.dispatchAction(null, activity, empty, "download");
        assertEquals("此帖当前没有可用下载来源。", ShadowToast.getTextOfLatestToast());
        PostGestureController.dispatchAction(null, activity, empty, "translate");
        assertEquals("此帖正文不可用于 AI 翻译。", ShadowToast.getTextOfLatestToast());
        assertThrows(IllegalArgumentException.class, () -> PostGestureController.dispatchAction(null, activity, full, "share"));
    }

    /**
     * Third-party download options: with no signature mode, an empty secret signs with "none" and
     * any secret with "php_md5"; a template whose last parameter is empty gets "{url}" appended
     * (not with a configured mode); field lists keep distinct non-blank strings, and malformed JSON
     * gives none, while the strict settings check refuses bad paths.
     */
    @Test
    public void thirdPartyOptionsFillInTheirDefaults() {
        ThirdPartyGestureDispatcher defaults = new ThirdPartyGestureDispatcher(new OptionsMap(Map.of()));
        assertEquals("none", defaults.signatureMode);
        assertEquals("https://gateway.diadi.cn/api/parse?app_id=&url={url}", defaults.templateUrl);
        assertEquals(List.of("data.video", "data.images"), defaults.stopped);

        ThirdPartyGestureDispatcher custom = new ThirdPartyGestureDispatcher(new OptionsMap(Map.of(
                "third_party_app_id", " a b ", "third_party_app_secret", "s", "third_party_get_template", "https://p.example/api?app_id={app_id}&url=",
                "third_party_download_fields", "[\"a\", 1, \" \", \"a\", \"b\"]", "third_party_naming_fields", "[\"a\"")));
        assertEquals("php_md5", custom.signatureMode);
        assertEquals("https://p.example/api?app_id=a%20b&url={url}", custom.templateUrl);
        assertEquals(List.of("a", "b"), custom.stopped);
        assertEquals(List.of(), custom.hooks);
        assertEquals("https://p.example/api?url=", new ThirdPartyGestureDispatcher(new OptionsMap(Map.of("third_party_signature_mode", "none",
                "third_party_get_template", "https://p.example/api?url="))).templateUrl);

        assertEquals(List.of("a", "b"), ThirdPartyGestureDispatcher.parseFieldPaths("[\"a\", \"b\", \"a\"]"));
        for (String bad : new String[]{"[\"a\\u0007\"]", "[1]", "[\" \"]", "{}"}) {
            assertThrows(bad, IllegalArgumentException.class, () -> ThirdPartyGestureDispatcher.parseFieldPaths(bad));
        }
    }
}
