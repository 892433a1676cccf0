package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static unnamed.SettingsPageJobTest.draw;
import static unnamed.SettingsPageJobTest.tagged;
import static unnamed.SettingsPageJobTest.tap;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.os.Looper;
import android.content.SharedPreferences;
import com.sun.net.httpserver.HttpServer;
import io.github.libxposed.api.XposedFramework;
import io.github.lorvelin.ModuleEntry;
import com.x.models.kh;
import com.x.models.timelines.items.l1;
import com.x.models.uh;
import xtarget.DmConversation;
import xtarget.PostReply;
import xtarget.SendCallback;
import xtarget.SendResult;
import xtarget.SendSent;
import java.net.InetSocketAddress;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** DM reply events submitted to the engine: the reply is drafted, sent through X and logged in the ledger. */
@RunWith(RobolectricTestRunner.class)
public class AutomationJobTest {
    /** The signed-in user the stand-in X answers with (uh.currentUser()). */
    public static uh signedIn;

    final kh me = new kh("me", "100");
    final DexMapping savedCache = DexReflectionUtils.cache;
    HttpServer server;

    /** A post of X as the visible-items event carries it: its author, the post it replies to and its creation time. */
    static final class Post extends l1 {
        final l1 parent;
        final long at;

        Post(String id, String text, kh author, l1 parent, long at) {
            super(id, text, author);
            this.parent = parent;
            this.at = at;
        }

        @Override public l1 parentPost() { return parent; }
        @Override public long createdAt() { return at; }
    }

    final Application app = RuntimeEnvironment.getApplication();
    final StorageHelper store = new StorageHelper(app);
    final DmConversation conversation = new DmConversation();

    AutomationEngine engine(SharedPreferences.Editor settings) throws Exception {
        settings.putBoolean("automation_enabled", true).putBoolean("automation_dm_reply_enabled", true)
                .putString("automation_reply_delay_seconds", "2").putString("automation_reply_preview_seconds", "2").commit();
        ReflectiveSendBridge bridge = new ReflectiveSendBridge(DmConversation.class.getMethod("send", String.class, SendCallback.class),
                SendCallback.class, null, SendSent.class, SendResult.class, SendResult.class);
        AutomationEngine engine = new AutomationEngine(app, store, bridge);
        bridge.engine = engine;
        return engine;
    }

    AutomationReply submit(AutomationEngine engine, String id, String text) throws Exception {
        AutomationReply event = new AutomationReply(2, "thread-1", "message-" + id, "alice", "event-" + id, "", text,
                System.currentTimeMillis(), false, false, "", () -> true, conversation, "");
        int before = engine.history.size();
        engine.submit(event);
        for (int i = 0; i < 200 && engine.history.size() == before; i++) Thread.sleep(100);
        return event;
    }

    @After
    public void restore() {
        if (EngineHolder.current != null) EngineHolder.current.close();
        EngineHolder.current = null;
        XposedFramework.reset();
        if (server != null) server.stop(0);
        DexReflectionUtils.cache = savedCache;
        CacheDiscovery.cachedResult = null;
        signedIn = null;
        PostReply.sent.clear();
    }

    /**
     * From the startup's hook groups: X delivers DMs to a conversation, the one that passes the
     * keyword filter is answered through the conversation's send, confirmed and recorded in the
     * ledger; another matching one over the daily limit is skipped; the panel shows the record.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void deliveredDmsAreAnsweredThroughXWithinTheDailyLimitAndShownInThePanel() throws Throwable {
        ((SharedPreferences) store.value).edit().putBoolean("automation_enabled", true).putBoolean("automation_dm_reply_enabled", true)
                .putString("automation_reply_delay_seconds", "2").putString("automation_reply_preview_seconds", "2")
                .putString("automation_reply_cooldown_seconds", "0").putString("automation_reply_daily_limit", "1")
                .putString("automation_reply_filter_mode", "include").putString("automation_reply_filter_keywords", "hello")
                .putString("automation_reply_fixed_text", "Thanks, got it!").commit();
        DexMapping saved = DexReflectionUtils.cache;
        HostDex.discover();
        StartupStatusMap warnings = new StartupStatusMap();
        try {
            HookSupport.installHookGroups(new ModuleEntry(), app, getClass().getClassLoader(), store, warnings);
        } finally {
            DexReflectionUtils.cache = saved;
        }
        assertEquals("自动化 Hook 已安装（私信事件、可见帖子与发送路径），待真机验证", warnings.get("automation"));
        AutomationEngine engine = EngineHolder.current;
        assertNotNull(engine);

        java.lang.reflect.Method deliver = DmConversation.class.getMethod("deliver", String.class, String.class, String.class,
                String.class, String.class, long.class, boolean.class);
        long now = System.currentTimeMillis();
        XposedFramework.invoke(deliver, conversation, "thread-1", "m1", "u-alice", "alice", "hello there", now, false);
        XposedFramework.invoke(deliver, conversation, "thread-1", "m2", "u-alice", "alice", "what's up", now, false);
        XposedFramework.invoke(deliver, conversation, "thread-1", "m3", "u-alice", "alice", "hello again", now, false);
        for (int i = 0; i < 200 && engine.history.size() < 2; i++) Thread.sleep(100);

        assertEquals(List.of("Thanks, got it!"), conversation.sent);
        List<HistoryEntry> history = new ArrayList<>(engine.history);
        assertEquals(2, history.size());
        assertEquals(SendState.SKIPPED, history.get(0).status);
        assertEquals("hello again", history.get(0).label);
        assertEquals(SendState.CONFIRMED, history.get(1).status);
        assertEquals("hello there", history.get(1).label);
        assertEquals(1, ((Map) engine.ledger.entries).size());
        LedgerEntry record = (LedgerEntry) ((Map) engine.ledger.entries).values().iterator().next();
        assertEquals(2, record.state);
        assertEquals(2, record.mode);

        Cancellable panel = SettingsPageJobTest.openFromSettings("settings.automation_settings", 200);
        draw(panel);
        tap(panel.view, tagged(panel.view.root, "automation.group.records"));
        draw(panel);
        String time = DateTimeFormatter.ofPattern("MM-dd HH:mm:ss").withZone(ZoneId.systemDefault()).format(Instant.ofEpochMilli(record.timestamp));
        assertNotNull(tagged(panel.view.root, time + " · 私信回复 · CONFIRMED · " + record.hash.substring(0, 10)));
        panel.dismiss();

        // The comment channel has none of these reply tasks: its task preview says it has none.
        panel = SettingsPageJobTest.openFromSettings("settings.automation_settings", 200);
        draw(panel);
        tap(panel.view, tagged(panel.view.root, "automation.channel"));
        Cancellable chooser = (Cancellable) ShadowDialog.getLatestDialog();
        draw(chooser);
        tap(chooser.view, tagged(chooser.view.root, "自动评论"));
        draw(panel);
        tap(panel.view, tagged(panel.view.root, "automation.group.tasks"));
        draw(panel);
        assertNotNull(tagged(panel.view.root, "暂无任务；不会根据历史列表补发。"));
        panel.dismiss();
    }

    @Test
    public void aSubmittedDmReplyIsDraftedSentAndConfirmedInTheLedger() throws Exception {
        AutomationEngine engine = engine(((SharedPreferences) store.value).edit()
                .putString("automation_reply_fixed_text", "  Thanks, got it!  "));
        String key = submit(engine, "9", "hello there").buildKey();

        assertEquals(List.of("Thanks, got it!"), conversation.sent);
        assertEquals(SendState.CONFIRMED, engine.history.peekFirst().status);
        assertEquals(2, ((LedgerEntry) ((Map) engine.ledger.entries).get(key)).state);
        engine.close();
        // The ledger is stored: a new engine reads the entry back.
        AutomationEngine reloaded = engine(((SharedPreferences) store.value).edit());
        assertEquals(2, ((LedgerEntry) ((Map) reloaded.ledger.entries).get(key)).state);
        reloaded.close();
        // Any of X's send results other than the sent one is a refusal.
        List<Object> receipts = new ArrayList<>();
        new TaskResultConsumer(3, reloaded.host, (java.util.function.Consumer<Object>) receipts::add).accept(new xtarget.SendRefused());
        assertEquals(List.of(NativeReceipt.REJECTED), receipts);
    }

    @Test
    public void aiRepliesCarryTheConfirmedRoundsAsContext() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        List<String> requests = new CopyOnWriteArrayList<>();
        server.createContext("/", ex -> {
            requests.add(new String(ex.getRequestBody().readAllBytes(), "UTF-8"));
            byte[] body = ("{\"choices\":[{\"message\":{\"role\":\"assistant\",\"content\":\"AI says " + requests.size() + "\"}}]}").getBytes("UTF-8");
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        String models = "{\"version\":2,\"activeId\":\"m1\",\"configs\":[{\"id\":\"m1\",\"name\":\"M\",\"modelName\":\"gpt\",\"apiKey\":\"k\","
                + "\"apiEndpoint\":\"http://127.0.0.1:" + server.getAddress().getPort() + "/v1/chat/completions\",\"allowInsecureHttp\":true}]}";
        try {
            AutomationEngine engine = engine(((SharedPreferences) store.value).edit()
                    .putString("automation_reply_mode", "ai").putString("ai_model_settings_v2", models));
            submit(engine, "1", "hello there");
            submit(engine, "2", "how are you");
            engine.close();

            assertEquals(List.of("AI says 1", "AI says 2"), conversation.sent);
            assertTrue(requests.get(1), requests.get(1).contains("{\"role\":\"user\",\"content\":\"hello there\"},"
                    + "{\"role\":\"assistant\",\"content\":\"AI says 1\"},{\"role\":\"user\",\"content\":\"how are you\"}"));
        } finally {
            server.stop(0);
        }
    }

    /** X's Application: a fresh one, in the package the module is scoped to. */
    public static final class HostApplication extends Application {
        @Override
        public String getPackageName() {
            return "com.twitter.android";
        }
    }

    /** A model server on 127.0.0.1 that keeps each request's body and answers answer and the request's number. */
    HttpServer modelServer(List<String> requests, String answer) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            requests.add(new String(ex.getRequestBody().readAllBytes(), "UTF-8"));
            byte[] body = ("{\"choices\":[{\"message\":{\"role\":\"assistant\",\"content\":\"" + answer + requests.size() + "\"}}]}").getBytes("UTF-8");
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        return server;
    }

    /** The model settings with one model served by server. */
    static String models(HttpServer server) {
        return "{\"version\":2,\"activeId\":\"m1\",\"configs\":[{\"id\":\"m1\",\"name\":\"M\",\"modelName\":\"gpt\",\"apiKey\":\"k\","
                + "\"apiEndpoint\":\"http://127.0.0.1:" + server.getAddress().getPort() + "/v1/chat/completions\",\"allowInsecureHttp\":true}]}";
    }

    /**
     * Commits settings (the post reply switched on, each channel at its shortest delays and without
     * cooldown), starts the module from ModuleEntry with the stand-in X scanned by the packaged
     * rules, and brings X to the front with focus, signed in as me.
     */
    AutomationEngine startInX(SharedPreferences.Editor settings) throws Throwable {
        settings.putBoolean("automation_enabled", true).putBoolean("automation_post_reply_enabled", true);
        for (String kind : new String[] {"comment", "reply"}) {
            settings.putString("automation_" + kind + "_delay_seconds", "2").putString("automation_" + kind + "_preview_seconds", "2")
                    .putString("automation_" + kind + "_cooldown_seconds", "0");
        }
        settings.commit();
        Context base = app.getBaseContext();
        HostApplication host = new HostApplication();
        HostDex.loadPackage(base, new ModuleEntry(), getClass().getClassLoader());
        XposedFramework.invoke(Application.class.getDeclaredMethod("attach", Context.class), host, base);
        XposedFramework.invoke(Instrumentation.class.getDeclaredMethod("callApplicationOnCreate", Application.class), new Instrumentation(), host);
        CacheDiscovery.executor.submit(() -> { }).get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        AutomationEngine engine = EngineHolder.current;
        assertNotNull(engine);
        Activity front = Robolectric.buildActivity(Activity.class).setup().get();
        ForegroundTracker tracker = ForegroundTracker.getInstance(host);
        tracker.onActivityResumed(front);
        tracker.hasFocus = true;
        signedIn = me;
        return engine;
    }

    /** X shows posts as visible items; waits until the engine has ended ended jobs in all. */
    static void show(AutomationEngine engine, int ended, l1... posts) throws Throwable {
        com.x.urt.r1 event = new com.x.urt.r1();
        event.a = List.of(posts);
        XposedFramework.invoke(com.x.urt.y.class.getMethod("l", com.x.urt.s1.class), new com.x.urt.y(), event);
        for (int i = 0; i < 300 && engine.history.size() < ended; i++) Thread.sleep(100);
    }

    /**
     * From the module start: X in front shows two posts, the user's own post and one of them
     * again; the two get one comment each from the local model; a new reply on the user's post
     * gets one reply, confirmed by the id of the reply X created; the panel lists the post reply's
     * record.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fromTheModuleStartVisiblePostsGetCommentsAndRepliesOnTheUsersPostGetAConfirmedReply() throws Throwable {
        List<String> requests = new CopyOnWriteArrayList<>();
        AutomationEngine engine = startInX(((SharedPreferences) store.value).edit().putBoolean("automation_comment_enabled", true)
                .putString("automation_comment_mode", "ai").putString("ai_model_settings_v2", models(modelServer(requests, "Nice post ")))
                .putString("automation_reply_fixed_text", "Thanks for the reply!"));
        long now = System.currentTimeMillis();
        Post mine = new Post("1", "my post", me, null, now - 3_600_000L);
        Post first = new Post("2", "first post", new kh("bob", "200"), null, now);
        Post second = new Post("3", "second post", new kh("carol", "300"), null, now);
        Post reply = new Post("4", "great post!", new kh("dave", "400"), mine, now);
        show(engine, 2, first, mine, second, first);
        show(engine, 3, reply, reply);
        Thread.sleep(300);

        assertEquals(List.of("2: Nice post 1", "3: Nice post 2", "4: Thanks for the reply!"), PostReply.sent);
        assertTrue(requests.get(0), requests.get(0).contains("first post"));
        List<HistoryEntry> history = new ArrayList<>(engine.history);
        assertEquals(3, history.size());
        for (HistoryEntry entry : history) assertEquals(SendState.CONFIRMED, entry.status);
        List<LedgerEntry> records = new ArrayList<>(((Map<String, LedgerEntry>) engine.ledger.entries).values());
        assertEquals(List.of(1, 1, 3), records.stream().map(e -> e.mode).collect(java.util.stream.Collectors.toList()));

        Cancellable panel = SettingsPageJobTest.openFromSettings("settings.automation_settings", 200);
        draw(panel);
        tap(panel.view, tagged(panel.view.root, "automation.group.records"));
        draw(panel);
        // The reply channel lists the post reply (the comment channel its comments).
        LedgerEntry record = records.get(2);
        String time = DateTimeFormatter.ofPattern("MM-dd HH:mm:ss").withZone(ZoneId.systemDefault()).format(Instant.ofEpochMilli(record.timestamp));
        assertNotNull(tagged(panel.view.root, time + " · 帖子回复 · CONFIRMED · " + record.hash.substring(0, 10)));
        panel.dismiss();
    }

    /** From the module start: replies on two of the user's posts are two conversations, the second sent without the first's round. */
    @Test
    public void fromTheModuleStartEachConversationKeepsItsOwnRounds() throws Throwable {
        List<String> requests = new CopyOnWriteArrayList<>();
        AutomationEngine engine = startInX(((SharedPreferences) store.value).edit()
                .putString("automation_reply_mode", "ai").putString("ai_model_settings_v2", models(modelServer(requests, "AI says "))));
        long now = System.currentTimeMillis();
        show(engine, 2, new Post("7001", "Congrats! Which platforms?", new kh("dave", "400"), new Post("6001", "launch", me, null, now), now),
                new Post("7002", "Price?", new kh("ivy", "500"), new Post("6002", "sale", me, null, now), now));

        assertEquals(List.of("7001: AI says 1", "7002: AI says 2"), PostReply.sent);
        assertTrue(requests.get(1), requests.get(1).contains("Price?"));
        assertFalse(requests.get(1), requests.get(1).contains("Which platforms") || requests.get(1).contains("AI says 1"));
    }

    /**
     * From the module start: @dave answers the user's post, then twice the module's reply to him;
     * each answer counts in the post's thread, so his fourth reply in it is refused.
     */
    @Test
    public void fromTheModuleStartAnswersToTheModulesRepliesStayInTheirThreadOfAtMostThree() throws Throwable {
        AutomationEngine engine = startInX(((SharedPreferences) store.value).edit().putString("automation_reply_fixed_text", "Thanks!"));
        long now = System.currentTimeMillis();
        kh dave = new kh("dave", "400");
        Post mine = new Post("6001", "my post", me, null, now);
        Post answer = new Post("7001", "great post!", dave, mine, now);
        for (int n = 1; n <= 3; n++) {
            show(engine, n, answer);
            // His answer to the module's reply n, which X created as 1000 + n.
            answer = new Post(String.valueOf(7001 + n), "and " + n, dave, new Post(String.valueOf(1000 + n), "Thanks!", me, answer, now), now);
        }
        show(engine, 4, answer);

        assertEquals(List.of("7001: Thanks!", "7002: Thanks!", "7003: Thanks!"), PostReply.sent);
        assertEquals(SendState.SKIPPED, engine.history.peekFirst().status);
        assertEquals("and 3", engine.history.peekFirst().label);
        assertEquals("THREAD_LIMIT", engine.history.peekFirst().extra);
    }
}
