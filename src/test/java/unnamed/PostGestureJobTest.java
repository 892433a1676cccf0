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
import androidx.compose.foundation.e0;
import androidx.compose.foundation.layout.z2;
import androidx.compose.runtime.z1;
import androidx.compose.ui.input.pointer.k0;
import androidx.compose.ui.input.pointer.m;
import androidx.compose.ui.input.pointer.m0;
import androidx.compose.ui.node.w1;
import androidx.compose.ui.unit.k;
import com.x.account.i0;
import com.x.models.ch;
import com.x.models.kh;
import com.x.models.l4;
import com.x.models.s4;
import com.x.models.s5;
import com.x.urt.items.post.f6;
import com.x.urt.items.post.l6;
import io.github.libxposed.api.XposedFramework;
import io.github.lorvelin.ModuleEntry;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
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
import xtarget.KotlinComparisonsKt;
import xtarget.KotlinUnit;
import xtarget.PointerInputEventHandler;

/**
 * Post gestures inside X: the group is installed as the startup does, X composes a post row
 * through the hooked row composable and runs the row's pointer input, and touches on the row's
 * blank margin become the configured double-tap and long-press actions while other touches stay
 * X's own.
 */
@RunWith(RobolectricTestRunner.class)
public class PostGestureJobTest {
    // The test's side of X's classes (the stand-ins under X's names call in here): what X's
    // modifiers, states, pointer input and row composable hand back while the row is composed.

    /** A modifier as X's modifier calls return it: the pointer input's key and handler, or a layout callback. */
    static final class Mod implements androidx.compose.ui.Modifier {
        Object key;
        Object handler;
        Function1 onPlaced;
    }
    /** X's mutable state (z1): X recomposes what read a state once it is set to another value. */
    static final class State extends z1 {
        /** The states read while X composes the row (null at other times). */
        static List<State> read;
        Object value;
        State(Object value) { this.value = value; }
        @Override public Object getValue() { if (read != null) read.add(this); return value; }
        @Override public void setValue(Object v) { value = v; }
    }
    /** A node's placement handed to a layout callback, at a window rect. */
    static final class Placement extends androidx.compose.ui.spatial.b {
        final k rect;
        Placement(k rect) { super(new androidx.compose.ui.t()); this.rect = rect; }
        @Override public k b() { return rect; }
    }
    /** awaitPointerEvent(pass), which suspends until X has an event. */
    static final class Awaiting implements k0 {
        m pass;
        Continuation<Object> waiting;
        @Override public Object a(m pass, Continuation<Object> continuation) {
            this.pass = pass;
            this.waiting = continuation;
            return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
    /** The row's pointer input node, of the row's size, in X's compose view. */
    static final class PointerScope extends m0 {
        final w1 owner;
        final Awaiting await = new Awaiting();
        PointerScope(int width, int height, w1 owner) { y = (long) width << 32 | height; this.owner = owner; }
        @Override public Object w1(Function2 block, Continuation continuation) { return block.invoke(await, continuation); }
    }
    /** A pointer event of one change and its platform event. */
    static final class PointerEvent extends androidx.compose.ui.input.pointer.l {
        final MotionEvent event;
        PointerEvent(Change change, MotionEvent event) { a = List.of(change); this.event = event; }
        @Override public MotionEvent a() { return event; }
    }
    /** A pointer change at a time and position, pressed or not, and whether it was pressed before. */
    static final class Change extends androidx.compose.ui.input.pointer.t {
        final boolean previous;
        Change(long time, float x, float y, boolean pressed, boolean previous) {
            b = time;
            c = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
            d = pressed;
            this.previous = previous;
        }
        @Override public boolean c() { return previous; }
    }
    /** The post model a row's post holds (in m), with its author and media. */
    static final class Status extends s5 {
        final com.x.models.f6 id;
        final String text;
        List media = List.of();
        Status(long id, String text) { this.id = new com.x.models.f6(id); this.text = text; }
        @Override public com.x.models.f6 getId() { return id; }
        @Override public String getUrl() { return "https://x.com/someone/status/" + id.a; }
        @Override public kh h() { return new kh("Some One", "someone") { @Override public String E() { return "someone"; } }; }
        @Override public String getText() { return text; }
        @Override public Object getMedia() { return media; }
    }
    /** X's compose view: the row's owner, which sees the events dispatched to it. */
    public static class OwnerView extends View implements w1 {
        final List<Integer> actions = new ArrayList<>();
        OwnerView(Context context) { super(context); }
        @Override public boolean dispatchTouchEvent(MotionEvent event) { actions.add(event.getActionMasked()); return true; }
    }
    public static class XActivity extends Activity {}

    /** The running test (the stand-ins' calls reach it). */
    static PostGestureJobTest current;
    /** What the row composable last got: its click, its modifier, and a button's modifier inside it. */
    Function0 rowClick;
    Mod rowModifier, buttonModifier;

    public static z1 state(Object value) { return new State(value); }

    public static androidx.compose.ui.Modifier placed(androidx.compose.ui.Modifier m, Function1 onPlaced) {
        Mod out = new Mod();
        out.onPlaced = onPlaced;
        return out;
    }

    public static androidx.compose.ui.Modifier pointerInput(androidx.compose.ui.Modifier m, Object key, Object handler) {
        Mod out = new Mod();
        out.key = key;
        out.handler = handler;
        return out;
    }

    public static w1 owner(androidx.compose.ui.node.j node) { return ((PointerScope) node).owner; }

    /** X's row composable: the row's own click and a button inside it, through X's (hooked) clickable modifiers. */
    public static void row(Function0 onClick, androidx.compose.ui.Modifier modifier) throws Throwable {
        current.rowClick = onClick;
        current.rowModifier = (Mod) modifier;
        XposedFramework.invoke(method(e0.class, "c"), null, modifier, true, null, null, null, onClick, 0);
        current.buttonModifier = (Mod) XposedFramework.invoke(method(e0.class, "a"), null, new Mod(), null, null, true, null, null,
                (Function0) () -> KotlinUnit.a);
    }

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
    Application app;
    SharedPreferences prefs;
    DexMapping saved;
    StartupStatusMap warnings = new StartupStatusMap();
    ActivityController<XActivity> screen;
    Activity activity;
    OwnerView owner;
    float dp;
    /** What X's composition holds while the row is shown: the post, the button's placement, the pointer scope. */
    f6 post;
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
        current = this;
        HostDex.discover();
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
    k at(float left, float top, float right, float bottom) {
        k rect = new k();
        rect.a = (int) (left * dp);
        rect.b = TOP + (int) (top * dp);
        rect.c = (int) (right * dp);
        rect.d = TOP + (int) (bottom * dp);
        return rect;
    }

    /** X's window rect (l4) of the row at the given width (dp). */
    l4 rowRect(float width) {
        l4 rect = new l4();
        rect.b = TOP;
        rect.c = width * dp;
        rect.d = TOP + H * dp;
        return rect;
    }

    /**
     * X composes the post row (through the hooked composable) and, when the row got gestures, lays
     * out its button at the given window rect and starts the row's pointer input, which waits for
     * the first event.
     */
    void composeRow(k buttonAt) throws Throwable {
        post = new f6();
        post.b = new com.x.models.f6(42L);
        Status status = new Status(42L, "Hello 𝕏");
        status.media = media;
        post.m = status;
        post.a = new State(rowRect(W));
        com.x.urt.items.post.r0 areas = post;
        areas.b = new State(null);
        areas.d = new State(null);
        areas.e = new State(null);
        Function0<Object> open = () -> { clicks++; return KotlinUnit.a; };
        State.read = new ArrayList<>();
        XposedFramework.invoke(method(KotlinComparisonsKt.class, "c"), null, post, new z2(), new l6(), open, new Mod(), null, 0);
        seen.clear();
        State.read.forEach(state -> seen.put(state, state.value));
        State.read = null;
        button = new Placement(buttonAt);
        scope = new PointerScope((int) (W * dp), (int) (H * dp), owner);
        if (rowModifier.handler != null) {
            buttonModifier.onPlaced.invoke(button);
            ((PointerInputEventHandler) rowModifier.handler).invoke(scope, new Continuation<Object>() {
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
        resume(m.Initial, pointer);
        if (action == MotionEvent.ACTION_UP && !change.h && !owner.actions.contains(MotionEvent.ACTION_CANCEL)) {
            rowClick.invoke();
        }
        resume(m.Final, pointer);
        return change;
    }

    void resume(m pass, Object event) {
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
        ((State) post.a).value = rowRect(W + 3);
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
        ch user = new ch();
        user.a = 7L;
        XposedFramework.invoke(method(i0.class, "h"), new i0(), user);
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
        assertNull(rowModifier.handler);
        assertNull(buttonModifier.onPlaced);
        rowClick.invoke();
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
        s4 first = new s4("https://pbs.twimg.com/media/abc.jpg"), second = new s4("https://pbs.twimg.com/media/def.jpg");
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
        media = List.of(new s4("https://pbs.twimg.com/media/abc.jpg"));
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
        s4 photo = new s4("https://pbs.twimg.com/media/abc.jpg");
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
